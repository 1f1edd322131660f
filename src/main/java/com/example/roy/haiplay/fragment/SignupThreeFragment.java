/*
 * Third signup step: takes the mobile number passed in the arguments, checks the password typed
 * twice, and posts the phone and password to a register endpoint. On a successful reply it stores
 * the returned token and profile fields in preferences. It then closes any open login or main
 * screen and starts a fresh main screen. The bound view fields are filled when the view is created
 * and cleared when it is destroyed.
 */
package com.example.roy.haiplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.LoginActivity;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.VerificationUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.model.UserInfoModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.MyTextWatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupThreeFragment extends BaseFragment {

    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_btn_delete)
    ImageView ivBtnDelete;
    @Bind(R.id.et_pwd_aga)
    EditText etPwdAga;
    @Bind(R.id.iv_btn_delete1)
    ImageView ivBtnDelete1;
    @Bind(R.id.btn_register)
    Button btnRegister;

    private String strMobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated without a parent, so no container layout params are applied; the
        // root is kept in mContentView and returned below.
        mContentView = inflater.inflate(R.layout.fragment_signup3, null);
        ButterKnife.bind(this, mContentView);//绑定全部的控件到此fragment上
        // Needs the "mobile" argument that the second step puts in the bundle; with no arguments
        // getArguments() returns null and this line throws.
        strMobile = getArguments().getString("mobile");
        init();
        return mContentView;
    }

    private void init(){
        // Each watcher pairs one field with its own delete icon, so the two icons work
        // independently.
        MyTextWatcher pwdWatcher = new MyTextWatcher(ivBtnDelete, etPwd);
        etPwd.addTextChangedListener(pwdWatcher);
        MyTextWatcher pwdAgaWatcher = new MyTextWatcher(ivBtnDelete1, etPwdAga);
        etPwdAga.addTextChangedListener(pwdAgaWatcher);
    }

    @OnClick(R.id.btn_register)
    public void btnRegister(){
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(), getResources().getString(R.string.ver_ing));
        dialog.show();
        String pwd = etPwd.getText().toString();
        String pwd_aga = etPwdAga.getText().toString();
        // The first check looks at the password alone and the second compares it with the repeated
        // entry; if either returns false, no request is sent.
        if(!VerificationUtils.checkPassword(mActivity, pwd)) {
        }else if(!VerificationUtils.checkPassword(mActivity, pwd, pwd_aga)){
        }else{
            RequestParams params = new RequestParams();
            params.add("phone", strMobile);
            params.add("password", pwd);
            AsyncUntils.post("https://api.example/InterfaceWebServise/ActivityWebServise.asmx/UserRegister", params, new DefaultJsonHttpResponseHandler(dialog) {
                @Override
                public void success(JSONObject dataPacket) throws JSONException {
                    if (getActivity() == null) { // the screen was left before the reply came
                        return;
                    }
                    dialog.dismiss();
                    // getString throws JSONException if "token" or "userinfo" is missing, and
                    // success passes that exception on because it declares it.
                    String token = dataPacket.getString("token");
                    Gson gson = JSON2Class.getGson();
                    // The userinfo value is read as text and parsed by Gson into UserInfoModel.
                    UserInfoModel userInfoModel = gson.fromJson(dataPacket.getString("userinfo"), new TypeToken<UserInfoModel>() {}.getType());
                    PreferenceUtils.set("token", token);
                    PreferenceUtils.set("nickname", userInfoModel.getNick_name());
                    PreferenceUtils.set("sex", userInfoModel.getSex());
                    PreferenceUtils.set("avatar", userInfoModel.getAvatar());
                    // Any login and main screens that are still open are finished first, so
                    // neither stays behind the new main screen.
                    if(LoginActivity.activityInstance != null){
                        LoginActivity.activityInstance.finish();
                    }
                    if(MainActivity.activityInstance != null){
                        MainActivity.activityInstance.finish();
                    }
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                    // The hosting signup activity is closed too, so pressing back does not return
                    // to it.
                    mActivity.finish();
                }
            });
        }
        // Runs on every path, including right after the request has been issued.
        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the view binder's unbind.
        ButterKnife.unbind(this);//解绑控件
    }
}
