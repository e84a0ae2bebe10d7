/*
 * Read-only list of cart items. Each row shows the product image, name, producer, specification,
 * unit price with a "¥" prefix and quantity with an "X" prefix; no click handling is attached.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ShopCarBean;

public class JieSuanCarAdapter extends BaseRecycleViewAdapter<ShopCarBean> {

    public JieSuanCarAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ShopCarBean shopCarBean, ViewHolder holder, int position) {
        ImageView ivFace = (ImageView) holder.getView(R.id.iv_face);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvCompany = (TextView) holder.getView(R.id.tv_company);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        GlideUtil.showWithUrl(shopCarBean.getPicture(), ivFace);
        tvName.setText(shopCarBean.getName());
        tvCompany.setText(shopCarBean.getProducer_information());
        tvType.setText(shopCarBean.getSpecification());
        // Plain concatenation, so a price of "12.5" shows as "¥12.5" and a null price as "¥null".
        // The count line below likewise shows "X3" for a count of 3.
        tvPrice.setText("¥" + shopCarBean.getPrice());
        tvCount.setText("X" + shopCarBean.getCount());
    }
}
