/*
 * Lists one category of orders and carries out per-row actions. The owning activity passes a tab
 * title through setType, and getApi turns that title into the filter for lookForOrderList. The
 * adapter reports delete, confirm and cancel back here; each calls the matching API and reloads
 * the whole list on success. comment and pay open other screens with the row's data.
 */
package com.fenvolix.doctor.ui.five;

import android.view.View;

import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.AllOrderAdapter;
import com.fenvolix.doctor.bean.MyOrderBean;
import com.fenvolix.doctor.ui.first.PayOrderActivity;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class MyAllOrderFragment extends BaseListFragment<MyOrderBean, AllOrderAdapter> implements AllOrderAdapter.OperateOrderListener<MyOrderBean> {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Registering as the listener is what connects the row buttons to the methods below.
        adapter.setListener(this);
        // getApi ignores the page number and the request has no paging, so load-more is switched
        // off and only refresh reloads the list.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected Observable<HttpResult<List<MyOrderBean>>> getApi(int page) {
        // The "全部" tab maps to an empty filter. The field itself is overwritten, so later calls
        // send "" directly.
        if ("全部".equals(type)) {
            type = "";
        }
        return ApiUtil.getApi().lookForOrderList(type);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_all_order_layout;
    }

    @Override
    public void delete(String orderId) {
        // On success the list is reloaded through refreshList rather than by removing the row
        // locally, so the rows shown come from a fresh request.
        ApiUtil.getApi().deleteOrder(orderId).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object result) {
                refreshList();
            }
        });
    }

    @Override
    public void follow(String orderId, String state) {

    }

    @Override
    public void confirm(String orderId, String state) {
        ApiUtil.getApi().confirmDelivery(orderId).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object result) {
                refreshList();
            }
        });
    }

    @Override
    public void comment(MyOrderBean bean) {
        CommentActivity.startMe(context, bean);
    }

    @Override
    public void cancel(String orderId) {
        ApiUtil.getApi().cancelOrder(orderId).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object result) {
                refreshList();
            }
        });
    }

    @Override
    public void pay(MyOrderBean bean) {
        // Passes the total price and order id so PayOrderActivity can pay this specific order.
        PayOrderActivity.startMe(context, bean.getTotalPrice(), bean.getOrderId());
    }
}
