/*
 * Sends GET and POST requests through one static AsyncHttpClient that every caller shares, so a
 * timeout set on it applies to all requests. Replies go to the handler passed in, which is either
 * a NetCallBack or a JsonHttpResponseHandler.
 */
package com.example.roy.haiplay.common.httphelp;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AsyncUntils {
    public static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    static {
        asyncHttpClient.setTimeout(1000);
    }

    public static void get(String url, NetCallBack callBack) {
        asyncHttpClient.get(url, callBack);
    }

    public static void post(String url, RequestParams requestParams, NetCallBack
            callBack) {
        asyncHttpClient.post(url, requestParams, callBack);
    }
    public static void post(String url, RequestParams params,JsonHttpResponseHandler jsonHttpResponseHandler){
        // Sets the same timeout on the shared client again before this overload posts.
        asyncHttpClient.setTimeout(1000);
        asyncHttpClient.post(url, params,jsonHttpResponseHandler);
    }
}
