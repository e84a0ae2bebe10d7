/*
 * Lists doctors for a type passed in the intent, loaded in one request, with a search bar that
 * opens FirstSearchActivity. The type is read in getLayoutId, then used by getApi and passed to
 * the adapter through setClassify.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ExpertAnswerAdapter;
import com.fenvolix.doctor.bean.ExpertAnswerBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class ExpertAnswerActivity extends BaseListActivity<ExpertAnswerBean, ExpertAnswerAdapter> {

    private String type;

    public static void startMe(Context context, String type) {
        Intent intent = new Intent(context, ExpertAnswerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Read in getLayoutId rather than init; it is null if the extra was not supplied.
        type = getIntent().getStringExtra("type");
        return R.layout.activity_expert_answer;
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout.setEnableLoadmore(false);
        // The adapter receives the same type that getApi filters by.
        adapter.setClassify(type);
    }

    @Override
    protected Observable<HttpResult<List<ExpertAnswerBean>>> getApi(int page) {
        // The page number is ignored; one request returns the whole doctor list for the type, so
        // load-more is off.
        return ApiUtil.getApi().findDoctor(type);
    }

    @OnClick(R.id.ll_search)
    public void toSearch() {
        FirstSearchActivity.startMe(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_expert_answer;
    }
}
