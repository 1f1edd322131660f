/*
 * Returns the shared Picasso loader, so every caller loads images through the same instance and
 * its caches.
 */
package com.example.roy.haiplay.common;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * 图片加载
 */
public class PicassoUtils {

    /**
     * 返回全局单例的 Picasso（Picasso.with 内部使用 Application Context）
     */
    public static Picasso getPicasso(Context context) {
        return Picasso.with(context);
    }
}
