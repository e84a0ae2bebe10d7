/*
 * Lists home-page answers of one type on a full screen. startMe puts the type in the intent,
 * getLayoutId reads it back, and the list base class fetches the items and shows them in
 * item_main_answer rows.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.MainAnswerAdapter;
import com.fenvolix.doctor.bean.MainAnswerBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class MainAnswerMoreActivity extends BaseListActivity<MainAnswerBean, MainAnswerAdapter> {

    /**
     * The "type" key written here is the one getLayoutId reads.
     */
    public static void startMe(Context context, String type) {
        Intent intent = new Intent(context, MainAnswerMoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String type;

    @Override
    protected int getLayoutId() {

        // A launch that bypasses startMe leaves type null, and getApi then sends null as the type.
        type = getIntent().getStringExtra("type");
        return R.layout.activity_main_answer_more;
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected Observable<HttpResult<List<MainAnswerBean>>> getApi(int page) {

        // Always sends "1" and ignores page, so every request returns the same data and load-more
        // is off; MainFragment sends "0" to the same endpoint.
        return ApiUtil.getApi().homePageThreeAsk("1", type);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_main_answer;
    }
}
