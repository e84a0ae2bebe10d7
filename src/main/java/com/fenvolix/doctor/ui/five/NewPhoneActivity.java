/*
 * Second step of the phone change. The user types a new number, asks for a code sent to it, and
 * confirms. Both buttons check that the number is non-empty and exactly 11 characters before
 * acting. Confirm sends phone, code and user id through modifyPersonInfo. On success it stores the
 * new number under the "phone" key that ModifyPhoneActivity reads.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.base.BaseTimerActivity;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.SpFastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewPhoneActivity extends BaseTimerActivity {

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;

    @BindView(R.id.et_code)
    EditText etCode;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, NewPhoneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone;
    }

    @OnClick({R.id.tv_timer, R.id.tv_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_timer:
                // The number is read and checked again in modifyPhone, so editing the field after
                // requesting a code is caught there too.
                String phone = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("电话号码不能为空");
                    return;
                }
                // Only the length is checked, so "12345678901" passes and "1234567890" (10
                // characters) stops here.
                if (phone.length() != 11) {
                    ToastUtil.showShortToast("手机号格式不正确");
                    return;
                }
                // Passes the same "2" argument as ModifyPhoneActivity, but the code goes to the
                // typed number instead of the stored one.
                sendCode(phone, "2");
                break;
            case R.id.tv_confirm:
                modifyPhone();
                break;
        }
    }

    private void modifyPhone() {
        String phone = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("电话号码不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.showShortToast("手机号格式不正确");
            return;
        }
        // Unlike ModifyPhoneActivity, the code is not compared locally; it is sent as
        // verificationCode in the request.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("验证码为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verificationCode", code);
        map.put("id", SpFastUtil.getUserId());
        ApiUtil.getApi().modifyPersonInfo(map).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("修改成功");
                        // The phone is stored only inside the success callback. The local phone
                        // can be used here because it is effectively final.
                        SpUtil.putValue("phone", phone);
                        finish();
                    }
                });
    }

}
