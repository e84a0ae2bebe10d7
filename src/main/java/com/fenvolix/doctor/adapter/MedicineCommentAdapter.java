/*
 * Comment rows for a medicine: each binds the commenter's avatar, nickname, comment text and
 * creation time from a MedicineCommentBean, with no click handling.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.MedicineCommentBean;

public class MedicineCommentAdapter extends BaseRecycleViewAdapter<MedicineCommentBean> {

    public MedicineCommentAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(MedicineCommentBean medicineCommentBean, ViewHolder holder, int position) {
        ImageView ivHeader = (ImageView) holder.getView(R.id.iv_header);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        NineGridView ngv = (NineGridView) holder.getView(R.id.ngv);
        GlideUtil.showCircleImg(medicineCommentBean.getPicture(), ivHeader);
        tvName.setText(medicineCommentBean.getNickname());
        tvContent.setText(medicineCommentBean.getContent());
        // The creation time is shown exactly as the bean holds it; nothing here parses or
        // reformats it.
        tvDate.setText(medicineCommentBean.getCreate_time());
    }
}
