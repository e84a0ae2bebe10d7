/*
 * Address picker whose rows show the name, a masked phone via PhoneUtil, the address and a default
 * tag. A tap posts the chosen LocationBean as an event and closes the hosting activity, so the
 * screen that opened the picker can receive it.
 */
package com.fenvolix.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.util.PhoneUtil;
import com.fenvolix.doctor.util.RxBusUtil;

public class LocationListAdapter extends BaseRecycleViewAdapter<LocationBean> {

    public LocationListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind( LocationBean locationBean, ViewHolder holder, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
        TextView tvDefault = (TextView) holder.getView(R.id.tv_default);
        TextView tvLocation = (TextView) holder.getView(R.id.tv_location);
        tvName.setText(locationBean.getName());
        tvPhone.setText(PhoneUtil.getNickPhone(locationBean.getPhone()));
        tvLocation.setText(locationBean.getPc_address() + " " + locationBean.getDetail_address());
        // This is the opposite test to the management list: here only "1" shows the tag, so a null
        // or empty flag hides it. GONE also removes its space.
        if ("1".equals(locationBean.getIs_default())) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish. The cast below requires an Activity context.
                RxBusUtil.postEvent(locationBean);
                ((Activity)context).finish();
            }
        });
    }
}
