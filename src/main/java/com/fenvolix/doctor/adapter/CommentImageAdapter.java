/*
 * Shows the image grid for one comment row. An item with no image path shows its resource image,
 * and tapping it asks the listener to pick a photo for the row given by setPosition. An item with
 * a path has its click removed, and drawing it is left to the listener's showImg. rowPosition is 0
 * until setPosition is called.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.common.base.ImageAdapter;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;

import java.util.List;

public class CommentImageAdapter extends ImageAdapter {
    private int rowPosition;
    private MyCommentListenr listener;

    public void setPosition(int rowPosition) {
        this.rowPosition = rowPosition;
    }

    public void setListenr(MyCommentListenr listener) {
        this.listener = listener;
    }

    public CommentImageAdapter(Context context, @LayoutRes int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public List<ImageBean> getDataList() {
        return data;
    }

    @Override
    public void onBind(ImageBean fileBean, ViewHolder holder, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        if (TextUtils.isEmpty(fileBean.getImgPath())) {
            GlideUtil.showWithRes(fileBean.getImgRes(), iv_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.selectPhoto(rowPosition);
                }
            });
        } else {
            // The click handler is cleared because this recycled holder may still have the
            // photo-picker handler from an earlier bind.
            holder.itemView.setOnClickListener(null);
            // With no listener set, an image that has a path is not drawn here at all.
            if (listener != null)
                listener.showImg(fileBean, iv_img);
        }
    }


    /**
     * selectPhoto is the only method declared here. showImg, called above, comes from
     * selectPickListener.
     */
    public interface MyCommentListenr extends selectPickListener {
        public void selectPhoto(int rowPosition);

    }
}
