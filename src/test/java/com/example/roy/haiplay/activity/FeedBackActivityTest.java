/*
 * Walks from MainActivity's Me tab to FeedBackActivity and presses its send button twice. With
 * empty text the button only toasts and the screen stays open; with text the screen finishes once
 * the server reply comes, then toasts its success text.
 */
package com.example.roy.haiplay.activity;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static com.example.roy.haiplay.TestSupport.click;
import static com.example.roy.haiplay.TestSupport.idle;
import static com.example.roy.haiplay.TestSupport.login;
import static com.example.roy.haiplay.TestSupport.open;
import static com.example.roy.haiplay.TestSupport.openNext;
import static com.example.roy.haiplay.TestSupport.toast;
import static com.example.roy.haiplay.TestSupport.type;
import static com.example.roy.haiplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback: Me → FeedBackActivity; empty text only toasts, text is stored by AddFeedbackinfo. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void emptyTextToastsAndTextIsSent() {
        // A static field, cleared so nothing left by an earlier test carries into this one.
        HomeFragment.activityFragment = null;
        // ButterKnife drops a click made while its static flag is false. Forcing the flag true
        // makes the first click count.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        login("13800000003", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_layout_btn_my);
        // Runs the tab switch and ButterKnife's posted re-enable before the next click, which the
        // debouncer would otherwise drop.
        idle();
        click(main, R.id.rl_feedback);
        FeedBackActivity feedback = (FeedBackActivity) openNext(main);

        click(feedback, R.id.btn_feedback);
        assertEquals("反馈内容不能为空", toast());
        assertFalse(feedback.isFinishing());
        // Run again, so the second press of the button is not debounced.
        idle();

        type(feedback, R.id.et_fb, "活动列表能按日期筛选吗？");
        click(feedback, R.id.btn_feedback);
        // Finishing happens only after the network reply, so it is awaited.
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }
}
