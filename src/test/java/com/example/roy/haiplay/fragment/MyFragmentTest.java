/*
 * Tests MainActivity's Me tab logged out and logged in, log-out, the version check, and a version
 * reply that arrives after the activity is destroyed. reset clears the static activity instances
 * before each test. meTab empties the started-activity queue first, so each nextStarted call sees
 * only intents started by this test's clicks, one per call. TestSupport.login signs in before the
 * activity opens, so the tab shows the user from its first layout.
 */
package com.example.roy.haiplay.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.TestSupport;
import com.example.roy.haiplay.activity.LoginActivity;
import com.example.roy.haiplay.activity.RegionActivity;
import com.example.roy.haiplay.activity.StartPageActivity;
import com.example.roy.haiplay.common.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab (MyFragment): logged out every row asks to log in; logged in it shows the
 * user, logs out, and checks the version (GetVersioninfo) against the installed one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void reset() {
        // These static fields would otherwise still point at activities from earlier tests.
        MainActivity.activityInstance = null;
        LoginActivity.activityInstance = null;
    }

    @Test
    public void loggedOutEveryRowAsksToLogIn() {
        MainActivity main = meTab();
        assertEquals("未登录", text(main, R.id.tv_username));
        assertEquals(View.GONE, main.findViewById(R.id.ll_sex).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_backapp).getVisibility());
        // nextStarted takes one intent per tap, so each row is checked against its own started
        // screen.
        for (int row : new int[]{R.id.tv_username, R.id.iv_user_header, R.id.rl_myfollow, R.id.rl_organizeaty,
                R.id.rl_feedback, R.id.rl_versionstest, R.id.rl_aboutas}) {
            click(main, row);
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void loggedInShowsUserAndLogOutClearsIt() {
        TestSupport.login("13800000002", "123456");
        MainActivity main = meTab();
        assertEquals("小王", text(main, R.id.tv_username));
        assertEquals("男", text(main, R.id.tv_sex));
        // The gender icon is checked by the resource id it was created from.
        assertEquals(R.mipmap.personal_m, shadowOf(((ImageView) main.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());
        ImageView avatar = main.findViewById(R.id.iv_user_header);
        waitFor("avatar", () -> { // Picasso hands its pictures over in timed batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The avatar counts as loaded once its drawable's class name is PicassoDrawable.
            return avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });

        nextStarted(open(StartPageActivity.class)); // keeps the city and the city list
        click(main, R.id.rl_backapp);
        // Log-out needs the confirm button in the dialog; the tap alone does not log out.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("未登录", text(main, R.id.tv_username));
        assertEquals(View.GONE, main.findViewById(R.id.ll_sex).getVisibility());
        // Token and nickname are both emptied, not just hidden from the screen.
        assertEquals("", PreferenceUtils.getString("token", ""));
        assertEquals("", PreferenceUtils.getString("nickname", ""));
        // the city stays, and the city screen still lists the cities
        assertEquals("宁波市", PreferenceUtils.getString("city", ""));
        // The city screen must still list 宁波市 and then 杭州市.
        assertTrue(screenText(open(RegionActivity.class)).contains("宁波市\n杭州市\n"));
        click(main, R.id.rl_myfollow);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void versionCheckComparesWithInstalledVersion() {
        TestSupport.login("13800000001", "123456");
        MainActivity main = meTab();
        click(main, R.id.rl_versionstest);
        waitForToast("已经是最新版本咯~");

        // Lowering the installed versionName to 0.9 makes the server's version newer, so the check
        // offers an update.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "0.9";
        click(main, R.id.rl_versionstest);
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog text comes from the version reply.
        assertEquals("1.修复了一些问题\n2.优化了使用体验", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        TextView ok = update.findViewById(R.id.btn_ok);
        assertEquals("更新", ok.getText().toString());
        ok.performClick();
        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // 更新 opens a VIEW intent on the download address from the reply.
        assertEquals("http://www.app.example/upload/app.apk", download.getDataString());
    }

    @Test
    public void versionReplyAfterLeavingTheScreenIsDropped() {
        TestSupport.login("13800000001", "123456");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragmentTest.settle("home", () -> true);
        click(screen.get(), R.id.ll_layout_btn_my);
        screen.get().findViewById(R.id.rl_versionstest).performClick();
        // The activity is destroyed while the version request is still under way.
        screen.pause().stop().destroy();
        // Always-true condition: this drains the late reply, and the test passes if dropping it
        // throws nothing.
        HomeFragmentTest.settle("the version reply", () -> true);
    }

    /** MainActivity on its Me tab, with nothing started before it left in the queue. */
    private static MainActivity meTab() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_layout_btn_my);
        // Lets the tab switch finish before the caller reads the tab.
        idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
