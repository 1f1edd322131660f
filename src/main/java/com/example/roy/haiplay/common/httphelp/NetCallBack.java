/*
 * Adapts the library's text handler to three simpler abstract hooks. They are start, success with
 * only the response body, and failure with only the throwable, so status codes, headers and any
 * error body are dropped.
 */
package com.example.roy.haiplay.common.httphelp;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class NetCallBack extends TextHttpResponseHandler {
    public abstract void onMyStart();
    public abstract void onMySuccess(String response);
    public abstract void onMyFailure(Throwable throwable);
    @Override
    public void onStart() {
        onMyStart();
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onMySuccess(responseString);
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onMyFailure(throwable);
    }
}
