/*
 * Binds article entries into a list built on BaseHeaderAdapter: cover image through GlideUtil,
 * title, creation time, watch count, and the sort value in the comment-count view. Tapping a row
 * opens ArticledetailActivity with the article id, title and image passed separately rather than
 * the whole bean.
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
import com.fenvolix.doctor.bean.ThreeNewsBean;
import com.fenvolix.doctor.ui.first.ArticledetailActivity;

/**
 * 多元化文章列表
 */
public class ThreeNewsAdapter extends BaseHeaderAdapter<ThreeNewsBean> {
    public ThreeNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(final ThreeNewsBean threeNewsBean, ViewHolder holder, int position) {
        //convert
        ImageView ivFace = (ImageView) holder.getView(R.id.iv_face);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvWatchCount = (TextView) holder.getView(R.id.tv_watch_count);
        TextView tvCommentCount = (TextView) holder.getView(R.id.tv_comment_count);
        //set data
        GlideUtil.showWithUrl(threeNewsBean.getImg(), ivFace);
        tvTitle.setText(threeNewsBean.getTitle());
        tvDate.setText(threeNewsBean.getCreate_time());
        tvWatchCount.setText(threeNewsBean.getWatch_count());
        tvCommentCount.setText(threeNewsBean.getSort());
        //add listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticledetailActivity.startMe(context, threeNewsBean.getId(), threeNewsBean.getTitle(), threeNewsBean.getImg());
            }
        });

    }
}
