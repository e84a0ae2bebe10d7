/*
 * One screen with three modes held in mode. setMode switches the visible rows and the button text,
 * and the back key returns to login from the other two modes. The confirm button sends the phone,
 * password and code to the call that matches the mode. A successful login stores the user in
 * preferences and opens the main screen. A stored user id found on start skips this screen
 * entirely.
 */
package com.fenvolix.doctor.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.base.BaseTimerActivity;
import com.fenvolix.doctor.bean.LoginBean;
import com.fenvolix.doctor.ui.main.MainActivity;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

/**
 * 登录. The same screen registers and resets a password: those modes show the code row, whose
 * code goes through sendCode.
 */
public class LoginActivity extends BaseTimerActivity implements View.OnClickListener {

    /**
     * "0" logs in; "1" registers and "3" resets the password, which are also their code types.
     */
    private String mode = "0";
    private EditText etPhone, etPwd, etCode;
    private TextView tvConfirm;
    private View llCode, llLinks;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        super.init();
        // A stored user skips the login.
        if (!TextUtils.isEmpty(SpUtil.getUserId())) {
            MainActivity.startMe(context);
            // Finishing here takes the login screen off the back stack. The return skips binding
            // views that would never be shown.
            finish();
            return;
        }
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_pwd);
        etCode = findViewById(R.id.et_code);
        tvConfirm = findViewById(R.id.tv_confirm);
        llCode = findViewById(R.id.ll_code);
        llLinks = findViewById(R.id.ll_links);
        for (int id : new int[]{R.id.tv_timer, R.id.tv_confirm, R.id.tv_register, R.id.tv_forget}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Login hides the code row and shows the register and forget links, and the other two modes do
     * the reverse. The button reads 登录 for "0", 注册 for "1" and 重置密码 for any other value, so "3"
     * gets the reset text.
     */
    private void setMode(String mode) {
        this.mode = mode;
        boolean login = "0".equals(mode);
        llCode.setVisibility(login ? View.GONE : View.VISIBLE);
        llLinks.setVisibility(login ? View.VISIBLE : View.GONE);
        tvConfirm.setText(login ? "登录" : "1".equals(mode) ? "注册" : "重置密码");
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only in login mode. In register or reset mode it returns to
        // login, and the text already typed stays in the fields.
        if ("0".equals(mode)) {
            super.onBackPressed();
        } else {
            setMode("0");
        }
    }

    @Override
    public void onClick(View view) {
        // The phone is read and trimmed on every click, before the switch, although only the code
        // and confirm buttons use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_timer:
                // Only the length is checked, so any 11 characters pass whether or not they are
                // digits.
                if (phone.length() != 11) {
                    ToastUtil.showShortToast("手机号格式不正确");
                    return;
                }
                // The current mode is passed on as is, so a code requested in register mode is
                // sent with "1" and one requested in reset mode with "3".
                sendCode(phone, mode);
                break;
            case R.id.tv_register:
                setMode("1");
                break;
            case R.id.tv_forget:
                setMode("3");
                break;
            case R.id.tv_confirm:
                confirm(phone, etPwd.getText().toString().trim(), etCode.getText().toString().trim());
                break;
        }
    }

    private void confirm(String phone, String pwd, String code) {
        // Phone and password are required in every mode, while the code is required only outside
        // login.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast("手机号或密码不能为空");
            return;
        }
        // Login returns here, before the code check, because its code row is hidden and empty.
        if ("0".equals(mode)) {
            login(phone, pwd);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("验证码为空");
            return;
        }
        // Registration and reset take the same arguments in the same order, (phone, code,
        // password). Only the endpoint differs, and mode chooses it.
        Observable<HttpResult<Object>> body = "1".equals(mode) ? ApiUtil.getApi().register(phone, code, pwd)
                : ApiUtil.getApi().forgetPassword(phone, code, pwd);
        body.compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object result) {
                ToastUtil.showShortToast("1".equals(mode) ? "注册成功" : "修改成功");
                // Back in the login mode, the phone and password typed are still there.
                setMode("0");
            }
        });
    }

    private void login(String phone, String pwd) {
        ApiUtil.getApi().userLogin(phone, pwd).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<LoginBean>(context) {
                    @Override
                    public void receiveResult(LoginBean bean) {
                        // All four values are stored before the main screen starts, so that screen
                        // can read them. On the next start, init finds the stored user id and
                        // skips this screen.
                        SpUtil.putValue("userid", bean.getId());
                        SpUtil.putValue("phone", bean.getPhone());
                        SpUtil.putValue("headerimg", bean.getPicture());
                        SpUtil.putValue("nick_name", bean.getNickname());
                        MainActivity.startMe(context);
                        // Finishing keeps the back key on the main screen from returning to the
                        // login screen.
                        finish();
                    }
                });
    }
}
