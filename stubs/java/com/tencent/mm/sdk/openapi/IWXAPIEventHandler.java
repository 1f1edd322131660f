/*
 * Stand-in for the WeChat SDK (a sign-in service): what receives the requests and replies WeChat
 * delivers to the app.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Handles what {@link IWXAPI#handleIntent} finds in an intent from WeChat.
 */
public interface IWXAPIEventHandler {

    /**
     * A request WeChat sends to the app.
     */
    void onReq(BaseReq baseReq);

    /**
     * WeChat's reply to a request the app sent.
     */
    void onResp(BaseResp baseResp);
}
