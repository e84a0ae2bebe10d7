/*
 * Lists articles of one kind, chosen by the string extra "type" set in startMe, using the base
 * list activity's paging. getLayoutId reads the extra before returning the layout. getApi passes
 * that type along with the page number to findAllArticle.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.AllArticleAdapter;
import com.fenvolix.doctor.bean.ArticleBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 全部文章或者全部前沿专家 or 资讯
 */
public class AllArticleActivity extends BaseListActivity<ArticleBean, AllArticleAdapter> {

    private String type;

    public static void startMe(Context context, String type) {
        Intent intent = new Intent(context, AllArticleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_article_layout;
    }

    @Override
    protected int getLayoutId() {
        // The type is read here from the launching intent, and every later request reuses it.
        type = getIntent().getStringExtra("type");
        return R.layout.activity_all_article;
    }

    @Override
    protected Observable<HttpResult<List<ArticleBean>>> getApi(int page) {
        // The server page is one higher than the base index, so index 0 is requested as page 1.
        return ApiUtil.getApi().findAllArticle(page+1,type);
    }
}
