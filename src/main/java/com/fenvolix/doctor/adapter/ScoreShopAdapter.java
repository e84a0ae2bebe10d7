/*
 * Binds points-shop goods into a list, one per row: the picture loaded through GlideUtil, the
 * name, and the price as the score text. Tapping a row opens ScoreDetailActivity with that row's
 * bean; the bean parameter is final so the anonymous click handler can capture it.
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
import com.fenvolix.doctor.bean.ScoreShopBean;
import com.fenvolix.doctor.ui.five.ScoreDetailActivity;

public class ScoreShopAdapter extends BaseRecycleViewAdapter<ScoreShopBean> {

    public ScoreShopAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(final ScoreShopBean scoreShopBean, ViewHolder holder, int position) {
        ImageView ivFace = (ImageView) holder.getView(R.id.iv_face);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        GlideUtil.showWithUrl(scoreShopBean.getStore_picture(), ivFace);
        tvTitle.setText(scoreShopBean.getName());
        tvScore.setText(scoreShopBean.getPrice());
        // The handler is replaced on every bind, so a recycled row always opens the goods it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreDetailActivity.startMe(context, scoreShopBean);
            }
        });
    }
}
