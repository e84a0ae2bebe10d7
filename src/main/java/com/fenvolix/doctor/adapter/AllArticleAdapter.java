/*
 * Binds one article row in a recycler list: up to three thumbnails, the title, creation date,
 * watch count and discussion count. Tapping the row opens the article detail screen with the
 * article id, title and first picture. getPictures() and getArticle() must not be null, because
 * both are used without checks.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ArticleBean;
import com.fenvolix.doctor.ui.first.ArticledetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AllArticleAdapter extends BaseRecycleViewAdapter<ArticleBean> {
    public AllArticleAdapter(Context context, @LayoutRes int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void onBind(final ArticleBean articleBean, ViewHolder holder, int position) {
        ImageView iv_1 = holder.getView(R.id.iv_1);
        ImageView iv_2 = holder.getView(R.id.iv_2);
        ImageView iv_3 = holder.getView(R.id.iv_3);
        List<ImageView> ivs = new ArrayList<>();
        ivs.add(iv_1);
        ivs.add(iv_2);
        ivs.add(iv_3);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_watch_count = holder.getView(R.id.tv_watch_count);
        TextView tv_msg_count = holder.getView(R.id.tv_msg_count);

        final List<String> pictures = articleBean.getPictures();
        // At most three pictures are shown; slots past the article's pictures are cleared, so a
        // reused row keeps none of the last article's.
        for (int i = 0; i < pictures.size() && i <= 2; i++) {
            String picture = pictures.get(i);
            // An empty or null URL at a position shows the placeholder drawable instead.
            if (TextUtils.isEmpty(picture)) {
                GlideUtil.showWithRes(R.drawable.ic_place_holder, ivs.get(i));
            }else
            GlideUtil.showWithUrl(pictures.get(i), ivs.get(i));
        }
        // Starts at the picture count, so with three or more pictures nothing runs here. With one
        // picture, slots 1 and 2 get a null URL.
        for (int i = pictures.size(); i <= 2; i++) {
            GlideUtil.showWithUrl(null, ivs.get(i));
        }
        final ArticleBean.ArticleBean1 article = articleBean.getArticle();

        tv_title.setText(article.getTitle());
        tv_date.setText(article.getCreate_time());
        tv_watch_count.setText(article.getWatch_count());
        tv_msg_count.setText(article.getDiscussCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An article with no pictures passes an empty string as its cover.
                ArticledetailActivity.startMe(context, article.getId(), article.getTitle(), pictures
                        .isEmpty() ? "" : pictures.get(0));
            }
        });

    }

}
