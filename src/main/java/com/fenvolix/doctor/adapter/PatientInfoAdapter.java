/*
 * Patient profile rows showing name, sex, birthday and weight in kilograms. A tap opens
 * AddPatientInfoActivity with the tapped bean.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.PatientInfoBean;
import com.fenvolix.doctor.ui.five.AddPatientInfoActivity;

public class PatientInfoAdapter extends BaseRecycleViewAdapter<PatientInfoBean> {

    public PatientInfoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind( PatientInfoBean patientInfoBean, ViewHolder holder, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSex = (TextView) holder.getView(R.id.tv_sex);
        TextView tvAge = (TextView) holder.getView(R.id.tv_age);
        TextView tvWeight = (TextView) holder.getView(R.id.tv_weight);
        tvName.setText(patientInfoBean.getName());
        tvSex.setText(patientInfoBean.getSex());
        // The age view receives the raw birthday string; no age is computed here.
        tvAge.setText(patientInfoBean.getBirthday());
        // "kg" is appended by concatenation, so a weight of "60" shows as "60kg" and a null weight
        // as "nullkg".
        tvWeight.setText(patientInfoBean.getWeight() + "kg");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPatientInfoActivity.startMe(context,patientInfoBean);
            }
        });
    }
}
