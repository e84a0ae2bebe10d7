/*
 * Binds one order row. The order's state string decides which action buttons are visible. Each
 * item is inflated into a nested layout, while item counts and item totals are summed into a
 * summary line. Taps on the action buttons go to an optional OperateOrderListener with the order
 * id, state or bean, and tapping the row opens the order-detail web page. The summed total is also
 * written back into the bean, so a listener that receives the bean in pay or comment sees the
 * displayed total.
 */
package com.fenvolix.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.base.BaseBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.MyOrderBean;
import com.fenvolix.doctor.ui.main.WebViewActivity;
import com.fenvolix.doctor.util.MoneyUtil;

public class AllOrderAdapter extends BaseRecycleViewAdapter<MyOrderBean> {
    /**
     * Filled with the summed item count and the two-decimal total produced by MoneyUtil.getTwoP.
     */
    private String MONEYCOUNT = "共%s件商品 总计: ¥%s";
    private OperateOrderListener listener;

    public void setListener(OperateOrderListener listener) {
        this.listener = listener;
    }

    public AllOrderAdapter(Context context, @LayoutRes int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void onBind(final MyOrderBean bean, ViewHolder holder, int position) {
        TextView tv_order_number = holder.getView(R.id.tv_order_number);
        TextView tv_pay_status = holder.getView(R.id.tv_pay_status);
        TextView tv_count_money = holder.getView(R.id.tv_count_money);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        TextView tv_follow = holder.getView(R.id.tv_follow);
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        TextView tv_pay = holder.getView(R.id.tv_pay);
        TextView tv_confirm = holder.getView(R.id.tv_confirm);

        // getState() must not be null, because a switch on a null String throws
        // NullPointerException. A state that matches no case leaves the buttons as a previous
        // binding of this recycled row set them. None of the cases makes tv_follow visible.
        switch (bean.getState()) {
            case "待支付":
                tv_delete.setVisibility(View.GONE);
                tv_follow.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);

                tv_cancel.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.VISIBLE);
                break;
            case "待发货":
                tv_follow.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                break;
            case "已发货":
                tv_delete.setVisibility(View.GONE);
                tv_follow.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                break;
            case "待评价":
                tv_delete.setVisibility(View.VISIBLE);
                tv_follow.setVisibility(View.GONE);
                tv_comment.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                break;
            case "已评价":
                tv_delete.setVisibility(View.GONE);
                tv_follow.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                break;
        }

        tv_order_number.setText("订单编号:" + bean.getOrderId());
        tv_pay_status.setText(bean.getState());
        final LinearLayoutCompat rv = holder.getView(R.id.rv);
        // Rows are recycled, so item views from the last order bound here are removed before this
        // order's items are added.
        rv.removeAllViews();
        double totalPrice = 0;
        int count = 0;
        // Count and total come from each item's own count and totalPrice strings; price is only
        // displayed. Example: counts "2" and "1" with totals "10.00" and "5.5" give count 3 and
        // total 15.5. A non-numeric string throws NumberFormatException and stops the binding.
        for (int i = 0; i < bean.getGoods().size(); i++) {
            final MyOrderBean.GoodsBean goodsBean = bean.getGoods().get(i);
            count = count + Integer.parseInt(goodsBean.getCount());
            totalPrice = totalPrice + Double.parseDouble(goodsBean.getTotalPrice());
            // Inflating with a null parent means the item layout's root layout_* attributes are
            // not applied inside rv.
            View view = inflater.inflate(R.layout.item_jiesuan_car_layout, null);
            ImageView iv_face = view.findViewById(R.id.iv_face);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_company = view.findViewById(R.id.tv_company);
            TextView tv_type = view.findViewById(R.id.tv_type);
            TextView tv_count = view.findViewById(R.id.tv_count);

            GlideUtil.showWithUrl(goodsBean.getPicture(), iv_face);
            tv_name.setText(goodsBean.getName());
            tv_company.setText(goodsBean.getProducer_information());
            tv_type.setText(goodsBean.getSpecification());
            tv_count.setText("X" + goodsBean.getCount());
            MoneyUtil.showPrice(tv_price, goodsBean.getPrice());
            rv.addView(view);
        }
        // Stored on the bean so that pay(bean) and comment(bean) callers receive the total
        // computed here.
        bean.setTotalPrice(totalPrice);
        tv_count_money.setText(String.format(MONEYCOUNT, count, MoneyUtil.getTwoP(totalPrice)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebUrl.INTOSTOREORDERDETAIL is a format string; the order id fills its
                // placeholder.
                WebViewActivity.startMe(context, "订单详情", String.format(WebUrl.INTOSTOREORDERDETAIL, bean.getOrderId()));
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the action buttons do nothing when tapped.
                if (listener != null)
                    listener.delete(bean.getOrderId());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消订单
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.cancel(bean.getOrderId());
            }
        });
        tv_follow.setOnClickListener(new View.OnClickListener() {//提醒发货
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.follow(bean.getOrderId(),bean.getState());
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {//去付款
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.pay(bean);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {//确认收货
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.confirm(bean.getOrderId(),bean.getState());
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {//评价
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.comment(bean);
            }
        });


    }

    /**
     * B types only the pay argument. The adapter holds the listener as a raw type and passes a
     * MyOrderBean.
     */
    public interface OperateOrderListener<B extends BaseBean> {
        void delete(String id);

        void cancel(String id);

        void follow(String id,String state);

        void pay(B bean);

        void confirm(String id,String state);

        void comment(MyOrderBean bean);
    }


}
