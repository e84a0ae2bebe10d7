/*
 * Robolectric tests of the account flows against the StubServer that AppTestBase starts: login,
 * registration, password reset, log out, changing phone and password, profile editing from the
 * mine tab and feedback, plus the refusals each screen shows for missing or bad input. Each test
 * types into fields, clicks, follows the activity the app asked to start last, and checks toasts,
 * values stored in SpUtil and, through the app's own Api, what the server now holds. Verification
 * codes are read from the screen's private codeBean field.
 */
package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.doctor.base.BaseTimerActivity;
import com.fenvolix.doctor.bean.PersonInfoBean;
import com.fenvolix.doctor.ui.five.FeedBackActivity;
import com.fenvolix.doctor.ui.five.ModifyPhoneActivity;
import com.fenvolix.doctor.ui.five.ModifyPwdActivity;
import com.fenvolix.doctor.ui.five.NewPhoneActivity;
import com.fenvolix.doctor.ui.five.PersonInfoActivity;
import com.fenvolix.doctor.ui.five.SettingActivity;
import com.fenvolix.doctor.ui.login.LoginActivity;
import com.fenvolix.doctor.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** J1-J9: start, account and settings. */
public class AccountTest extends AppTestBase {

    @Test
    public void startShowsLoginWithoutUserAndMainWithOne() {
        LoginActivity login = start(LoginActivity.class);
        assertEquals("登录", text(login.getWindow().getDecorView(), R.id.tv_confirm));
        // Without a stored user the login screen starts nothing; after logIn stores one, a fresh
        // login screen goes straight to MainActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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
        // The same screen stays open after the refused attempt, so only the password field is
        // retyped.
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_confirm);
        next(MainActivity.class);
        assertEquals("1", SpUtil.getUserId());
        assertEquals("13800000000", SpUtil.getValue("phone"));
    }

    @Test
    public void registerWithCodeThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_pwd, "pw1234");
        click(login, R.id.tv_timer);
        // tv_timer asks the server for a code; sms waits until the screen holds it, and the test
        // types it back.
        type(login, R.id.et_code, sms(login));
        click(login, R.id.tv_confirm);
        assertEquals("注册成功", toast());
        // The second confirm on the same screen logs in with the phone and password still in the
        // fields.
        click(login, R.id.tv_confirm);
        next(MainActivity.class);
        assertEquals("13900000001", SpUtil.getValue("phone"));
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_pwd, "newpw1");
        click(login, R.id.tv_timer);
        type(login, R.id.et_code, sms(login));
        click(login, R.id.tv_confirm);
        assertEquals("修改成功", toast());
        // Logging in with newpw1 afterwards shows the reset took effect, and user id 1 shows it is
        // the same account.
        click(login, R.id.tv_confirm);
        next(MainActivity.class);
        assertEquals("1", SpUtil.getUserId());
    }

    @Test
    public void logOutClearsTheUserAndShowsLogin() {
        MainActivity main = mine();
        click(main, R.id.tv_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.tv_confirm);
        // Logging out empties the stored user id and finishes both the settings screen and the
        // main screen under it before the login screen opens.
        assertEquals("", SpUtil.getUserId());
        assertTrue(main.isFinishing() && setting.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void changePhoneStoresTheNewPhoneOnTheServer() {
        click(mine(), R.id.tv_setting);
        click(next(SettingActivity.class), R.id.tv_modify_phone);
        ModifyPhoneActivity current = next(ModifyPhoneActivity.class);
        // The current phone shows masked in the form PhoneUtil.getNickPhone gives: 13800000000 as
        // 138****0000.
        assertEquals("138****0000", text(current.getWindow().getDecorView(), R.id.tv_phone_num));
        click(current, R.id.tv_timer);
        type(current, R.id.et_code, sms(current));
        click(current, R.id.tv_confirm);
        NewPhoneActivity fresh = next(NewPhoneActivity.class);
        type(fresh, R.id.et_phone_num, "13911112222");
        click(fresh, R.id.tv_timer);
        type(fresh, R.id.et_code, sms(fresh));
        click(fresh, R.id.tv_confirm);
        assertEquals("修改成功", toast());
        // The new number is checked both in local storage and in the profile the server now
        // returns.
        assertEquals("13911112222", SpUtil.getValue("phone"));
        assertEquals("13911112222", read(api().personInfo()).getPhone());
    }

    @Test
    public void changePasswordNewLogsInOldDoesNot() {
        click(mine(), R.id.tv_setting);
        click(next(SettingActivity.class), R.id.tv_modify_pwd);
        ModifyPwdActivity pwd = next(ModifyPwdActivity.class);
        type(pwd, R.id.et_pwd, "123456");
        type(pwd, R.id.et_new_pwd, "abc123");
        type(pwd, R.id.et_pwd_confirm, "abc123");
        click(pwd, R.id.tv_confirm);
        assertEquals("修改成功", toast());
        // The new password logs in as user 1.
        assertEquals("1", read(api().userLogin("13800000000", "abc123")).getId());
        // blockingFirst is used directly here, since read would fail its own assertion on the
        // refused login.
        assertFalse(api().userLogin("13800000000", "123456").blockingFirst().isSuccess());
    }

    @Test
    public void editProfileFromTheMineTab() throws Exception {
        MainActivity main = mine();
        click(main, R.id.tv_nickname);
        PersonInfoActivity info = next(PersonInfoActivity.class);
        // The user grants camera and storage, then picks a picture from the gallery.
        pickFromGallery(info, info.findViewById(R.id.iv_header));
        // The upload answers on io threads, so the test waits for the stored header path instead
        // of asserting at once.
        waitFor(() -> !SpUtil.getValue("headerimg").isEmpty());
        click(info, R.id.tv_nickname);
        edit("新昵称");
        click(info, R.id.ll_2);
        // ll_2 opens a dialog of choices whose tv_woman entry is checked on the server below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman));
        click(info, R.id.ll_3);
        edit("喜欢跑步");
        PersonInfoBean saved = read(api().personInfo());
        assertEquals("女", saved.getSex());
        assertEquals("喜欢跑步", saved.getDesc());
        // The stored header path and the server's picture must be the same relative upload/ path.
        assertEquals(SpUtil.getValue("headerimg"), saved.getPicture());
        assertTrue(saved.getPicture().startsWith("upload/"));
        // The main screen shows the edits only once they reach it, hence the wait; its avatar is
        // the server path prefixed with ApiService.HOST.
        waitFor(() -> "新昵称".equals(text(main.getWindow().getDecorView(), R.id.tv_nickname)));
        assertEquals(ApiService.HOST + saved.getPicture(), shown(main.findViewById(R.id.iv_header)));
    }

    @Test
    public void feedbackIsSentAndEmptyIsRefused() {
        click(mine(), R.id.tv_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // An empty submit is refused with a toast; a sent one finishes the screen.
        click(feedback, R.id.tv_confirm);
        assertEquals("反馈内容不能为空", toast());
        type(feedback, R.id.et_feedback_content, "很好用");
        click(feedback, R.id.tv_confirm);
        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void registerRefusesNoPhoneOrPasswordABadPhoneAndNoCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        // Checks are met in order: empty phone or password on confirm, then a seven-digit phone
        // when asking for a code, then a missing code on confirm.
        click(login, R.id.tv_confirm);
        assertEquals("手机号或密码不能为空", toast());
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.tv_timer);
        assertEquals("手机号格式不正确", toast());
        type(login, R.id.et_phone, "13900000002");
        type(login, R.id.et_pwd, "pw1234");
        click(login, R.id.tv_confirm);
        assertEquals("验证码为空", toast());
    }

    @Test
    public void phoneAndPasswordScreensRefuseBadInput() {
        logIn();
        // Screens are started directly, without going through settings, after logIn stores the
        // demo user.
        ModifyPhoneActivity current = start(ModifyPhoneActivity.class);
        click(current, R.id.tv_confirm);
        assertEquals("验证码为空", toast());
        type(current, R.id.et_code, "123456");
        click(current, R.id.tv_confirm);
        assertEquals("没有获取验证码或者获取失败", toast());
        // After a real code request, a wrong code gives a different refusal from the one shown
        // with no code requested.
        click(current, R.id.tv_timer);
        sms(current);
        type(current, R.id.et_code, "x");
        click(current, R.id.tv_confirm);
        assertEquals("验证失败", toast());
        NewPhoneActivity fresh = start(NewPhoneActivity.class);
        click(fresh, R.id.tv_timer);
        assertEquals("电话号码不能为空", toast());
        type(fresh, R.id.et_phone_num, "139");
        click(fresh, R.id.tv_confirm);
        assertEquals("手机号格式不正确", toast());
        type(fresh, R.id.et_phone_num, "13911112222");
        click(fresh, R.id.tv_confirm);
        assertEquals("验证码为空", toast());
        type(fresh, R.id.et_code, "123456");
        click(fresh, R.id.tv_confirm);
        assertEquals("验证码错误", toast());
        // The password screen refuses in order: no old password, no new one, two new entries that
        // differ, then a wrong old password.
        ModifyPwdActivity pwd = start(ModifyPwdActivity.class);
        click(pwd, R.id.tv_confirm);
        assertEquals("原始密码不能为空", toast());
        type(pwd, R.id.et_pwd, "123456");
        type(pwd, R.id.et_new_pwd, "abc123");
        click(pwd, R.id.tv_confirm);
        assertEquals("新密码不能为空", toast());
        type(pwd, R.id.et_pwd_confirm, "abc124");
        click(pwd, R.id.tv_confirm);
        assertEquals("新密码两次不一致", toast());
        type(pwd, R.id.et_pwd, "654321");
        type(pwd, R.id.et_pwd_confirm, "abc123");
        click(pwd, R.id.tv_confirm);
        assertEquals("原始密码错误", toast());
        // Nothing refused reached the server.
        assertEquals("13800000000", read(api().userLogin("13800000000", "123456")).getPhone());
    }

    /** Types into the open value dialog and confirms it. */
    private static void edit(String value) {
        // The value dialog is the latest one shown; its field is set directly and then confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_value)).setText(value);
        click(dialog.findViewById(R.id.tv_confirm));
        // The dialog closes once the server has the value.
        waitFor(() -> !dialog.isShowing());
        assertEquals("修改成功", toast());
    }

    /** The code the stand-in sent by "SMS": the one the screen received after tv_timer. */
    private static String sms(BaseTimerActivity screen) {
        // The code arrives on an io thread, so sms polls within waitFor's limit before reading it.
        waitFor(() -> code(screen) != null);
        return code(screen);
    }

    private static String code(BaseTimerActivity screen) {
        try {
            // codeBean is private to BaseTimerActivity and stays null until the code request
            // answers; a renamed field makes getDeclaredField throw, which fails the test as an
            // AssertionError.
            Field field = BaseTimerActivity.class.getDeclaredField("codeBean");
            field.setAccessible(true);
            return (String) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
