/*
 * Lists JiFenDetails records in item_my_score_layout rows inside activity_score. The list base
 * class drives paging through getApi, and startMe needs no extras.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ScoreAdapter;
import com.fenvolix.doctor.bean.ScoreBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class ScoreActivity extends BaseListActivity<ScoreBean, ScoreAdapter> {
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ScoreActivity.class));
    }

    @Override
    protected Observable<HttpResult<List<ScoreBean>>> getApi(int page) {
        // page + 1 sends server page 1 when the base class asks for page 0.
        return ApiUtil.getApi().JiFenDetails(page + 1);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_my_score_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }


}
