/*
 * Consultation history rows: doctor avatar and name, question text, quiz time and a status label
 * looked up from the bean's numeric state. A tap opens MyConsultDetailActivity with the
 * consultation's my_id and the adapter's type.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.MyConsultBean;
import com.fenvolix.doctor.ui.five.MyConsultDetailActivity;

public class MyConsult1Adapter extends BaseRecycleViewAdapter<MyConsultBean> {

    /**
     * Indexed directly by state, so state 3 shows "3". A state below 0 or above 7 throws
     * ArrayIndexOutOfBoundsException during binding.
     */
    private String[] STATUS = {"0", "1", "2", "3", "4", "5", "6","7"};
    /**
     * Passed unchanged to the detail screen; it stays null until setType is called.
     */
    private String type;

    public MyConsult1Adapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onBind(MyConsultBean myConsultBean, ViewHolder holder, int position) {
        ImageView ivHeader = (ImageView) holder.getView(R.id.iv_header);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        GlideUtil.showCircleImg(myConsultBean.getDoctor_picture(), ivHeader);
        tvName.setText(myConsultBean.getDoctor_name());
        tvContent.setText(myConsultBean.getContent());
        tvDate.setText(myConsultBean.getQuiz_time());
        tvStatus.setText(STATUS[myConsultBean.getState()]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyConsultDetailActivity.startMe(context, myConsultBean.getMy_id(), type);
            }
        });
    }
}
