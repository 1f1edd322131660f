/*
 * Gathers small helpers used across screens: toasts, a timestamp for file names, screen width and
 * dp conversion, the app version, date display and a login check based on the saved token. Toasts,
 * login, date and dp calls go through the lazily created singleton, and the rest are static.
 */
package com.example.roy.haiplay.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.example.roy.haiplay.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：提示、时间、屏幕、版本、登录判断
 */
public class Utils {
    private static volatile Utils instance;

    private Utils() {}

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 当前时间，格式 yyyyMMddHHmmssSSS（精确到毫秒），用作图片文件名，例如 "20160610125342467"
     */
    public static String getNowTime() {
        // A new formatter is made on each call because SimpleDateFormat holds mutable state. Two
        // calls in the same millisecond give the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 应用的版本名（versionName），取不到时返回 ""
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers get an empty string instead of an exception when the package lookup fails.
            return "";
        }
    }

    /**
     * 是否已登录：保存了非空的 token
     */
    public boolean isLogin() {
        // A saved empty token counts as logged out, the same as no token, because the default is
        // also empty.
        return !PreferenceUtils.getString("token", "").equals("");
    }

    /**
     * 已登录返回 true；未登录时打开登录界面并返回 false
     */
    public boolean isLoginForAty(Activity activity) {
        if (isLogin()) {
            return true;
        }
        // Only starts the login screen and returns false at once. The caller has to stop its own
        // action.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * 把 "yyyy-MM-dd" 格式的日期转换成 "yyyy年MM月dd日"，例如 "1990-03-5" 变成 "1990年03月05日"；
     * 无法解析时原样返回
     */
    public String strDateToStr(String date) {
        // SimpleDateFormat is lenient by default, so "1990-03-5" parses and out-of-range days roll
        // over: "1990-02-30" gives "1990年03月02日".
        SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat to = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            return to.format(from.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * dp 转 px（四舍五入）
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 3dp
        // at density 1.5 is 4.5, plus 0.5 is 5.0, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
