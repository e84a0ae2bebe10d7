/*
 * Binds shopping-cart goods with a checkbox per row and keeps each row's checked state on its
 * bean. A checkbox click writes the new state into the bean and then calls goodChecked with no
 * arguments, so the listener reads the current selection back through getDataList, which returns
 * the adapter's own list. Tapping elsewhere on the row opens MedicineDetailActivity for that
 * goods.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.ui.first.MedicineDetailActivity;

import java.util.List;

public class ShopCarAdapter extends BaseRecycleViewAdapter<ShopCarBean> {
    private GoodsCheckedShopListener listener;

    public ShopCarAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public List<ShopCarBean> getDataList() {
        // Returns the backing list itself, so checked flags set by clicks are visible to the
        // caller.
        return data;
    }

    public void setListener(GoodsCheckedShopListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(final ShopCarBean shopCarGoodsBean, ViewHolder holder, int position) {
        final CheckBox cb = (CheckBox) holder.getView(R.id.cb);
        ImageView ivFace = (ImageView) holder.getView(R.id.iv_face);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvCompany = (TextView) holder.getView(R.id.tv_company);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        //set data
        GlideUtil.showWithUrl(shopCarGoodsBean.getPicture(), ivFace);
        tvName.setText(shopCarGoodsBean.getName());
        tvCompany.setText(shopCarGoodsBean.getProducer_information());
        tvType.setText(shopCarGoodsBean.getSpecification());
        tvPrice.setText("¥" + shopCarGoodsBean.getPrice());
        tvCount.setText("X" + shopCarGoodsBean.getCount());

        //add checkbox view listener
        cb.setChecked(shopCarGoodsBean.isHasChecked());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked gives
                // the new state.
                shopCarGoodsBean.setHasChecked(cb.isChecked());
                if (listener != null) listener.goodChecked();
            }
        });
        //add listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicineDetailActivity.startMe(context, shopCarGoodsBean);
            }
        });
    }

    public interface GoodsCheckedShopListener {
        void goodChecked();
    }
}
