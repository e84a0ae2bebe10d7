/*
 * Pages through points orders, filtered by the state string given to setState, and handles row
 * actions reported by the adapter. Delete, cancel and pay call server endpoints and post
 * ScoreOrderEvent on success. The fragment also subscribes to that event, so any successful action
 * here or in ScoreOrderDetailActivity reloads this list. Confirm, comment and follow do nothing.
 */
package com.fenvolix.doctor.ui.five;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.AllOrderAdapter;
import com.fenvolix.doctor.adapter.ScoreOrderAdapter;
import com.fenvolix.doctor.bean.MyOrderBean;
import com.fenvolix.doctor.bean.ScoreOrderBean;
import com.fenvolix.doctor.event.ScoreOrderEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;

import io.reactivex.Observable;

import java.util.List;

public class ScoreOrderFragment extends BaseListFragment<ScoreOrderBean, ScoreOrderAdapter> implements AllOrderAdapter.OperateOrderListener<ScoreOrderBean> {
    /**
     * Sent as the filter in each page request; ScoreOrderActivity sets it to "", and it stays null
     * if setState is never called.
     */
    private String state;

    public void setState(String state) {
        this.state = state;
    }

    @Override
    protected void init(View view) {
        // Registration comes before super.init, so the fragment is on the bus before the base
        // setup runs.
        RxBusUtil.register(this);
        super.init(view);
        // Called after super.init; rows report their actions through this fragment's listener
        // methods.
        adapter.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * Any ScoreOrderEvent, from this fragment or the detail screen, reloads the list from the
     * server.
     */
    @Subscribe
    public void refreshUI(ScoreOrderEvent event) {
        refreshList();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_all_order_layout;
    }

    @Override
    protected Observable<HttpResult<List<ScoreOrderBean>>> getApi(int page) {
        // The page index is sent plus one, so page 0 is requested as 1, with the inherited limit
        // and the state filter.
        return ApiUtil.getApi().myJiFenOrder(page + 1, limit, state);
    }


    @Override
    public void delete(String orderId) {
        ApiUtil.getApi().cancelJiFenOrder(orderId).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        // No row is removed locally; the list changes only through the reload this
                        // event triggers.
                        RxBusUtil.postEvent(new ScoreOrderEvent());
                    }
                });
    }

    @Override
    public void cancel(String orderId) {
        // Cancelling and deleting go through the same endpoint.
        delete(orderId);
    }

    @Override
    public void pay(ScoreOrderBean bean) {
        ApiUtil.getApi().duiJiFenOrder(bean.getOrderId()).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        // A successful payment refreshes the list the same way as a cancel.
                        RxBusUtil.postEvent(new ScoreOrderEvent());
                    }
                });
    }

    @Override
    public void confirm(String orderId, String state) {

    }

    @Override
    public void comment(MyOrderBean bean) {

    }

    @Override
    public void follow(String orderId, String state) {

    }
}
