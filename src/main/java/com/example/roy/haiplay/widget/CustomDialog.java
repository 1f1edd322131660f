package com.example.roy.haiplay.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.example.roy.haiplay.R;

/**
 * 加载中对话框：转圈加一行提示文字
 */
public class CustomDialog extends Dialog {

    /**
     * The message is shown under the spinner. A tap outside does not close the dialog; the back key
     * still does unless the caller turns it off with setCancelable(false).
     */
    public CustomDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_custom_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        tvMessage.setText(message);
        setCanceledOnTouchOutside(false);
    }
}
