/*
 * Shows one points order as a web page from WebUrl.USERJIFENORDERDETAILS, with delete, cancel and
 * pay buttons whose visibility follows the order's state. Pay calls duiJiFenOrder and cancel calls
 * cancelJiFenOrder; delete reuses cancel. On success each posts ScoreOrderEvent, which
 * ScoreOrderFragment listens for to reload its list, then closes this screen.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.api.WebUrl;
import com.fenvolix.doctor.bean.ScoreOrderBean;
import com.fenvolix.doctor.event.ScoreOrderEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;

public class ScoreOrderDetailActivity extends BaseWebViewActivity {
    private ScoreOrderBean bean;
    @BindView(R.id.tv_delete)
    TextView delete;
    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.tv_pay)
    TextView pay;


    public static void startMe(Context context, ScoreOrderBean bean) {
        Intent intent = new Intent(context, ScoreOrderDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Read here because init, getUrl and the button handlers all use bean.getOrderId or
        // bean.getState later.
        bean = (ScoreOrderBean) getIntent().getSerializableExtra("bean");
        return R.layout.activity_family_order_detail;
    }

    @Override
    protected void init() {
        super.init();
        // State "0" shows cancel and pay and hides delete; "1" shows only delete; any other state
        // leaves the buttons as the layout inflated them.
        switch (bean.getState()) {
            case "0":
                delete.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                break;
            case "1":
                cancel.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One handler for all three buttons, dispatched by view id.
     */
    @OnClick({R.id.tv_delete, R.id.tv_cancel, R.id.tv_pay})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                delete();
                break;
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // The server request is keyed by the order id alone.
        ApiUtil.getApi().duiJiFenOrder(bean.getOrderId()).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        // The event is posted before finish, so the list screen behind this one
                        // reloads.
                        RxBusUtil.postEvent(new ScoreOrderEvent());
                        finish();
                    }
                });
    }

    /**
     * Deleting goes through the cancel endpoint, as in ScoreOrderFragment.delete.
     */
    private void delete() {
        cancel();
    }

    private void cancel() {
        ApiUtil.getApi().cancelJiFenOrder(bean.getOrderId()).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        // Same pattern as pay: notify list subscribers, then close this screen.
                        RxBusUtil.postEvent(new ScoreOrderEvent());
                        finish();
                    }
                });
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        // The order id fills the URL template, so each order gets its own page.
        return String.format(WebUrl.USERJIFENORDERDETAILS, bean.getOrderId());
    }

    @Override
    public BaseWebJs getWebJs() {
        // This page gets no JavaScript bridge.
        return null;
    }
}
