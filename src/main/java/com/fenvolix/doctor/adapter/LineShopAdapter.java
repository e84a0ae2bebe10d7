/*
 * Medicine list rows that bind image, name, producer, specification and price. A prescription
 * marker is shown unless the item is flagged as non-prescription, and a tap opens
 * MedicineDetailActivity with the bean.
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
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.ui.first.MedicineDetailActivity;

public class LineShopAdapter extends BaseRecycleViewAdapter<ShopCarBean> {

    public LineShopAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind( ShopCarBean lineShopBean, ViewHolder holder, int position) {
        ImageView ivFace = (ImageView) holder.getView(R.id.iv_face);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvCompany = (TextView) holder.getView(R.id.tv_company);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvChu = (TextView) holder.getView(R.id.tv_chu);
        GlideUtil.showWithUrl(lineShopBean.getPicture(), ivFace);
        tvName.setText(lineShopBean.getName());
        tvCompany.setText(lineShopBean.getProducer_information());
        tvType.setText(lineShopBean.getSpecification());
        tvPrice.setText("¥" + lineShopBean.getPrice());
        // Only the exact value "否" hides the marker; null, empty or any other text shows it.
        // INVISIBLE rather than GONE keeps the row's layout steady.
        if ("否".equals(lineShopBean.getIs_prescription())){
            tvChu.setVisibility(View.INVISIBLE);
        }else{
            tvChu.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole ShopCarBean is passed to the detail screen, not just an identifier.
                MedicineDetailActivity.startMe(context,lineShopBean);
            }
        });
    }
}
