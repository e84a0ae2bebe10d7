/*
 * Fills a doctor card from each ExpertAnswerBean: avatar, title, hospital, specialties, price,
 * wait time and a score line whose leading rating is painted yellow. A tap opens
 * DoctorInfoActivity with a classify that prefers the value set on the adapter. A long press hands
 * the doctor's id to an optional DoctorListener, which the owning screen registers through
 * setListener.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ExpertAnswerBean;
import com.fenvolix.doctor.ui.first.DoctorInfoActivity;

public class ExpertAnswerAdapter extends BaseRecycleViewAdapter<ExpertAnswerBean> {

    private String TIME = "平均响应%s分钟";
    private String PRICE = "¥%s问诊";
    /**
     * Three slots in order: star level, total answer count and prescription count, with two spaces
     * after the rating.
     */
    private String SCORECOUNT = "%s  共%s个回答  已开%s个处方";

    private DoctorListener listener;

    /**
     * While null or empty, each tap uses the bean's own classify instead.
     */
    private String classify;

    public ExpertAnswerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setListener(DoctorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(ExpertAnswerBean expertAnswerBean, ViewHolder holder, int position) {
        ImageView ivHeader = (ImageView) holder.getView(R.id.iv_header);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvHospital = (TextView) holder.getView(R.id.tv_hospital);
        TextView tvGoodAt = (TextView) holder.getView(R.id.tv_good_at);
        TextView tvCountScore = (TextView) holder.getView(R.id.tv_count_score);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvExtra = (TextView) holder.getView(R.id.tv_extra);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        GlideUtil.showCircleImg(expertAnswerBean.getDoctor_picture(), ivHeader);
        tvName.setText(expertAnswerBean.getDoctorName());
        tvType.setText(expertAnswerBean.getLevelName());
        tvHospital.setText(expertAnswerBean.getHospital());
        tvGoodAt.setText(expertAnswerBean.getGood_at());
        tvPrice.setText(String.format(PRICE, expertAnswerBean.getPrice()));
        SpannableString spannableString = new SpannableString(String.format(SCORECOUNT, expertAnswerBean.getStar_level(), expertAnswerBean.getTotalCount(), expertAnswerBean.getPrescriptionCount()));
        // The span covers indexes 0 up to the star level's length. With star level "4.8", 120
        // answers and 30 prescriptions, the text is "4.8  共120个回答  已开30个处方" and only "4.8" turns
        // yellow. A null star level throws here because its length is taken.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Yellow)), 0, expertAnswerBean.getStar_level().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCountScore.setText(spannableString);
        tvTime.setText(String.format(TIME, expertAnswerBean.getWaitTime()));
        // Only the exact string "0" shows the extra label; any other value, including null, hides
        // it. INVISIBLE keeps its space, so the row layout does not shift.
        if ("0".equals(expertAnswerBean.getPrescription())) {
            tvExtra.setVisibility(View.VISIBLE);
        } else {
            tvExtra.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fall back to the doctor's own classify when none was set on the adapter
                String itemClassify = classify;
                if (TextUtils.isEmpty(itemClassify)) {
                    itemClassify = expertAnswerBean.getClassify();
                }
                DoctorInfoActivity.startMe(context, expertAnswerBean, itemClassify);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.cancel(expertAnswerBean.getId());
                }
                // Returning true consumes the long press even when no listener is set, so the
                // normal click does not also fire.
                return true;
            }
        });
    }

    /**
     * Long-press callback that receives only the doctor's id.
     */
    public interface DoctorListener {
        void cancel(String id);
    }

}
