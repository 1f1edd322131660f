/*
 * Stand-in for the WeChat SDK (a sign-in service): the sign-in request and its reply, which
 * carries the code the app exchanges for an access token.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Sign in with WeChat.
 */
public final class SendAuth {
    private static final int TYPE = 1;

    private SendAuth() {
    }

    /**
     * Asks WeChat for a sign-in code.
     */
    public static class Req extends BaseReq {
        /** The rights asked for, e.g. "snsapi_userinfo". */
        public String scope;
        /** Returned unchanged in the reply's state. */
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    /**
     * WeChat's answer to a sign-in request.
     */
    public static class Resp extends BaseResp {
        private static final String KEY_CODE = "wx_auth_code";
        private static final String KEY_STATE = "wx_auth_state";

        /** The code to exchange for an access token; set when errCode is ERR_OK. */
        public String code;
        /** The request's state. */
        public String state;

        public Resp() {
        }

        /**
         * Reads a reply from the extras of the intent WeChat started the entry activity with.
         */
        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_CODE, code);
            bundle.putString(KEY_STATE, state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(KEY_CODE);
            state = bundle.getString(KEY_STATE);
        }
    }
}
