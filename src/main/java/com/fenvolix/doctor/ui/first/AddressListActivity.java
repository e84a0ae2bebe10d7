/*
 * Shows the user's saved addresses in one unpaged list loaded through addrList, with the
 * action-bar right text opening LocationActivity to edit them. The activity registers with the
 * RxBus in getLayoutId and unregisters in onDestroy. While registered, each LocationEvent reloads
 * the list, so address changes made in other screens show here on return.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.LocationListAdapter;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.event.LocationEvent;
import com.fenvolix.doctor.ui.five.LocationActivity;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 地址管理
 */
public class AddressListActivity extends BaseListActivity<LocationBean, LocationListAdapter> {

    @BindView(R.id.tv_action_bar_right_text)
    TextView tvRight;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Registration here is paired with the unRegister in onDestroy; without the pair, events
        // would reach a destroyed activity.
        RxBusUtil.register(this);
        return R.layout.activity_address_list;
    }

    @Override
    protected void init() {
        super.init();
        tvRight.setTextColor(getResources().getColor(R.color.color_white));
        // Both pull gestures are off, and the list is reloaded by LocationEvent instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_select_location_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * Any LocationEvent triggers a full reload; the event carries no data.
     */
    @Subscribe
    public void updateUI(LocationEvent event) {
        refreshList();
    }

    @OnClick(R.id.tv_action_bar_right_text)
    public void editLocation() {
        LocationActivity.startMe(context);
    }

    @Override
    protected Observable<HttpResult<List<LocationBean>>> getApi(int page) {
        return ApiUtil.getApi().addrList();
    }
}
