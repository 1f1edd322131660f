/*
 * Keeps a Context for album screens. init stores the application context rather than the one
 * passed in, so no Activity is held.
 */
package com.example.roy.haiplay.common;

import android.content.Context;

/**
 * 相册相关界面使用的资源上下文
 */
public class Res {
    private static Context mContext;

    /**
     * 保存 Context（取其 Application Context）
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
