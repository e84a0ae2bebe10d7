/*
 * Shows the user's patients in a two-column grid from the sick-person list endpoint, lets one be
 * picked, and forwards the incoming ParamBean to the consult payment screen. The list is reloaded
 * on every resume, with pull-to-refresh and load-more turned off. finishLoadData appends one extra
 * item that has only an image set. Picking a patient writes its id into paramBean, and confirm
 * will not move on while that id is empty.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.OnClick;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.SelectPatientInfoAdapter;
import com.fenvolix.doctor.bean.ParamBean;
import com.fenvolix.doctor.bean.PatientInfoBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择就诊人
 */
public class SelectPersonActivity extends BaseListActivity<PatientInfoBean, SelectPatientInfoAdapter> implements SelectPatientInfoAdapter.PatientSelectorListener {
    /**
     * Comes from the "bean" intent extra. onSelected fills in the patient id, and confirm passes
     * the same object on.
     */
    private ParamBean paramBean;

    public static void startMe(Context context, ParamBean paramBean) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bean", paramBean);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        adapter.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        isLoadData = false;
        // The extra is read while the layout id is being supplied, so paramBean is set as soon as
        // the base class asks for the layout.
        paramBean = (ParamBean) getIntent().getSerializableExtra("bean");
        return R.layout.activity_select_person;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the foreground.
        refreshList();
    }

    @Override
    public void finishLoadData() {
        // The appended item carries only an image resource and no patient id, and it goes after
        // the fetched patients.
        PatientInfoBean patientInfoBean = new PatientInfoBean();
        patientInfoBean.setImgId(R.drawable.consult_09);
        List<PatientInfoBean> list = new ArrayList<>();
        list.add(patientInfoBean);
        adapter.addData(list);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected Observable<HttpResult<List<PatientInfoBean>>> getApi(int page) {
        return ApiUtil.getApi().lookForSickPerson();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_patient_info;
    }

    @Override
    public void onSelected(String sickPersionId) {
        // Overwrites any earlier choice, so only the last selected id is kept.
        paramBean.setSick_persion_id(sickPersionId);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // TextUtils.isEmpty treats both null and "" as no selection. Either case shows a toast and
        // stops here.
        if (TextUtils.isEmpty(paramBean.getSick_persion_id())) {
            ToastUtil.showShortToast("请选择患者");
            return;
        }
        ConsultPayActivity.startMe(context, paramBean);
    }
}
