/*
 * Binds coupon rows for a RecyclerView and, once a non-empty type has been set, turns a row tap
 * into a selection. The tapped coupon is posted as an event and the hosting activity closes, so
 * whichever screen listens for coupon events receives the choice. With the default empty type,
 * rows are display-only.
 */
package com.fenvolix.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.CouponBean;
import com.fenvolix.doctor.util.RxBusUtil;

public class CouponAdapter extends BaseRecycleViewAdapter<CouponBean> {

    /**
     * Template for the minimum-spend line. The coupon's scope fills the %s, so a scope of "100"
     * yields "满100元可用".
     */
    private String COUPON = "满%s元可用";
    /**
     * 跳转类型，非空时点击条目即选择优惠券
     */
    private String type = "";

    public CouponAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onBind(CouponBean couponBean, ViewHolder holder, int position) {
        TextView tvCoupon = (TextView) holder.getView(R.id.tv_coupon);
        TextView tvCoupon1 = (TextView) holder.getView(R.id.tv_coupon_1);
        TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvCoupon.setText(couponBean.getPrice());
        tvCoupon1.setText(String.format(COUPON, couponBean.getScope()));
        tvDesc.setText(couponBean.getDesc());
        tvDate.setText("有效期至" + couponBean.getExpiration_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(type)) {
                    // The bean is posted before finish so subscribers get it while this screen is
                    // still alive. The cast below requires the adapter's context to be an
                    // Activity.
                    RxBusUtil.postEvent(couponBean);
                    ((Activity) context).finish();
                }
            }
        });
    }
}
