/*
 * Stand-in for the WeChat SDK (a sign-in service): plays the WeChat app's part. There is no
 * WeChat here; sendReq answers at once by starting the app's wxapi.WXEntryActivity with the
 * reply in the extras, as the WeChat app would. The reply's errCode is 0 unless the Java system
 * property wechat.errCode says otherwise (e.g. -2 for a cancel).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * The {@link IWXAPI} {@link WXAPIFactory} makes.
 */
final class StandInWXAPI implements IWXAPI {
    private static final String KEY_TYPE = "wx_resp_type";

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * Answers req: a sign-in request gets the request's state and a fresh code, any other request
     * a plain reply; both carry the request's transaction.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        int errCode = Integer.parseInt(System.getProperty("wechat.errCode", "0"));
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.state = ((SendAuth.Req) req).state;
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                auth.code = UUID.randomUUID().toString().replace("-", "");
            }
            resp = auth;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = errCode;
        resp.transaction = req.transaction;

        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putInt(KEY_TYPE, resp.getType());
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(KEY_TYPE)) {
            return false;
        }
        BaseResp resp = new SendAuth.Resp();
        if (extras.getInt(KEY_TYPE) != resp.getType()) {
            resp = new SendMessageToWX.Resp();
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
