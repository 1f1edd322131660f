/*
 * Exercises the input checks behind the forgot-password and password-confirm screens by clicking
 * with bad input and reading the latest toast. It also calls VerificationUtils.isStrEmpty
 * directly, with one-entry maps that pair a message with its field.
 */
package com.example.roy.haiplay.common;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.ForgetPwdActivity;
import com.example.roy.haiplay.activity.PwdConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import static com.example.roy.haiplay.TestSupport.*;
import static org.junit.Assert.*;

/**
 * The input rules of VerificationUtils that sign-up, password reset and the release
 * form rest on: each refusal toasts its reason and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationUtilsTest {

    @Test
    public void phoneCodeAndPasswordChecksToastTheirReason() {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        click(forget, R.id.btn_sendagain);
        assertEquals("请输入手机号", toast());
        // This number has eleven digits but starts with 2, and the next one has twelve digits.
        // Both are refused with the same message.
        type(forget, R.id.et_phone, "23800000000");
        click(forget, R.id.btn_sendagain);
        assertEquals("手机号格式不正确", toast());
        type(forget, R.id.et_phone, "138000000031");
        click(forget, R.id.btn_sendagain);
        assertEquals("手机号格式不正确", toast());
        click(forget, R.id.btn_next);
        assertEquals("请输入验证码", toast());
        // The send button stays enabled because every refused attempt sent nothing.
        assertTrue(forget.findViewById(R.id.btn_sendagain).isEnabled());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PwdConfirmActivity.class);
        PwdConfirmActivity confirm = open(PwdConfirmActivity.class, intent.putExtra("phone", newPhone()));
        click(confirm, R.id.btn_confirm);
        assertEquals("请输入密码", toast());
        type(confirm, R.id.et_pwd, "abc123");
        click(confirm, R.id.btn_confirm);
        assertEquals("请再次输入密码", toast());
        // "abc12" differs from "abc123" by its last character, which gives the mismatch message.
        type(confirm, R.id.et_pwd_aga, "abc12");
        click(confirm, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致", toast());
    }

    @Test
    public void isStrEmptyToastsTheFirstEmptyFieldInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, EditText> title = field(context, "活动主题不能为空", "骑行");
        Map<String, EditText> address = field(context, "活动地址不能为空", "");
        Map<String, EditText> time = field(context, "活动时间不能为空", "");
        // The check stops at the first empty field in argument order and returns false. Here that
        // is the address, so its message shows and the time field is never reached.
        assertFalse(VerificationUtils.isStrEmpty(context, title, address, time));
        assertEquals("活动地址不能为空", toast());
        address.get("活动地址不能为空").setText("东钱湖");
        time.get("活动时间不能为空").setText("2026-05-01");
        assertTrue(VerificationUtils.isStrEmpty(context, title, address, time));
        // With every field filled it returns true and shows no new toast, so the latest toast is
        // still the earlier one.
        assertEquals("活动地址不能为空", toast());
    }

    /**
     * Each map holds a single message-to-field pair, so the order of the arguments fixes the order
     * of the checks.
     */
    private static Map<String, EditText> field(Context context, String message, String text) {
        EditText editText = new EditText(context);
        editText.setText(text);
        return Collections.singletonMap(message, editText);
    }
}
