/*
 * Creates the WeChat SDK handle and fetches an access token and openid over HTTP. getInstance
 * lazily builds one shared helper, initWXAPI makes and registers an IWXAPI, and getAccess_Token
 * hands back an empty WxBaseInfo that its success callback fills in later.
 */
package com.example.roy.haiplay.help;

import android.content.Context;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.NetCallBack;
import com.example.roy.haiplay.model.WxBaseInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录帮助类
 */

public class WXHelper {
    private static volatile WXHelper instance;

    private WXHelper() {}

    public static WXHelper getInstance() {
        // The helper is built only while the field is still null, so later calls return that same
        // object.
        if (instance == null) {
            instance = new WXHelper();
        }
        return instance;
    }

    public IWXAPI initWXAPI(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
        // Registers under the same id string passed to createWXAPI just above; each call creates a
        // new handle.
        api.registerApp("YOUR_WEIXIN_APP_ID");
        return api;
    }

    /**
     * Returns at once; the reply fills in the returned info's token and openid when it comes. The
     * toasts are shown from the callbacks, which may run after this method has returned, so
     * context must still be able to show them then.
     */
    public WxBaseInfo getAccess_Token(final Context context, String requestUrl) {
        final WxBaseInfo mWxBaseInfo = new WxBaseInfo();
        try {
            AsyncUntils.get(requestUrl, new NetCallBack() {

                @Override
                public void onMyStart() {

                }

                @Override
                public void onMySuccess(String tempResult) {
                    // Any reply text containing "errcode" anywhere counts as an error: only a
                    // toast is shown, and the returned info keeps its unset token and openid.
                    if (!tempResult.contains("errcode")) {
                        WxBaseInfo info = JSON2Class.getGson().fromJson(tempResult, WxBaseInfo.class);
                        // Copies into mWxBaseInfo rather than replacing it, because the caller
                        // already holds that object from the earlier return.
                        mWxBaseInfo.setAccess_token(info.getAccess_token());
                        mWxBaseInfo.setOpenid(info.getOpenid());
                    } else {
                        Utils.getInstance().showLongToast(context, context.getString(R.string.program_error));
                    }
                }

                @Override
                public void onMyFailure(Throwable t) {
                    // On a network failure the returned info likewise stays empty.
                    Utils.getInstance().showLongToast(context, context.getString(R.string.network_error));
                }

            });

            return mWxBaseInfo;
        } catch (Exception e) {
            throw e;
        }

    }
}
