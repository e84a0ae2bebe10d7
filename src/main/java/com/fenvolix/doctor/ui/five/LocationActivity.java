/*
 * Lists the user's saved addresses and handles add, edit, delete and set-default actions. The
 * adapter reports row actions through the LcationEditListener callbacks. Each change that goes to
 * the server reloads the whole list when it succeeds. The activity is registered with RxBusUtil
 * from getLayoutId until onDestroy, and any LocationEvent posted while it is registered also
 * reloads the list. Adding and editing are handed off to AddLocationActivity.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.LocationAdapter;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.event.LocationEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationActivity extends BaseListActivity<LocationBean, LocationAdapter> implements LocationAdapter.LcationEditListener {
    public static void startMe(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Registration happens when the layout is requested, and the matching unRegister is in
        // onDestroy. Moving either call breaks that pairing.
        RxBusUtil.register(this);
        return R.layout.activity_location;
    }

    @Override
    protected void init() {
        super.init();
        adapter.setListener(this);
        // Loading more is off because addrList takes no page, so one request returns every
        // address.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void updateUI(LocationEvent event) {
        refreshList();
    }

    @Override
    protected Observable<HttpResult<List<LocationBean>>> getApi(int page) {
        return ApiUtil.getApi().addrList();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_location_layout;
    }

    @OnClick(R.id.iv_right)
    public void addLocation() {
        // null tells AddLocationActivity to create a new address. editLocation passes an existing
        // bean instead.
        AddLocationActivity.startMe(context, null);
    }

    @Override
    public void defaultLocation(LocationBean addressBean) {
        // An address whose is_default is already "1" is left as it is, so no request is sent.
        if ("1".equals(addressBean.getIs_default())) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // Only is_default is sent, as "1". The address is chosen by the id in the path.
        paramsMap.put("is_default", "1");
        ApiUtil.getApi().modifyDefau(addressBean.getId(), paramsMap)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        // The whole list is reloaded, so the row that was the default before is
                        // shown with its flag as the server now reports it.
                        refreshList();
                    }
                });
    }

    @Override
    public void editLocation(LocationBean addressBean) {
        AddLocationActivity.startMe(context, addressBean);
    }

    @Override
    public void deleteLocation(LocationBean addressBean) {
        // The list is reloaded only after the server confirms the delete. The row stays on screen
        // until then.
        ApiUtil.getApi().deleteAddr(addressBean.getId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        refreshList();
                    }
                });
    }
}
