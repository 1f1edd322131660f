/*
 * Drives the login screen under Robolectric against the HTTP service the app calls. One test
 * enters the Me tab and taps the user name to reach LoginActivity, then logs in; the other logs in
 * with a wrong password. Success is judged by the MainActivity intent, both screens finishing, and
 * the token, nickname, sex and avatar in PreferenceUtils. Failure is judged by the server's toast,
 * the latest dialog no longer showing, no started screen and an empty token.
 */
package com.example.roy.haiplay.activity;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Log in: the Me tab's name opens LoginActivity; UserLogin stores the user and returns to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void reset() {
        // Both statics are reset so that each test starts with no screen recorded in them from an
        // earlier test in the same run.
        MainActivity.activityInstance = null;
        LoginActivity.activityInstance = null;
    }

    @Test
    public void logInFromMeTabStoresUserAndReturnsToMain() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_layout_btn_my);
        // Runs the tab switch on the main looper so that the Me tab's tv_username is in place
        // before it is clicked.
        idle();
        click(main, R.id.tv_username);
        LoginActivity login = (LoginActivity) openNext(main);
        type(login, R.id.et_value_account, "13800000002");
        type(login, R.id.et_value_pwd, "123456");
        click(login, R.id.tv_btn_login);

        // A good login starts MainActivity afresh and finishes both itself and the earlier main
        // screen.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
        assertNotEquals("", PreferenceUtils.getString("token", ""));
        assertEquals("小王", PreferenceUtils.getString("nickname", null));
        assertEquals("男", PreferenceUtils.getString("sex", null));
        assertTrue(PreferenceUtils.getString("avatar", "").endsWith("/upload/seed/wang.png"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_value_account, "13800000002");
        type(login, R.id.et_value_pwd, "654321");
        click(login, R.id.tv_btn_login);

        waitForToast("密码错误");
        // The dialog shown while the request runs must be gone once the error reply has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The empty default means the failed attempt stored no token.
        assertEquals("", PreferenceUtils.getString("token", ""));
    }
}
