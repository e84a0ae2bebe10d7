/*
 * Settings screen whose three actions share one click handler that switches on the view id: change
 * phone, change password, or log out.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.doctor.App;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.ui.login.LoginActivity;

/**
 * 设置
 */
public class SettingActivity extends BackActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @OnClick({R.id.tv_modify_phone, R.id.tv_modify_pwd, R.id.tv_confirm})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_phone://修改手机号
                ModifyPhoneActivity.startMe(context);
                break;
            case R.id.tv_modify_pwd://修改密码
                ModifyPwdActivity.startMe(context);
                break;
            case R.id.tv_confirm://确定退出
                // Logging out clears the stored shared preferences, closes the open activities
                // through the app instance, and then opens the login screen.
                SpUtil.clearSP();
                App.getAppInstance().finishAllActivity();
                LoginActivity.startMe(context);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

}
