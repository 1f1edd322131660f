/*
 * Unpacks JSON replies whose "result" object holds a code and a detail. Code 200 passes the
 * "dataPacket" object to success, and 201 passes the whole reply. Any other code, or a parse
 * error, goes to error, which dismisses the optional dialog and shows a toast. Either failure
 * callback clears the network flag. The library then calls onFinish after success or failure, and
 * onFinish dismisses the dialog and shows the check-network toast when that flag is clear.
 */
package com.example.roy.haiplay.common.httphelp;

import android.content.Context;
import android.widget.Toast;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.widget.CustomDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultJsonHttpResponseHandler extends JsonHttpResponseHandler {
    private Context mContext;
    /**
     * Cleared by either onFailure, and read in onFinish to decide whether to show the network toast.
     */
    private Boolean network = true;
    private CustomDialog dialog;

    public DefaultJsonHttpResponseHandler(Context context) {
        mContext = context;
    }

    public DefaultJsonHttpResponseHandler(CustomDialog dialog) {
        mContext = App.context();
        this.dialog = dialog;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // Reset here so that a handler reused after an earlier failure does not show the
            // network toast again.
            network = true;
            JSONObject result = response.getJSONObject("result");
            int code = result.getInt("code");
            String detail = result.getString("detail");
            if (code == 200) {
                success(response.getJSONObject("dataPacket"));
            } else if (code == 201) {
                success(response);
            } else {
                error(detail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Missing keys or wrong value types end here with the parse-error string, and so does
            // a JSONException thrown from the subclass's success.
            error(mContext.getResources().getString(R.string.data_analysis_err));
        }
    }

    public abstract void success(JSONObject jsonObject) throws JSONException;

    public void error(String detail) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext.getApplicationContext(), detail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        // This overload does not dismiss the dialog itself, but onFinish still dismisses it
        // afterwards.
        network = false;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (dialog != null) {
            dialog.dismiss();
        }
        network = false;
    }



    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!network) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT).show();
        }
    }


}
