/*
 * Verifies the current user before a phone-number change. init reads the stored phone and shows it
 * masked through PhoneUtil. The timer button asks the base class to send a code to that stored
 * number. Confirm compares the typed code with the inherited codeBean; on a match it opens
 * NewPhoneActivity and closes this screen.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.base.BaseTimerActivity;
import com.fenvolix.doctor.util.PhoneUtil;

public class ModifyPhoneActivity extends BaseTimerActivity {

    @BindView(R.id.tv_phone_num)
    TextView tvPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    private String phone;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ModifyPhoneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void init() {
        super.init();
        // NewPhoneActivity rewrites this same "phone" key after a successful change, so reopening
        // this screen shows the new number.
        phone = SpUtil.getValue("phone");
        tvPhone.setText(PhoneUtil.getNickPhone(phone));
    }

    @OnClick({R.id.tv_timer, R.id.tv_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_timer:
                sendCode(phone, "2");
                break;
            case R.id.tv_confirm:
                validatePhone();
                break;
        }
    }

    private void validatePhone() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("验证码为空");
            return;
        }
        // An empty codeBean means no code is held yet, so the typed code is rejected before any
        // comparison.
        if (TextUtils.isEmpty(codeBean)) {
            ToastUtil.showShortToast("没有获取验证码或者获取失败");
            return;
        }
        // The match is exact and case-sensitive on the trimmed input. finish() removes this step
        // from the back stack once NewPhoneActivity is open.
        if (code.equals(codeBean)) {
            NewPhoneActivity.startMe(context);
            finish();
        } else {
            ToastUtil.showShortToast("验证失败");
        }
    }

}
