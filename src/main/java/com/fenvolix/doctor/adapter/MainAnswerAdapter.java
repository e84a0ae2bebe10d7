/*
 * Answer feed rows built on BaseHeaderAdapter. Each row binds the doctor's round avatar, a line
 * joining the doctor's name and the bean's name, the question text and the reply text.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseHeaderAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.MainAnswerBean;

public class MainAnswerAdapter extends BaseHeaderAdapter<MainAnswerBean> {

    public MainAnswerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind( MainAnswerBean mainAnswerBean, ViewHolder holder, int position) {
        ImageView ivHeader = (ImageView) holder.getView(R.id.iv_header);
        TextView tvAsk= (TextView) holder.getView(R.id.tv_ask);
        TextView tvNameType = (TextView) holder.getView(R.id.tv_name_type);
        TextView tvReply = (TextView) holder.getView(R.id.tv_reply);
        GlideUtil.showCircleImg(mainAnswerBean.getDoctor_picture(), ivHeader);
        // Two spaces separate the two names, and a null part prints as "null".
        tvNameType.setText(mainAnswerBean.getDoctor_name() + "  " + mainAnswerBean.getName());
        // trim strips leading and trailing whitespace from the question. Content must not be null,
        // or this throws.
        tvAsk.setText(mainAnswerBean.getContent().trim());
        tvReply.setText(mainAnswerBean.getRe_content());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
