package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvolix.common.util.SpUtil;
import com.fenvolix.doctor.ui.login.LoginActivity;
import com.fenvolix.doctor.ui.main.MainActivity;

import org.junit.Test;

/** J1-J9: start, account and settings. */
public class AccountTest extends AppTestBase {

    @Test
    public void startShowsLoginWithoutUserAndMainWithOne() {
        LoginActivity login = start(LoginActivity.class);
        assertTrue(!login.isFinishing());
        logIn();
        start(LoginActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void logInStoresTheUserAndWrongPasswordShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_pwd, "bad");
        click(login, R.id.tv_confirm);
        assertEquals("密码错误", toast());
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_confirm);
        next(MainActivity.class);
        assertEquals("1", SpUtil.getUserId());
        assertEquals("13800000000", SpUtil.getValue("phone"));
    }
}
