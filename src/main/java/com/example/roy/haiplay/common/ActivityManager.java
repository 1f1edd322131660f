/*
 * Starts activities for callers, with or without waiting for a result, turning each
 * BasicNameValuePair into a string extra keyed by its name; both start methods build their intent
 * through buildIntent. It is a lazily created singleton with no state.
 */
package com.example.roy.haiplay.common;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;

/**
 * 界面跳转管理：启动 Activity 时把每个键值对作为字符串 extra 传过去。
 */
public class ActivityManager {
    private static volatile ActivityManager instance;

    private ActivityManager() {}

    public static ActivityManager getInstance() {
        // The object holds no fields, so an extra instance created by a race would behave the
        // same.
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 启动 cls，每个 pair 以 getName() 为键、getValue() 为值放进 Intent
     */
    public void start_Activity(Activity activity, Class<?> cls, BasicNameValuePair... pairs) {
        activity.startActivity(buildIntent(activity, cls, pairs));
    }

    /**
     * 同 start_Activity，但以 requestCode 等待结果，回到 activity 的 onActivityResult
     */
    public void start_ActivityForResult(Activity activity, Class<?> cls, int requestCode, BasicNameValuePair... pairs) {
        activity.startActivityForResult(buildIntent(activity, cls, pairs), requestCode);
    }

    /**
     * 结束 activity
     */
    public void finish(Activity activity) {
        activity.finish();
    }

    private Intent buildIntent(Activity activity, Class<?> cls, BasicNameValuePair... pairs) {
        Intent intent = new Intent(activity, cls);
        // With no pairs the varargs array is empty and the intent carries no extras; a later pair
        // with a repeated name overwrites an earlier one.
        for (BasicNameValuePair pair : pairs) {
            intent.putExtra(pair.getName(), pair.getValue());
        }
        return intent;
    }
}
