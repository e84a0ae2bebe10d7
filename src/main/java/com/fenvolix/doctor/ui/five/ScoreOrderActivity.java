package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ScoreOrderAdapter;
import com.fenvolix.doctor.bean.ScoreOrderBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class ScoreOrderActivity extends BaseListActivity<ScoreOrderBean, ScoreOrderAdapter> {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ScoreOrderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_order;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_all_order_layout;
    }

    @Override
    protected Observable<HttpResult<List<ScoreOrderBean>>> getApi(int page) {
        // The list's page index is zero-based while the server's starts at 1: page 0 requests 1.
        // The empty state string applies no state filter.
        return ApiUtil.getApi().myJiFenOrder(page + 1, limit, "");
    }
}
