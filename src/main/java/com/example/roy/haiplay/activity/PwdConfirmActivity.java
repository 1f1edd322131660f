/*
 * Screen for setting a new password: the user types it twice, and pwdEdit checks both entries. It
 * then posts the phone number from the launching intent together with the new password. On success
 * it opens LoginActivity and shows a toast. Views and the confirm click are bound in init, so
 * pwdEdit cannot fire before init has run.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.VerificationUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.MyTextWatcher;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdConfirmActivity extends BaseActivity {

    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_btn_delete)
    ImageView ivBtnDelete;
    @Bind(R.id.et_pwd_aga)
    EditText etPwdAga;
    @Bind(R.id.iv_btn_delete1)
    ImageView ivBtnDelete1;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
    }

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view inside it.
        setContentView(R.layout.activity_pwd_confirm);
        ButterKnife.bind(this);
        imgLeft.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getString(R.string.find_pwd));
        token = PreferenceUtils.getString("token", "");
        // Each MyTextWatcher takes one delete icon and one field, so each of the two password
        // fields gets its own instance.
        MyTextWatcher mtw = new MyTextWatcher(ivBtnDelete, etPwd);
        etPwd.addTextChangedListener(mtw);
        mtw = new MyTextWatcher(ivBtnDelete1, etPwdAga);
        etPwdAga.addTextChangedListener(mtw);
    }

    @OnClick(R.id.btn_confirm)
    public void pwdEdit() {
        // The progress dialog is shown before validation, so each path must close it: the else
        // branch below does so directly, and the success callback dismisses it after the request.
        // The handler also receives the dialog.
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.pwd_confirm));
        dialog.show();
        String pwd = etPwd.getText().toString();
        String pwd_aga = etPwdAga.getText().toString();
        // Because of &&, the second check, which also takes the repeated entry, runs only when the
        // first one passes. If either check fails, no request is sent.
        if (VerificationUtils.checkPassword(activityInstance, pwd) && VerificationUtils.checkPassword(activityInstance, pwd, pwd_aga)) {
            RequestParams params = new RequestParams();
            // The phone number is not entered on this screen; it has to arrive as the "phone"
            // extra of the intent that started the activity.
            params.add("phone", getIntent().getStringExtra("phone"));
            params.add("newpassword", pwd);
            AsyncUntils.post("https://api.example/InterfaceWebServise/ActivityWebServise.asmx/Forgetpassword", params, new DefaultJsonHttpResponseHandler(dialog) {
                @Override
                public void success(JSONObject dataPacket) throws JSONException {
                    dialog.dismiss();
                    ActivityManager.getInstance().start_Activity(activityInstance, LoginActivity.class);
                    Utils.getInstance().showLongToast(activityInstance, getResources().getString(R.string.pwd_confirm_ok));
                }
            });
        } else {
            dialog.dismiss();
        }
    }
}
