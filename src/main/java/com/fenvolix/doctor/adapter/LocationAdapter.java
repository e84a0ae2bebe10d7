/*
 * Address-management rows, each showing name with phone, the combined address and a default radio
 * button. Edit, set-default and delete taps all go to one LcationEditListener; the adapter itself
 * changes no data. Until setListener is called, these taps do nothing.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.widget.MyRadioButton;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.LocationBean;

public class LocationAdapter extends BaseRecycleViewAdapter<LocationBean> {

    public LocationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Shared by every bound row. Each handler reads the field at tap time, so replacing it also
     * affects rows already on screen.
     */
    private LcationEditListener listener;

    @Override
    public void onBind( LocationBean locationBean, ViewHolder holder, int position) {
        MyRadioButton rbDefault = (MyRadioButton) holder.getView(R.id.rb_default_location);
        TextView tvNamePhone = (TextView) holder.getView(R.id.tv_name_phone);
        TextView tvLocation = (TextView) holder.getView(R.id.tv_location);
        TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        tvNamePhone.setText(locationBean.getName() + "  " + locationBean.getPhone());
        tvLocation.setText(locationBean.getPc_address() + " " + locationBean.getDetail_address());
        // Only "0" unchecks the button; any other value, including null or empty, marks the
        // address as default.
        if ("0".equals(locationBean.getIs_default())) {
            rbDefault.setChecked(false);
        } else {
            rbDefault.setChecked(true);
        }
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.editLocation(locationBean);
            }
        });
        // This is a click listener, not a checked-change listener, so the setChecked calls made
        // during binding never reach the listener.
        rbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.defaultLocation(locationBean);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.deleteLocation(locationBean);
            }
        });
    }

    public void setListener(LcationEditListener listener) {
        this.listener = listener;
    }

    public interface LcationEditListener {
        void editLocation(LocationBean bean);

        void defaultLocation(LocationBean bean);

        void deleteLocation(LocationBean bean);
    }

}
