/*
 * Two-sided chat list in which each message's flag picks the bubble side. Flag 0 uses the base
 * adapter's own holder and fills tv_right; any other flag inflates item_kefu_left and fills
 * tv_left. getItemViewType, onCreateViewHolder and onBind must keep this same split.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.KefuBean;

import java.util.List;

public class KeFuAdapter extends BaseRecycleViewAdapter<KefuBean> {

    public KeFuAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public List<KefuBean> getDataList() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = inflater.inflate(R.layout.item_kefu_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is used directly as the view type. Flags 1 and 2 therefore both get the left
        // layout, but they are recycled as separate types.
        return data.get(position).getFlag();
    }

    @Override
    public void onBind(KefuBean kefuBean, ViewHolder holder, int position) {
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvDate.setText(kefuBean.getCreate_time());
        // Branches on the same flag that chose the layout, so the looked-up id exists in the
        // inflated view. Both layouts need a tv_date.
        if (getItemViewType(position) == 0) {
            TextView tvRight = (TextView) holder.getView(R.id.tv_right);
            tvRight.setText(kefuBean.getContent());
        } else {
            TextView tvLeft = (TextView) holder.getView(R.id.tv_left);
            tvLeft.setText(kefuBean.getContent());
        }

    }
}
