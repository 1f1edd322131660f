/*
 * Login screen: init sets the layout, binds the views, adjusts the header and gives the account
 * and password fields each a watcher paired with its delete icon. Tapping login posts phone and
 * password to the server. On success the token and basic profile go into preferences, any
 * MainActivity held statically is finished, a new one is started and this screen closes. The other
 * taps start a third-party authorization request, the register screen or the forgotten-password
 * screen. Every handler uses the static activityInstance as its Context, so each depends on init
 * having run.
 */
package com.example.roy.haiplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.help.WXHelper;
import com.example.roy.haiplay.model.UserInfoModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.MyTextWatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Static reference to the latest LoginActivity, assigned in init; it hides any inherited field
     * of the same name.
     */
    public static LoginActivity activityInstance;

    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.ll_right_fuc)
    LinearLayout llRightFuc;

    @Bind(R.id.ll_left_fuc)
    LinearLayout llLeftFuc;

    @Bind(R.id.et_value_account)
    EditText etValueAccount;

    @Bind(R.id.et_value_pwd)
    EditText etValuePwd;

    @Bind(R.id.tv_btn_login)
    TextView tvBtnLogin;

    @Bind(R.id.iv_btn_delete_account)
    ImageView ivBtnDeleteAccount;

    @Bind(R.id.iv_btn_delete_pwd)
    ImageView ivBtnDeletePwd;

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        // The content view must be set before ButterKnife.bind, because binding looks each
        // annotated view up in the current layout and fails on a missing one.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        tvTitleHeader.setText(getResources().getString(R.string.log_aty_login));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.log_aty_region));
        // The left header slot is hidden here, while the right slot is shown, relabeled and wired
        // to goRegister.
        llLeftFuc.setVisibility(View.GONE);

        activityInstance = this;

        // Each watcher gets the delete icon together with its EditText, one clear button per
        // input.
        MyTextWatcher textWatcher = new MyTextWatcher(ivBtnDeleteAccount, etValueAccount);
        etValueAccount.addTextChangedListener(textWatcher);

        MyTextWatcher passwordtextWatcher = new MyTextWatcher(ivBtnDeletePwd, etValuePwd);
        etValuePwd.addTextChangedListener(passwordtextWatcher);
    }

    @OnClick(R.id.tv_btn_login)
    public void btnLogin() {
        // The same dialog is handed to the response handler and is also dismissed in success.
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.login_ing));
        dialog.show();
        String strphone = etValueAccount.getText().toString();
        String strpwd = etValuePwd.getText().toString();
        RequestParams params = new RequestParams();
        // Field text is sent exactly as entered, so an empty field produces an empty parameter.
        params.add("phone", strphone);
        params.add("password", strpwd);
        AsyncUntils.post("https://www.appserver.example/InterfaceWebServise/ActivityWebServise.asmx/UserLogin", params, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                dialog.dismiss();
                // getString throws JSONException if token or userinfo is missing, and the
                // exception leaves success before any preference is written.
                String token = dataPacket.getString("token");
                Gson gson = JSON2Class.getGson();
                UserInfoModel userInfoModel = gson.fromJson(dataPacket.getString("userinfo"), new TypeToken<UserInfoModel>() {
                }.getType());
                PreferenceUtils.set("token", token);
                PreferenceUtils.set("nickname", userInfoModel.getNick_name());
                PreferenceUtils.set("sex", userInfoModel.getSex());
                PreferenceUtils.set("avatar", userInfoModel.getAvatar());

                // Any MainActivity still held statically is finished before a new one is started,
                // and finish then removes this login screen as well.
                if (MainActivity.activityInstance != null) {
                    MainActivity.activityInstance.finish();
                }
                //返回主页面
                Intent mainIntent = new Intent(activityInstance, MainActivity.class);
                startActivity(mainIntent);
                finish();

            }
        });

    }

    @OnClick(R.id.ll_wx_login)
    public void btnwxLogin() {
        // A new API object is created and stored in iwxapi on every tap; state is the OAuth value
        // echoed back with the authorization response.
        iwxapi = WXHelper.getInstance().initWXAPI(activityInstance);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        iwxapi.sendReq(req);
    }

    @OnClick(R.id.ll_right_fuc)
    public void goRegister() {
        ActivityManager.getInstance().start_Activity(activityInstance, RegisterActivity.class);
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword(){
        ActivityManager.getInstance().start_Activity(activityInstance,ForgetPwdActivity.class);

    }
}
