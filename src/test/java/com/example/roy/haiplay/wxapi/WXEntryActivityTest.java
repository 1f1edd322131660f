/*
 * Tests WeChat sign-in and sharing under Robolectric, where the WeChat SDK's sendReq answers at
 * once by starting WXEntryActivity with the reply in its extras. Each test opens LoginActivity,
 * triggers a request, opens the started entry activity and checks what it stored, started or
 * toasted. The JVM system property wechat.errCode picks the reply's outcome, and the static
 * activity instances are shared between tests, so setup and teardown reset both.
 */
package com.example.roy.haiplay.wxapi;

import android.content.Context;
import android.widget.ImageView;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.LoginActivity;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.help.WXHelper;
import com.example.roy.haiplay.model.WxBaseInfo;
import com.example.roy.haiplay.widget.SharePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat button of LoginActivity signs in through the WeChat stand-in and
 * WXEntryActivity (code, access token, user info, userLogin_other); share and cancel replies toast.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void reset() {
        // The static instances outlive a test, so a finished activity from an earlier test would
        // otherwise still be reachable here.
        MainActivity.activityInstance = null;
        LoginActivity.activityInstance = null;
    }

    @After
    public void answerOk() {
        // System properties persist across tests in the JVM; clearing this one restores errCode 0
        // (ERR_OK) for the next test.
        System.clearProperty("wechat.errCode");
    }

    @Test
    public void weChatLogInStoresUserAndOpensMain() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ll_wx_login);
        // The click's sendReq already started WXEntryActivity with a fresh code; this opens that
        // started activity.
        WXEntryActivity entry = (WXEntryActivity) openNext(login);

        assertEquals(MainActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
        assertNotEquals("", PreferenceUtils.getString("token", ""));
        assertEquals("1", PreferenceUtils.getString("wxlogin", null));
        assertTrue(PreferenceUtils.getString("nickname", "").startsWith("微信用户"));
        assertTrue(PreferenceUtils.getString("avatar", "").endsWith("/upload/wx/head.png"));
    }

    @Test
    public void shareAndCancelRepliesToast() {
        LoginActivity login = open(LoginActivity.class);
        share(login);
        assertEquals("分享成功", reply(login));
        // -2 is ERR_USER_CANCEL; a share reply with any non-zero code toasts the failure text.
        System.setProperty("wechat.errCode", "-2");
        share(login);
        assertEquals("分享失败", reply(login));
        // The property is still -2, so this sign-in is answered as a cancel and no code is sent.
        click(login, R.id.ll_wx_login);
        assertEquals("已取消微信登录", reply(login));
        // -4 is ERR_AUTH_DENIED.
        System.setProperty("wechat.errCode", "-4");
        click(login, R.id.ll_wx_login);
        assertEquals("微信登录失败", reply(login));
        // Neither cancelled nor denied sign-in may leave a token behind.
        assertEquals("", PreferenceUtils.getString("token", ""));
    }

    @Test
    public void helperFillsInTheTokenAndToastsAnError() {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID"
                + "&secret=YOUR_WX_APP_SECRET&grant_type=authorization_code&code=";
        Context app = RuntimeEnvironment.getApplication();
        WxBaseInfo info = WXHelper.getInstance().getAccess_Token(app, url + "abc");
        // The token arrives asynchronously into the returned info, so the test polls instead of
        // asserting at once.
        waitFor("the token", () -> info.getAccess_token() != null);
        assertTrue(info.getOpenid().startsWith("o"));

        // Nothing follows code=, and the test expects this request to end in an error toast.
        WXHelper.getInstance().getAccess_Token(app, url);
        waitForToast("操作失败，请稍后重试");
    }

    private static void share(LoginActivity activity) {
        SharePopupWindow popup = new SharePopupWindow(activity, WXHelper.getInstance().initWXAPI(activity),
                "20000000-0000-0000-0000-000000000001", new ImageView(activity));
        popup.showShareWindow();
        popup.getContentView().findViewById(R.id.tv_share_wx_friend).performClick();
    }

    /** Opens the entry activity WeChat started; returns its toast once it has finished. */
    private static String reply(LoginActivity login) {
        WXEntryActivity entry = (WXEntryActivity) openNext(login);
        idle();
        assertTrue(entry.isFinishing());
        // Unlike a successful sign-in, which opens MainActivity, share and failure replies start
        // nothing.
        assertNull(shadowOf(entry).getNextStartedActivity());
        return toast();
    }
}
