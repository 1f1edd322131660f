/*
 * Stand-in for the WeChat SDK (a sign-in service): the base of every reply WeChat sends back to
 * the app.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * A reply from WeChat, carried to the app's entry activity in its intent's extras.
 */
public abstract class BaseResp {
    private static final String KEY_ERR_CODE = "wx_resp_err_code";
    private static final String KEY_TRANSACTION = "wx_resp_transaction";

    /** The outcome, one of {@link ErrCode}. */
    public int errCode;
    /** The request's transaction. */
    public String transaction;

    /**
     * Outcomes of a request.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    /**
     * @return the kind of request this replies to
     */
    public abstract int getType();

    /**
     * Writes this reply into bundle.
     */
    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    /**
     * Reads this reply from bundle, as {@link #toBundle(Bundle)} wrote it.
     */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}
