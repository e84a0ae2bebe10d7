/*
 * Lets the user create a new shipping address or edit an existing one, depending on whether a
 * LocationBean arrives in the launching intent. In edit mode, init fills the form from that bean.
 * Tapping the region field opens a province, city and district picker that writes into it. The
 * confirm tap validates the form and sends it to the add or modify endpoint. On success a
 * LocationEvent is posted on the bus and the screen closes, so any listener can reload its address
 * list.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.event.LocationEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;
import com.fenvolix.doctor.widget.pick.ActionListener;
import com.fenvolix.doctor.widget.pick.BaseDialogFragment;
import com.fenvolix.doctor.widget.pick.DivisionPickerDialog;

import java.util.HashMap;
import java.util.Map;

import top.defaults.view.Division;

/**
 * 添加收货地址
 */
public class AddLocationActivity extends BackActivity {

    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_location_detail)
    EditText etLocationDetail;
    @BindView(R.id.et_zip)
    EditText etZip;
    @BindView(R.id.ll_default)
    View llDefault;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    /**
     * Bean passed at launch; null means add mode. In edit mode only its id is reused on submit,
     * because every other value is read back from the form.
     */
    private LocationBean bean;
    /**
     * True only when a bean arrived at launch; submitInfo uses it to choose between the modify and
     * add calls.
     */
    private boolean isEditMode;

    /**
     * The bean travels under the key "bean", which init reads back; passing null opens the screen
     * in add mode.
     */
    public static void startMe(Context context, LocationBean bean) {
        Intent intent = new Intent(context, AddLocationActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        bean = (LocationBean) getIntent().getSerializableExtra("bean");

        if (bean != null) {
            isEditMode = true;
            etName.setText(bean.getName());
            etPhone.setText(bean.getPhone());
            etLocation.setText(bean.getPc_address());
            etLocationDetail.setText(bean.getDetail_address());
            etZip.setText(bean.getZip_code());
            // Only the exact string "1" counts as default; null or any other value leaves the box
            // unchecked.
            cbDefault.setChecked("1".equals(bean.getIs_default()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_location;
    }

    /**
     * A click on the region field opens the division picker instead of routing to submit; the
     * confirm button submits.
     */
    @OnClick({R.id.tv_confirm, R.id.et_location})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                submitInfo();
                break;
            case R.id.et_location:
                selectPosition();
                break;
        }
    }

    /**
     * 添加或者修改收货地址
     */
    private void submitInfo() {
        // Name, phone and both address parts are required and are checked in that order, stopping
        // at the first empty one; the postal code may be empty and is then sent as "".
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String loc = etLocation.getText().toString().trim();
        String locDetail = etLocationDetail.getText().toString().trim();
        String zip = etZip.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("收货人名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(loc) || TextUtils.isEmpty(locDetail)) {
            ToastUtil.showShortToast("地址不能为空");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("pc_address", loc);
        map.put("detail_address", locDetail);
        map.put("zip_code", zip);
        // Sends "1" or "0", the same encoding init reads back from is_default.
        map.put("is_default", cbDefault.isChecked() ? "1" : "0");

        if (isEditMode) {
            // The id tells the server which address to update; add mode leaves it out of the
            // request.
            map.put("id", bean.getId());
            ApiUtil.getApi().modifyAddr(map)
                    .compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver(context) {
                        @Override
                        public void receiveResult(Object result) {
                            ToastUtil.showShortToast("修改成功");
                            // Both paths post the same LocationEvent and finish on success, so
                            // listeners cannot tell an add from an edit.
                            RxBusUtil.postEvent(new LocationEvent());
                            finish();
                        }
                    });
        } else {
            ApiUtil.getApi().addAddr(map)
                    .compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver(context) {
                        @Override
                        public void receiveResult(Object result) {
                            ToastUtil.showShortToast("添加成功");
                            RxBusUtil.postEvent(new LocationEvent());
                            finish();
                        }
                    });
        }
    }

    /**
     * 选取省市区
     */
    private void selectPosition() {
        DivisionPickerDialog dialog = DivisionPickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                Division division = ((DivisionPickerDialog) dialog).getSelectedDivision();
                // The field text is the grandparent, parent and chosen division names joined by
                // single spaces. For example, district "C" under city "B" under province "A" gives
                // "A B C", and submitInfo sends that same string as pc_address.
                String location = division.getParent().getParent().getName() + " " +
                        division.getParent().getName() + " " +
                        division.getName();
                etLocation.setText(location);
            }
        });

        dialog.show(getFragmentManager(), "provice");
    }
}
