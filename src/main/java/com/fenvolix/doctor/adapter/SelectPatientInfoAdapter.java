/*
 * Lists patients to choose from, plus an add-patient row for any entry whose id is empty. Rows are
 * split by view type: getItemViewType marks empty-id entries as type 1, onCreateViewHolder gives
 * them their own layout, and onBind fills patient fields only for type 0. Tapping a patient row
 * resets the text views recorded in textViews, highlights its own four text views and reports the
 * patient id to the listener; tapping the add row opens AddPatientInfoActivity.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.PatientInfoBean;
import com.fenvolix.doctor.ui.five.AddPatientInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 病人信息选择框
 */
public class SelectPatientInfoAdapter extends BaseRecycleViewAdapter<PatientInfoBean> {
    /**
     * Text views of the row last highlighted by a click; after any patient click it holds exactly
     * the four views of the tapped row.
     */
    private List<TextView> textViews = new ArrayList<>();

    private PatientSelectorListener listener;

    public SelectPatientInfoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setListener(PatientSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either id makes the entry the add
        // row.
        if (TextUtils.isEmpty(data.get(position).getId())) return 1;
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_add_patient, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBind(final PatientInfoBean patientInfoBean, final ViewHolder holder, int position) {
        // Type 0 is taken as a normal patient row; any other type, including 1, gets only the
        // add-patient click.
        if (getItemViewType(position) == 0) {
            final TextView tvName = (TextView) holder.getView(R.id.tv_name);
            final TextView tvSex = (TextView) holder.getView(R.id.tv_sex);
            final TextView tvAge = (TextView) holder.getView(R.id.tv_age);
            final TextView tvWeight = (TextView) holder.getView(R.id.tv_weight);

            //set data
            tvName.setText(patientInfoBean.getName());
            tvSex.setText(patientInfoBean.getSex());
            tvAge.setText(patientInfoBean.getBirthday());
            tvWeight.setText(patientInfoBean.getWeight() + "kg");
            //set listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous highlight is reset to color_333 before the new one is applied,
                    // so the last tapped row is the one left in the main colour; tapping the same
                    // row again simply re-highlights it.
                    int colorMain333 = context.getResources().getColor(R.color.color_333);
                    if (!textViews.isEmpty()) {
                        for (TextView t : textViews) {
                            t.setTextColor(colorMain333);
                        }
                        textViews.clear();
                    }
                    int colorMain = context.getResources().getColor(R.color.colorMain);
                    tvName.setTextColor(colorMain);
                    tvSex.setTextColor(colorMain);
                    tvAge.setTextColor(colorMain);
                    tvWeight.setTextColor(colorMain);
                    textViews.add(tvName);
                    textViews.add(tvSex);
                    textViews.add(tvAge);
                    textViews.add(tvWeight);
                    if (listener != null) listener.onSelected(patientInfoBean.getId());
                }
            });
        } else {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the add screen with no patient bean attached.
                    AddPatientInfoActivity.startMe(context, null);
                }
            });
        }
    }

    public interface PatientSelectorListener {
        void onSelected(String id);
    }
}
