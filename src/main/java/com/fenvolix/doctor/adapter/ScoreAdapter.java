/*
 * Points-history rows that copy a ScoreBean's title, creation time, integral amount and
 * description into four text views, with no formatting and no click handling.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ScoreBean;

public class ScoreAdapter extends BaseRecycleViewAdapter<ScoreBean> {

    public ScoreAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ScoreBean scoreBean, ViewHolder holder, int position) {
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        TextView tvScoreType = (TextView) holder.getView(R.id.tv_score_type);
        tvType.setText(scoreBean.getTitle());
        tvDate.setText(scoreBean.getCreate_time());
        // The money view shows the integral amount, and the score-type view below shows the
        // description.
        tvMoney.setText(scoreBean.getIntegral());
        tvScoreType.setText(scoreBean.getDesc());
    }
}
