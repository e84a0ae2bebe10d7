/*
 * Lists coupons in one load with no paging. With no ids extra it requests all coupons; otherwise
 * it requests the coupons for the given ids and passes those ids to the adapter through setType.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.CouponAdapter;
import com.fenvolix.doctor.bean.CouponBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class CouponActivity extends BaseListActivity<CouponBean, CouponAdapter> {

    private String ids;

    public static void startMe(Context context, String ids) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("id", ids);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void init() {
        // Read before super.init() so ids is already set if the base class loads data through
        // getApi from there.
        ids = getIntent().getStringExtra("id");
        super.init();
        // Load-more is off because getApi ignores the page number.
        refreshLayout.setEnableLoadmore(false);
        adapter.setType(ids);
    }

    @Override
    protected Observable<HttpResult<List<CouponBean>>> getApi(int page) {
        // A null or empty ids both select the unfiltered request.
        if (TextUtils.isEmpty(ids)) {
            return ApiUtil.getApi().findCoupon();
        }
        return ApiUtil.getApi().findCoupon(ids);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_coupon;
    }
}
