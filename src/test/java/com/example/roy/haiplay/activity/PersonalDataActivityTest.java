/*
 * Tests PersonalDataActivity, reached from the Me tab's avatar, and the screens it opens for
 * nickname, sex, birthday and password. Before each test a new phone number is registered by a
 * direct HTTP POST to UserRegister and then logged in, so saved changes never touch another test's
 * user. One test saves each field, checks the toast and PreferenceUtils, and then cycles the
 * screen from pause to resume to see the values shown again. Another walks the password form's
 * local checks and the server's refusal before a good change. The last recreates the screen while
 * the birthday picker is open.
 */
package com.example.roy.haiplay.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.idle;
import static com.example.roy.haiplay.TestSupport.login;
import static com.example.roy.haiplay.TestSupport.newPhone;
import static com.example.roy.haiplay.TestSupport.nextStarted;
import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.openNext;
import static com.example.roy.haiplay.TestSupport.toast;
import static com.example.roy.haiplay.TestSupport.type;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static com.example.roy.haiplay.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Personal data: from the Me tab's avatar, the nickname (RenewInfoActivity), sex
 * (UpSexActivity), birthday (DatePickerView) and password (EditPwdActivity) are saved through the
 * backend stand-in and shown. Each test signs up its own user.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    /**
     * The number registered for this test; it gives the default nickname and is used for the final
     * login.
     */
    private String phone;

    @Before
    public void signUpAndLogIn() throws Exception {
        // Static state cleared so that no date from an earlier test carries over.
        PersonalDataActivity.currentDate = null;
        // ButterKnife ignores clicks until the main looper has run its re-enabling post; an earlier
        // test that ended right after a click leaves that post undone
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        HomeFragment.activityFragment = null;
        phone = newPhone();
        // Registers straight through the web service instead of the sign-up screens, which
        // RegisterActivityTest covers.
        HttpURLConnection post = (HttpURLConnection) new URL(
                "http://api.example/InterfaceWebServise/ActivityWebServise.asmx/UserRegister").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("phone=" + phone + "&password=123456").getBytes(StandardCharsets.UTF_8));
        // Reading the reply to its end makes the registration finish before login uses the new
        // account.
        try (InputStream in = post.getInputStream()) {
            in.readAllBytes();
        }
        login(phone, "123456");
    }

    @Test
    public void savesNicknameSexAndBirthdayAndShowsThemOnReturn() {
        ActivityController<PersonalDataActivity> data = fromMeAvatar();
        PersonalDataActivity screen = data.get();
        // A new user's default nickname is 用户 followed by the phone from index 7, which is the
        // last four digits of an 11-digit number; the default sex is 保密.
        assertEquals("用户" + phone.substring(7), text(screen, R.id.tv_nickname));
        assertEquals("保密", text(screen, R.id.tv_sex));

        click(screen, R.id.rl_nickname);
        RenewInfoActivity renew = (RenewInfoActivity) openNext(screen);
        assertEquals("用户" + phone.substring(7), text(renew, R.id.et_lable_value));
        String name = "新昵称" + phone.substring(7);
        type(renew, R.id.et_lable_value, name);
        click(renew, R.id.tv_btn_comfig);
        // The edit screen finishes only after the save, so the toast and the stored nickname are
        // checked after that.
        waitFor("nickname saved", renew::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals(name, PreferenceUtils.getString("nickname", ""));

        click(screen, R.id.rl_sex);
        UpSexActivity sex = (UpSexActivity) openNext(screen);
        assertEquals(View.VISIBLE, sex.findViewById(R.id.iv_no).getVisibility());
        click(sex, R.id.rl_woman);
        waitFor("sex saved", sex::isFinishing);
        assertEquals("女", PreferenceUtils.getString("sex", ""));

        click(screen, R.id.rl_birthday);
        // Runs the click's posted work so that the date picker dialog exists before it is fetched.
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March; the text below shows it zero-padded
        // as 03, and the day as 05.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("birthday shown", () -> "1990年03月05日".equals(text(screen, R.id.tv_birthday)));

        // A full pause, stop, restart and resume, as when returning from another screen; the
        // fields must still show the saved values afterwards.
        data.pause().stop().restart().resume();
        assertEquals(name, text(screen, R.id.tv_nickname));
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("1990年03月05日", text(screen, R.id.tv_birthday));

        // the picker opens again on the saved birthday (its months count from 0)
        click(screen, R.id.rl_birthday);
        idle();
        DatePicker reopened = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // Month reads 2 again, so the stored birthday text was turned back into the picker's
        // March.
        assertEquals("1990-2-5", reopened.getYear() + "-" + reopened.getMonth() + "-" + reopened.getDayOfMonth());
    }

    @Test
    public void changesPasswordAfterItsChecksAndTheServersRefusal() {
        PersonalDataActivity screen = fromMeAvatar().get();
        click(screen, R.id.rl_pwd);
        EditPwdActivity pwd = (EditPwdActivity) openNext(screen);

        // Only the old password is filled in, so the first confirm stops on the empty new
        // password.
        type(pwd, R.id.et_old_pwd, "123456");
        confirm(pwd);
        assertEquals("请输入密码", toast());
        type(pwd, R.id.et_pwd, "654321");
        type(pwd, R.id.et_pwd_aga, "654320");
        confirm(pwd);
        assertEquals("两次输入的密码不一致", toast());

        // A wrong old password with a matching new pair, 654321 twice, passes the local checks;
        // the server then refuses it and the screen stays open.
        type(pwd, R.id.et_old_pwd, "000000");
        type(pwd, R.id.et_pwd_aga, "654321");
        confirm(pwd);
        waitForToast("原密码错误");
        assertFalse(pwd.isFinishing());

        type(pwd, R.id.et_old_pwd, "123456");
        confirm(pwd);
        waitFor("password changed", pwd::isFinishing);
        assertEquals("密码修改成功", toast());

        // The token is cleared so that the login below signs in afresh with the new password.
        PreferenceUtils.set("token", "");
        login(phone, "654321");
    }

    /** A rotation with the birthday picker open makes the screen again; the picker opens once more. */
    @Test
    public void recreatesWithTheBirthdayPickerOpen() {
        ActivityController<PersonalDataActivity> data = fromMeAvatar();
        click(data.get(), R.id.rl_birthday);
        idle();
        // Rebuilds the activity as a configuration change does, with the dialog showing at that
        // moment.
        data.recreate();
        // data.get() now returns the new instance, so the click goes to the rebuilt screen.
        click(data.get(), R.id.rl_birthday);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks 确定 and lets ButterKnife's click debouncing take the next click. */
    private static void confirm(EditPwdActivity pwd) {
        click(pwd, R.id.btn_confirm);
        idle();
    }

    /** The Me tab's avatar opens the personal data screen; returns its controller to come back to it. */
    private static ActivityController<PersonalDataActivity> fromMeAvatar() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_layout_btn_my);
        idle();
        click(main, R.id.iv_user_header);
        Intent next = nextStarted(main);
        assertEquals(PersonalDataActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume with the captured intent; the controller is returned
        // so that tests can drive later lifecycle steps.
        return Robolectric.buildActivity(PersonalDataActivity.class, next).setup();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
