/*
 * Binds posts in a circle feed: author avatar and name, content, date, comment and like counts, a
 * like icon chosen by is_praise, and a nine-grid of pictures. Tapping a row opens the post detail.
 * Tapping the like count reaches ClickGoodListener only for posts not yet liked. A bind that
 * carries any payload does not rebind the whole row: it marks the post liked, adds one to its like
 * count in the bean, and updates just that text and icon.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.CircleBean;
import com.fenvolix.doctor.ui.four.CircleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseRecycleViewAdapter<CircleBean> {
    private ClickGoodListener listener;

    public void setListener(ClickGoodListener listener) {
        this.listener = listener;
    }

    public CircleAdapter(Context context, @LayoutRes int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind through the two-argument path. Any non-empty
        // list, whatever it contains, is treated as a new like.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Drawable left = context.getResources().getDrawable(R.drawable.ic_circle_06);
            TextView tv_good_count = holder.getView(R.id.tv_good_count);
            CircleBean circleBean = data.get(position);
            // The count is a string parsed here, so "12" becomes "13". A non-numeric count throws
            // NumberFormatException.
            int praiseCount = Integer.parseInt(circleBean.getPraiseCount());
            praiseCount = praiseCount + 1;
            // The bean is changed as well, so a later full bind of this row still shows the liked
            // icon and the new count.
            circleBean.setIs_praise(true);
            circleBean.setPraiseCount(String.valueOf(praiseCount));
            tv_good_count.setText(circleBean.getPraiseCount());
            tv_good_count.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        }
    }

    @Override
    public void onBind(final CircleBean plateBean, ViewHolder holder, final int position) {
        ImageView iv_header = holder.getView(R.id.iv_header);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_comment_count = holder.getView(R.id.tv_comment_count);
        TextView tv_good_count = holder.getView(R.id.tv_good_count);
        NineGridView ngv = holder.getView(R.id.ngv);

        GlideUtil.showCircleImg(plateBean.getPicture(), iv_header);
        tv_name.setText(plateBean.getNikename());
        tv_content.setText(plateBean.getContent());
        tv_date.setText(plateBean.getCreate_time());
        tv_comment_count.setText(plateBean.getDiscussCount());
        tv_good_count.setText(plateBean.getPraiseCount());
        // Both branches set the icon explicitly, because a recycled row may still show the other
        // state.
        if (plateBean.isIs_praise()) {
            Drawable left = context.getResources().getDrawable(R.drawable.ic_circle_06);
            tv_good_count.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        } else {
            Drawable left = context.getResources().getDrawable(R.drawable.ic_circle_11);
            tv_good_count.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        }

        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        // Each picture URL serves as both the thumbnail and the full-size image. A new grid
        // adapter is built on every bind.
        for (int i = 0; i < plateBean.getPictureList().size(); i++) {
            ImageInfo info = new ImageInfo();
            String picture = plateBean.getPictureList().get(i).getPicture();
            info.setThumbnailUrl(picture);
            info.setBigImageUrl(picture);
            imageInfo.add(info);
        }
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, imageInfo);
        ngv.setAdapter(adapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDetailActivity.startMe(context, plateBean);
            }
        });

        tv_good_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post already liked ignores the tap, so the same post cannot be liked twice
                // from this row. The position passed is the one captured at bind time.
                if (listener != null && !plateBean.isIs_praise()) {
                    listener.doClickGood(plateBean, position);
                }
            }
        });
    }

    public interface ClickGoodListener {
        void doClickGood(CircleBean plateBean, int position);
    }
}
