/*
 * Stand-in for the WeChat SDK (a sign-in service): the share request and its reply.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Share a message to a chat or to moments.
 */
public final class SendMessageToWX {
    private static final int TYPE = 2;

    private SendMessageToWX() {
    }

    /**
     * Asks WeChat to share a message.
     */
    public static class Req extends BaseReq {
        /** Share to a chat with a friend. */
        public static final int WXSceneSession = 0;
        /** Share to moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        /** {@link #WXSceneSession} or {@link #WXSceneTimeline}. */
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    /**
     * WeChat's answer to a share request.
     */
    public static class Resp extends BaseResp {

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
