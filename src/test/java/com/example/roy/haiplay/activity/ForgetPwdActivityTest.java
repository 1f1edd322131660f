/*
 * Registers a new phone, then resets its password through ForgetPwdActivity and
 * PwdConfirmActivity, and checks that the old password is refused and the new one logs in. The
 * second test covers a send for an unknown phone, the countdown across a stop and restart, and a
 * wrong code. MainActivity and LoginActivity keep static instances, so reset() clears them before
 * each test.
 */
package com.example.roy.haiplay.activity;

import android.widget.Button;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.TestSupport;
import com.example.roy.haiplay.common.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgotten password: LoginActivity → ForgetPwdActivity (code sent and checked) →
 * PwdConfirmActivity (Forgetpassword); then only the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void reset() {
        MainActivity.activityInstance = null;
        LoginActivity.activityInstance = null;
    }

    @Test
    public void newPasswordReplacesTheOld() throws Exception {
        // An unused number, so the sign-up succeeds.
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ll_right_fuc);
        RegisterActivityTest.signUp((RegisterActivity) openNext(login), phone, "old123");
        // Clears the state the sign-up stored, so the later logins start from scratch.
        PreferenceUtils.clear();

        login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPwdActivity forget = (ForgetPwdActivity) openNext(login);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.btn_sendagain);
        Button send = forget.findViewById(R.id.btn_sendagain);
        // The button turns disabled once the code is sent, and its countdown starts at 60.
        waitFor("code sent", () -> !send.isEnabled());
        assertEquals("60秒后重发", send.getText().toString());
        // smsCode reads back the code sent to this phone.
        type(forget, R.id.et_code, smsCode(phone));
        click(forget, R.id.btn_next);
        waitForToast("验证成功");
        // The code check closes this screen and opens the confirm screen.
        assertTrue(forget.isFinishing());

        PwdConfirmActivity confirm = (PwdConfirmActivity) openNext(forget);
        type(confirm, R.id.et_pwd, "new456");
        type(confirm, R.id.et_pwd_aga, "new456");
        click(confirm, R.id.btn_confirm);
        waitForToast("密码已重置，请用新密码登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());

        login = open(LoginActivity.class);
        type(login, R.id.et_value_account, phone);
        type(login, R.id.et_value_pwd, "old123");
        click(login, R.id.tv_btn_login);
        // The old password is refused after the reset.
        waitForToast("密码错误");
        TestSupport.login(phone, "new456");
        // New accounts get a default nickname from the last four digits of the 11-digit phone; for
        // example, 13812345678 gives substring(7) = "5678".
        assertEquals("用户" + phone.substring(7), PreferenceUtils.getString("nickname", null));
    }

    @Test
    public void unknownPhoneAndWrongCodeAreRefused() {
        // Built through a controller so the lifecycle can be driven below.
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        ForgetPwdActivity forget = screen.get();
        Button send = forget.findViewById(R.id.btn_sendagain);
        type(forget, R.id.et_phone, newPhone());
        click(forget, R.id.btn_sendagain);
        waitForToast("操作失败，请稍后重试");
        // After a failed send the button stays enabled, so the user can try again.
        assertTrue(send.isEnabled());

        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.btn_sendagain);
        waitFor("code sent", () -> !send.isEnabled());
        // leaving the screen and coming back keeps the countdown going
        screen.pause().stop().restart().resume();
        waitFor("countdown", () -> !send.getText().toString().equals("60秒后重发"));
        // A text from 50 to 59 seconds shows the countdown kept running from 60 while the screen
        // was away, rather than starting over.
        assertTrue(send.getText().toString(), send.getText().toString().matches("5\\d秒后重发"));
        type(forget, R.id.et_code, "abcdef");
        click(forget, R.id.btn_next);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
        // A wrong code opens no next screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
