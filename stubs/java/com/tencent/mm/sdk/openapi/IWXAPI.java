/*
 * Stand-in for the WeChat SDK (a sign-in service): the app's handle on WeChat, for sign-in and
 * sharing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Sends requests to WeChat and reads its replies. Made by {@link WXAPIFactory}.
 */
public interface IWXAPI {

    /**
     * Registers the app id with WeChat.
     *
     * @return whether it was registered
     */
    boolean registerApp(String appId);

    /**
     * Sends req to WeChat, which answers by starting the app's wxapi.WXEntryActivity.
     *
     * @return whether the request was sent
     */
    boolean sendReq(BaseReq req);

    /**
     * Reads the reply WeChat put in intent and hands it to handler's onResp.
     *
     * @return false when intent holds no reply
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
