/*
 * Changes the logged-in user's password. modify reads three trimmed fields and stops with a toast
 * at the first failed check. It then sends the new and old passwords, with the stored user id,
 * through modifyPersonInfo. A result delivered to receiveResult shows a success toast and closes
 * the screen.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.SpFastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BackActivity {

    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @OnClick(R.id.tv_confirm)
    public void modify() {
        // Trimming means input of only spaces counts as empty. Leading or trailing spaces are
        // never part of the password sent.
        String oldPwd = etPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etPwdConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showShortToast("原始密码不能为空");
            return;
        }
        // Checks run in the order old, new, match. For example, old "a", new "b", confirm "c"
        // passes the first two and stops at the mismatch toast.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showShortToast("新密码不能为空");
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showShortToast("新密码两次不一致");
            return;
        }
        // NewPhoneActivity calls the same modifyPersonInfo endpoint with phone fields; this map
        // carries only the two password keys plus the id.
        Map<String, String> map = new HashMap<>();
        map.put("password", newPwd);
        map.put("oldPassword", oldPwd);
        map.put("id", SpFastUtil.getUserId());
        // Only the success callback is overridden here, so any other outcome is left to
        // BaseObserver.
        ApiUtil.getApi().modifyPersonInfo(map).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("修改成功");
                        finish();
                    }
                });
    }

}
