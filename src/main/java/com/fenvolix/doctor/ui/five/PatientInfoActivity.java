/*
 * Shows the patient records returned by the server as a two-column grid, with a header action that
 * opens AddPatientInfoActivity for a new record. The inherited list base drives loading through
 * getApi, getItemLayout and getLayoutManager, and calls finishLoadData, where an empty-state tip
 * is shown or hidden. An AddPatientInfoEvent posted on the bus triggers refreshList; the bus
 * registration made in getLayoutId is undone in onDestroy.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.PatientInfoAdapter;
import com.fenvolix.doctor.bean.PatientInfoBean;
import com.fenvolix.doctor.event.AddPatientInfoEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;

import io.reactivex.Observable;

import java.util.List;

public class PatientInfoActivity extends BaseListActivity<PatientInfoBean, PatientInfoAdapter> {
    @BindView(R.id.tv_action_bar_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_tip)
    View vTip;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, PatientInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // The bus registration is made while supplying the layout, and onDestroy's unRegister is
        // its matching call, so the two must stay paired.
        RxBusUtil.register(this);
        return R.layout.activity_patient_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * refreshList reloads from the server, so a record added on another screen shows up when this
     * list is returned to.
     */
    @Subscribe
    public void refreshUI(AddPatientInfoEvent event) {
        refreshList();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_patient_info;
    }

    @Override
    protected void init() {
        super.init();
        tvRightText.setTextColor(getResources().getColor(R.color.color_white));
    }

    @OnClick(R.id.tv_action_bar_right_text)
    public void addPatientInfo() {
        // The null second argument opens the add screen without an existing record.
        AddPatientInfoActivity.startMe(context, null);
    }

    @Override
    public void finishLoadData() {
        // INVISIBLE rather than GONE keeps the tip's space in the layout while the list has rows.
        if (adapter.getItemCount() == 0) {
            vTip.setVisibility(View.VISIBLE);
        } else {
            vTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page number is not passed on, so the same request is made for any page.
     */
    @Override
    protected Observable<HttpResult<List<PatientInfoBean>>> getApi(int page) {
        return ApiUtil.getApi().lookForSickPerson();
    }

    /**
     * Two columns, so rows are laid out two records wide.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

}
