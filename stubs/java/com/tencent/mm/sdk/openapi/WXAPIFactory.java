/*
 * Stand-in for the WeChat SDK (a sign-in service): makes the app's IWXAPI.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Makes {@link IWXAPI} handles.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * Same as {@link #createWXAPI(Context, String, boolean)} with checkSignature false.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * @param context        the context requests are sent from; its package names the entry
     *                       activity WeChat answers to
     * @param appId          the app's WeChat id
     * @param checkSignature whether WeChat's signature is checked (nothing to check here)
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context);
    }
}
