/*
 * Binds one points-exchange order per row: the order number, a count-and-total line, one inflated
 * product row, and the action buttons that fit the order's state. Each bind rebuilds the nested
 * product row and re-attaches every click handler, so the handlers act on the order the holder
 * shows now. Delete and cancel pass the order id to the listener given through setListener, pay
 * passes the whole bean, and tapping the row opens the order detail screen.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.ScoreOrderBean;
import com.fenvolix.doctor.ui.five.ScoreOrderDetailActivity;

public class ScoreOrderAdapter extends BaseRecycleViewAdapter<ScoreOrderBean> {
    /**
     * Template filled by String.format with count then price; count "2" and price "100" give
     * "共2件商品 总计: 100积分". The price is shown as the total without being multiplied by the count.
     */
    private String MONEYCOUNT = "共%s件商品 总计: %s积分";
    /**
     * Reuses the operation callback type declared by AllOrderAdapter; while it is null, tapping
     * delete, cancel or pay does nothing.
     */
    private AllOrderAdapter.OperateOrderListener<ScoreOrderBean> listener;

    public ScoreOrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setListener(AllOrderAdapter.OperateOrderListener<ScoreOrderBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(ScoreOrderBean scoreOrderBean, ViewHolder holder, int position) {
        TextView tvOrderNumber = (TextView) holder.getView(R.id.tv_order_number);
        TextView tvPayStatus = (TextView) holder.getView(R.id.tv_pay_status);
        TextView tvCountMoney = (TextView) holder.getView(R.id.tv_count_money);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);
        TextView tvPay = (TextView) holder.getView(R.id.tv_pay);
        // State "0" shows cancel and pay and hides delete; state "1" shows only delete. Any other
        // state changes no visibility, so the buttons keep whatever the holder showed for the
        // order it was last bound to.
        switch (scoreOrderBean.getState()) {
            case "0":
                tvDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                break;
            case "1":
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
        }
        tvOrderNumber.setText("订单编号:" + scoreOrderBean.getOrderId());
        tvCountMoney.setText(String.format(MONEYCOUNT, scoreOrderBean.getCount(), scoreOrderBean.getPrice()));
        LinearLayoutCompat rv = (LinearLayoutCompat) holder.getView(R.id.rv);
        // Clearing first keeps exactly one product row in the container; without it, each rebind
        // of a recycled holder would append another row.
        rv.removeAllViews();
        View view = inflater.inflate(R.layout.item_order_education_layout, null);
        ImageView ivFace = (ImageView) view.findViewById(R.id.iv_face);
        TextView tvName = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        TextView tvGoodsCount = (TextView) view.findViewById(R.id.tv_goods_count);
        TextView tvGoodsType = (TextView) view.findViewById(R.id.tv_goods_type);

        // view setData
        GlideUtil.showWithUrl(scoreOrderBean.getStore_picture(), ivFace);
        tvName.setText(scoreOrderBean.getName());
        tvGoodsPrice.setText(scoreOrderBean.getPrice() + "积分");
        tvGoodsCount.setText("X" + scoreOrderBean.getCount());
        tvGoodsType.setText("积分兑换");
        rv.addView(view);

        // add listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreOrderDetailActivity.startMe(context, scoreOrderBean);
            }
        });
        // Delete and cancel pass only the order id, while pay below receives the full bean.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.delete(scoreOrderBean.getOrderId());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.cancel(scoreOrderBean.getOrderId());
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.pay(scoreOrderBean);
            }
        });
    }

}
