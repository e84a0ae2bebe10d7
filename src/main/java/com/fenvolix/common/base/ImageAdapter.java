package com.fenvolix.common.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.common.R;
import com.fenvolix.common.util.GlideUtil;

/**
 * Photo grid: an item with an empty path is the add cell (its imgRes, a tap calls photo()), the
 * others are shown by the listener's showImg. The row layout holds the ImageView iv_img.
 */
public class ImageAdapter extends BaseRecycleViewAdapter<ImageBean> {
    private selectPickListener listener;

    public ImageAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    public void setListener(selectPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(ImageBean imageBean, ViewHolder holder, int position) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        if (TextUtils.isEmpty(imageBean.getImgPath())) {
            GlideUtil.showWithRes(imageBean.getImgRes(), ivImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.photo();
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            if (listener != null)
                listener.showImg(imageBean, ivImg);
        }
    }

    public interface selectPickListener {
        void showImg(ImageBean imageBean, ImageView iv);

        void photo();
    }
}
