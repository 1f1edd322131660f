/*
 * Tests RegisterActivity's three-step sign-up, where each step is a fragment that step finds once
 * it has a view. Step one checks the phone format and asks for a code. Step two shows the number
 * and checks the entered code. Step three compares the two passwords and registers, then opens
 * MainActivity and finishes itself and LoginActivity, with the token, nickname and sex stored.
 * smsCode reads the code sent to a phone, so tests can enter it as a user would. Other tests cover
 * refusals at each step, the resend countdown, a code reply after the screen is gone, and a
 * recreated screen.
 */
package com.example.roy.haiplay.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.fragment.SignupOneFragment;
import com.example.roy.haiplay.fragment.SignupThreeFragment;
import com.example.roy.haiplay.fragment.SignupTwoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.*;

/**
 * Register: LoginActivity 注册 opens RegisterActivity, whose steps (SignupOne/Two/ThreeFragment)
 * send a code (VerificationCode), check it (Contrast) and sign up with the password (UserRegister).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void reset() {
        // Both statics are reset so that each test starts with no screen recorded in them.
        MainActivity.activityInstance = null;
        LoginActivity.activityInstance = null;
    }

    @Test
    public void signUpWithSmsCodeLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ll_right_fuc);
        RegisterActivity register = (RegisterActivity) openNext(login);
        View one = step(register, SignupOneFragment.class);
        // Seven digits fail the local format check, so the toast is read at once without waiting
        // on the network.
        enter(one, R.id.et_phone, "1380000");
        one.findViewById(R.id.btn_sendcode).performClick();
        assertEquals("手机号格式不正确", toast());

        String phone = newPhone();
        Intent next = signUp(register, phone, "abc123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
        assertNotEquals("", PreferenceUtils.getString("token", ""));
        // The default nickname is 用户 followed by the phone from index 7, the same rule
        // PersonalDataActivityTest expects.
        assertEquals("用户" + phone.substring(7), PreferenceUtils.getString("nickname", null));
        assertEquals("保密", PreferenceUtils.getString("sex", null));
    }

    @Test
    public void knownPhoneWrongCodeAndMismatchAreRefused() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        View one = step(register, SignupOneFragment.class);
        // An already registered number; the server's refusal keeps the screen on step one, so
        // there is still one fragment.
        enter(one, R.id.et_phone, "13800000003");
        one.findViewById(R.id.btn_sendcode).performClick();
        waitForToast("该手机号已注册");
        assertEquals(1, register.getSupportFragmentManager().getFragments().size());

        String phone = newPhone();
        enter(one, R.id.et_phone, phone);
        one.findViewById(R.id.btn_sendcode).performClick();
        View two = step(register, SignupTwoFragment.class);
        assertEquals(phone, ((TextView) two.findViewById(R.id.tv_sendmobile)).getText().toString());
        enter(two, R.id.et_code, "abcdef");
        two.findViewById(R.id.btn_confirm).performClick();
        waitForToast("验证码错误");
        // A wrong code adds no third step; two fragments means step one stays under step two.
        assertEquals(2, register.getSupportFragmentManager().getFragments().size());

        enter(two, R.id.et_code, smsCode(phone));
        two.findViewById(R.id.btn_confirm).performClick();
        View three = step(register, SignupThreeFragment.class);
        enter(three, R.id.et_pwd, "abc123");
        enter(three, R.id.et_pwd_aga, "abc124");
        three.findViewById(R.id.btn_register).performClick();
        // The mismatch is caught locally, so the toast is read at once and no token gets written.
        assertEquals("两次输入的密码不一致", toast());
        idle();
        assertFalse(register.isFinishing());
        assertEquals("", PreferenceUtils.getString("token", ""));
    }

    /** Goes through the three steps as a user would; returns the screen started at the end. */
    static Intent signUp(RegisterActivity register, String phone, String password) throws Exception {
        View one = step(register, SignupOneFragment.class);
        enter(one, R.id.et_phone, phone);
        one.findViewById(R.id.btn_sendcode).performClick();
        View two = step(register, SignupTwoFragment.class);
        enter(two, R.id.et_code, smsCode(phone));
        two.findViewById(R.id.btn_confirm).performClick();
        View three = step(register, SignupThreeFragment.class);
        enter(three, R.id.et_pwd, password);
        enter(three, R.id.et_pwd_aga, password);
        three.findViewById(R.id.btn_register).performClick();
        // Registration ends by starting a screen, and its recorded intent is returned without
        // being launched.
        return nextStarted(register);
    }

    /** The view of the step, once it has been added. */
    private static View step(RegisterActivity register, Class<? extends Fragment> type) {
        // A one-element array lets the lambda pass the view out; the loop keeps the last matching
        // fragment that has a view.
        View[] view = new View[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : register.getSupportFragmentManager().getFragments()) {
                // A fragment with no view yet cannot be typed into, so the wait goes on.
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static void enter(View step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
    }

    /** Resend waits for the countdown, which starts again when the user comes back to the screen. */
    @Test
    public void resendWaitsForTheCountdownWhichGoesOnAfterLeaving() {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        View one = step(screen.get(), SignupOneFragment.class);
        enter(one, R.id.et_phone, newPhone());
        one.findViewById(R.id.btn_sendcode).performClick();
        Button resend = step(screen.get(), SignupTwoFragment.class).findViewById(R.id.btn_sendagain);
        // The button is disabled as soon as the code is sent and step two opens.
        assertFalse("no resend while counting down", resend.isEnabled());

        screen.pause().resume(); // e.g. to read the text message
        // After pause and resume the countdown must still run out, re-enabling the button with the
        // text 再次发送.
        waitFor("resend", () -> resend.isEnabled() && resend.getText().toString().equals("再次发送"));
    }

    /** The user leaves sign-up while the code is on its way; the reply that comes later is dropped. */
    @Test
    public void codeReplyAfterLeavingIsDropped() {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        View one = step(screen.get(), SignupOneFragment.class);
        String phone = newPhone();
        enter(one, R.id.et_phone, phone);
        one.findViewById(R.id.btn_sendcode).performClick();
        // The whole activity is torn down before the code reply can arrive.
        screen.pause().stop().destroy();
        // smsCode throws while no code exists for the phone yet, so those failures count as not
        // yet.
        waitFor("the code sent", () -> {
            try {
                return smsCode(phone) != null;
            } catch (Exception | AssertionError notYet) {
                return false;
            }
        });
        // Ten idle passes run any posted reply handling against the destroyed screen; the test
        // passes if none of it throws.
        for (int i = 0; i < 10; i++) {
            idle();
        }
    }

    /** A screen made again (a turn of the phone) shows the one step it had, not a second on top. */
    @Test
    public void recreatedScreenKeepsOneStep() {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        // recreate saves state and builds a new instance; the restored step must not be joined by
        // a freshly added one.
        screen.recreate();
        step(screen.get(), SignupOneFragment.class);
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
