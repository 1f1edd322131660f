/*
 * Reads and writes string values in the app's default SharedPreferences through App.context(), so
 * callers need no Context of their own.
 */
package com.example.roy.haiplay.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.roy.haiplay.application.App;

/**
 * 本地键值存储（应用默认的 SharedPreferences）。
 * 保存的键：token、nickname、sex、avatar、wxlogin（登录信息），city、citycode、citystr、arealist（城市数据）。
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.context());
    }

    /**
     * 保存字符串，立即写入
     */
    public static void set(String key, String value) {
        // commit writes on the calling thread, so the value is stored by the time set returns.
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * 读取字符串，没有保存过时返回 defValue
     */
    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * 清除登录信息（退出登录），城市数据保留
     */
    public static void clear() {
        // Removes only the five login keys in one commit. Removing a key that was never saved
        // causes no error.
        getPreferences().edit().remove("token").remove("nickname").remove("sex").remove("avatar")
                .remove("wxlogin").commit();
    }
}
