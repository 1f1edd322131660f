/*
 * Checks form input one field at a time. Each check shows a short toast with the first problem it
 * finds and returns false, so chaining the checks with && stops at the first failing field.
 */
package com.example.roy.haiplay.common;

import android.content.Context;
import android.widget.EditText;

import java.util.Map;

/**
 * 输入校验：通过返回 true；不通过时提示原因并返回 false
 */
public class VerificationUtils {

    /**
     * 手机号：非空，且为 1 开头的 11 位数字
     */
    public static boolean checkMobile(Context context, String mobile) {
        if (mobile == null || mobile.equals("")) {
            Utils.getInstance().showShortToast(context, "请输入手机号");
            return false;
        }
        // matches needs the whole string to fit: a "1" and then exactly ten digits. "12345678901"
        // passes, while "1234567890" (ten digits) and "+8612345678901" fail.
        if (!mobile.matches("^1\\d{10}$")) {
            Utils.getInstance().showShortToast(context, "手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 验证码：非空
     */
    public static boolean checkCode(Context context, String code) {
        if (code == null || code.equals("")) {
            Utils.getInstance().showShortToast(context, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 密码：非空
     */
    public static boolean checkPassword(Context context, String password) {
        if (password == null || password.equals("")) {
            Utils.getInstance().showShortToast(context, "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 两次输入的密码：再次输入非空且与第一次相同
     */
    public static boolean checkPassword(Context context, String password, String again) {
        // Only again is checked for emptiness here, so password is expected to have passed the
        // one-argument check first.
        if (again == null || again.equals("")) {
            Utils.getInstance().showShortToast(context, "请再次输入密码");
            return false;
        }
        // A null password makes equals return false, which shows the mismatch toast.
        if (!again.equals(password)) {
            Utils.getInstance().showShortToast(context, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 按传入顺序检查每个输入框，键是为空时的提示文字，值是要检查的输入框。
     * 全部有内容返回 true；遇到第一个为空的输入框时提示它的键并返回 false。
     */
    @SafeVarargs
    public static boolean isStrEmpty(Context context, Map<String, EditText>... maps) {
        // Entries are checked in each map's iteration order. A HashMap has no defined order, so a
        // LinkedHashMap decides which message shows first.
        for (Map<String, EditText> map : maps) {
            for (Map.Entry<String, EditText> entry : map.entrySet()) {
                // Only an empty string fails, so a field holding just spaces counts as filled.
                if (entry.getValue().getText().toString().equals("")) {
                    Utils.getInstance().showShortToast(context, entry.getKey());
                    return false;
                }
            }
        }
        return true;
    }
}
