/*
 * Robolectric tests of AtyDetailsActivity against the backend, using fixed activity ids whose data
 * the assertions expect. openDetails opens the screen with an atyid extra and waits until the
 * title is filled, which shows the details reply has arrived. The follow test checks the log-in
 * gate first, then the toggle on the same screen and on fresh ones. The comment test checks the
 * 100-character limit in the comment dialog. The share test follows the popup's WeChat choice
 * through to WXEntryActivity.
 */
package com.example.roy.haiplay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.TestSupport;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.nextStarted;
import static com.example.roy.haiplay.TestSupport.screenText;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static com.example.roy.haiplay.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activity details: what GetActivityInfo shows, follow / unfollow, comments and their
 * length rule, the organiser link only for merchants, sharing to WeChat through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AtyDetailsActivityTest {

    /**
     * Id of the merchant that publishes activity ...0002; its page is opened with this id as the
     * busid extra.
     */
    static final String MERCHANT = "10000000-0000-0000-0000-000000000001";

    /** Opens details as the list rows do (extra "atyid") and waits for GetActivityInfo. */
    static AtyDetailsActivity openDetails(String atyid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyDetailsActivity.class).putExtra("atyid", atyid);
        AtyDetailsActivity details = TestSupport.open(AtyDetailsActivity.class, intent);
        // The title stays empty until the details reply is shown, so any text there means the
        // screen is filled.
        waitFor("details", () -> text(details, R.id.tv_aty_title).length() > 0);
        return details;
    }

    static String text(AtyDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDetailsAndOpensMerchantPage() {
        AtyDetailsActivity details = openDetails("20000000-0000-0000-0000-000000000002");
        assertEquals("天一广场周末音乐节", text(details, R.id.tv_aty_title));
        assertEquals("¥ 80", text(details, R.id.tv_aty_det_price));
        assertEquals("2026-05-09 19:00:00", text(details, R.id.tv_aty_det_time));
        assertEquals("海曙区天一广场", text(details, R.id.tv_aty_det_address));
        assertEquals("0574-87000001", text(details, R.id.tv_aty_det_tel));
        assertEquals("宁波甬城文化传播有限公司", text(details, R.id.tv_aty_det_zbf_name));
        assertEquals("凭票入场，禁止携带饮料。", text(details, R.id.tv_aty_det_prompt));
        Button category = details.findViewById(R.id.btn_arts);
        assertEquals("演出 · 展览", category.getText().toString());
        assertEquals("readable on its white fill", details.getResources().getColor(R.color.bg_home_item_btn_color),
                category.getCurrentTextColor());
        // The picture strip holds exactly one child for this activity.
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.ll_aty_det_pic)).getChildCount());
        String screen = screenText(details);
        // 票还有吗？ is a comment on this activity; screenText finds it wherever the comment list draws
        // it.
        assertTrue(screen, screen.contains("票还有吗？"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_aty_det_zbf_look).getVisibility());

        // Because this publisher is a merchant, the organiser row starts BusDetailsActivity.
        click(details, R.id.rl_Sponsor);
        Intent next = nextStarted(details);
        assertEquals(BusDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MERCHANT, next.getStringExtra("busid"));
    }

    /** A private publisher (role_type "0"): no arrow and the organiser row opens nothing; a free activity says 免费. */
    @Test
    public void privatePublisherHasNoMerchantPage() {
        AtyDetailsActivity details = openDetails("20000000-0000-0000-0000-000000000005");
        assertEquals("免费", text(details, R.id.tv_aty_det_price));
        assertEquals("王小明", text(details, R.id.tv_aty_det_zbf_name));
        assertEquals(View.GONE, details.findViewById(R.id.iv_aty_det_zbf_look).getVisibility());
        click(details, R.id.rl_Sponsor);
        TestSupport.idle();
        // Nothing was started, so for a private publisher the row opens no page.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** Following asks to log in first; logged in, it toggles 关注 / 已关注 and back. */
    @Test
    public void followToggles() {
        String atyid = "20000000-0000-0000-0000-000000000003";
        // Built through a controller rather than open, so the same screen can later be paused,
        // stopped and brought back.
        ActivityController<AtyDetailsActivity> guestScreen = Robolectric.buildActivity(AtyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AtyDetailsActivity.class).putExtra("atyid", atyid)).setup();
        AtyDetailsActivity guest = guestScreen.get();
        waitFor("details", () -> text(guest, R.id.tv_aty_title).length() > 0);
        click(guest, R.id.ll_collect);
        // As a guest, tapping follow starts the log-in screen instead of sending anything.
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        // The guest screen goes to the background while a separate LoginActivity logs in, as when
        // a user leaves to log in and comes back.
        guestScreen.pause().stop();
        TestSupport.login("13800000002", "123456");
        // back on the screen that asked, following now goes out as the logged-in user (and again to undo)
        guestScreen.restart().resume();
        // The first tap follows and the second undoes it, so the stored state ends as it began.
        click(guest, R.id.ll_collect);
        waitForToast("操作成功");
        String once = text(guest, R.id.tv_love);
        click(guest, R.id.ll_collect);
        waitFor("undone", () -> !text(guest, R.id.tv_love).equals(once));

        // A fresh screen reads the current state from the backend, so the test works whichever
        // state it starts in.
        AtyDetailsActivity details = openDetails(atyid);
        String first = text(details, R.id.tv_love);
        // Example: if the screen shows 关注, one tap must turn it into 已关注, and a second tap back
        // into 关注.
        String other = first.equals("关注") ? "已关注" : "关注";
        click(details, R.id.ll_collect);
        waitFor("toggle", () -> text(details, R.id.tv_love).equals(other));
        waitForToast("操作成功");
        // The icon follows the label: the _s resource for 已关注, the plain one for 关注.
        assertEquals(other.equals("已关注") ? R.mipmap.con_nav_collect_s : R.mipmap.con_nav_collect,
                shadowOf(details.findViewById(R.id.iv_love).getBackground()).getCreatedFromResId());
        click(details, R.id.ll_collect);
        waitFor("toggle back", () -> text(details, R.id.tv_love).equals(first));
        // One more fresh screen checks that the backend kept the final state, which equals the
        // starting one.
        assertEquals(first, text(openDetails(atyid), R.id.tv_love));
    }

    /** Over 100 characters only toasts; exactly 100 is sent and joins the comments. */
    @Test
    public void commentLengthRule() {
        TestSupport.login("13800000001", "123456");
        AtyDetailsActivity details = openDetails("20000000-0000-0000-0000-000000000004");
        click(details, R.id.ll_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_aty_comment);
        // The digits of nanoTime followed by 好玩 repeated 50 times, cut to 100 characters, so each
        // run's comment is unique and exactly at the limit.
        String hundred = (System.nanoTime() + "好玩".repeat(50)).substring(0, 100);
        // 101 characters, one over the limit.
        field.setText(hundred + "!");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The limit toast is checked without idling, so it is shown during the click itself, and
        // the dialog stays open.
        assertEquals("输入的字数超出限制", TestSupport.toast());
        assertTrue(dialog.isShowing());

        field.setText(hundred);
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitForToast("操作成功");
        assertFalse(dialog.isShowing());
        ListView comments = details.findViewById(R.id.mlv_det_comment);
        // The new comment shows in the list, and so does the logged-in user's nickname.
        waitFor("comment row", () -> screenText(details).contains(hundred));
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertTrue(screenText(details).contains(PreferenceUtils.getString("nickname", "")));
    }

    /** 分享 → 微信好友: the WeChat stand-in answers through WXEntryActivity, which toasts 分享成功. */
    @Test
    public void sharesToWeChat() {
        AtyDetailsActivity details = openDetails("20000000-0000-0000-0000-000000000001");
        click(details, R.id.img_right);
        // The share button's popup is taken as the latest popup window the application knows of.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_share_wx_friend).performClick();
        // The WeChat reply comes back as an intent for WXEntryActivity, started from the details
        // screen.
        Intent reply = nextStarted(details);
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        // The reply intent is opened by hand, as the system would deliver it.
        TestSupport.open(WXEntryActivity.class, reply);
        waitForToast("分享成功");
        // Choosing a share target also closed the popup.
        assertFalse(popup.isShowing());
    }
}
