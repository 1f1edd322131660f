/*
 * Lets a signed-in user change the password. init inflates and binds the layout, reads the saved
 * token and attaches a watcher to each of the three fields, each paired with its delete icon.
 * Tapping confirm runs pwdEdit, which checks the new password and its repeat, and only then posts
 * the token, old password and new password to the server, closing the screen on success.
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

/**
 * 修改密码
 */
public class EditPwdActivity extends BaseActivity {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.iv_btn_old_delete)
    ImageView ivBtnOldDelete;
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
        setContentView(R.layout.activity_edit_pwd);
        ButterKnife.bind(this);
        tvTitleHeader.setText(R.string.edit_pwd);
        imgLeft.setVisibility(View.VISIBLE);

        // A missing preference yields an empty string, which is still sent as the token.
        token = PreferenceUtils.getString("token", "");

        MyTextWatcher tw0 = new MyTextWatcher(ivBtnOldDelete, etOldPwd);
        etOldPwd.addTextChangedListener(tw0);

        MyTextWatcher tw = new MyTextWatcher(ivBtnDelete, etPwd);
        etPwd.addTextChangedListener(tw);

        MyTextWatcher tw1 = new MyTextWatcher(ivBtnDelete1, etPwdAga);
        etPwdAga.addTextChangedListener(tw1);
    }

    @OnClick(R.id.btn_confirm)
    public void pwdEdit() {
        // The dialog is shown before validation, so both branches below must dismiss it.
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.pwd_confirm));
        dialog.show();

        String oldpwd = etOldPwd.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwd_aga = etPwdAga.getText().toString();
        //验证各个值非空并匹配
        if(VerificationUtils.checkPassword(activityInstance, pwd) && VerificationUtils.checkPassword(activityInstance, pwd, pwd_aga)){
            RequestParams params = new RequestParams();
            params.add("token", token);
            params.add("oldpassword", oldpwd);
            params.add("newpassword", pwd);
            AsyncUntils.post("https://www.api-host.example/InterfaceWebServise/ActivityWebServise.asmx/EditUserpassword", params, new DefaultJsonHttpResponseHandler(dialog) {

                @Override
                public void success(JSONObject dataPacket) throws JSONException {
                    dialog.dismiss();
                    // Finishes before the toast is shown; the toast still uses activityInstance as
                    // its context.
                    finish();
                    Utils.getInstance().showLongToast(activityInstance, getResources().getString(R.string.pwd_confirm_ok_i));
                }
            });
        } else {
            dialog.dismiss();
        }
    }
}
