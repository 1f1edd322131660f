/*
 * First sign-up step. The user types a phone number, and sendCode checks it and asks the server to
 * send a verification code. On a 200 result, SignupTwoFragment is added with that number as its
 * "mobile" argument. Views come from ButterKnife in onCreateView and are released in
 * onDestroyView, and init attaches a text watcher tying the delete icon to the phone field.
 */
package com.example.roy.haiplay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.VerificationUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.NetCallBack;
import com.example.roy.haiplay.model.ResultModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.MyTextWatcher;
import com.loopj.android.http.RequestParams;

public class SignupOneFragment extends BaseFragment {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_sendcode)
    Button btnSendcode;
    @Bind(R.id.iv_btn_delete)
    ImageView ivBtnDelete;

    /**
     * Written on each tap and read later in the network callback, so the number passed to the next
     * step is the one from the latest tap.
     */
    private String strMobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.fragment_signup, null);
        ButterKnife.bind(this, mContentView);
        init();
        return mContentView;
    }

    private void init() {
        MyTextWatcher myTextWatcher = new MyTextWatcher(ivBtnDelete, etPhone);
        etPhone.addTextChangedListener(myTextWatcher);
    }

    @OnClick(R.id.btn_sendcode)
    public void sendCode() {
        strMobile = etPhone.getText().toString();
        // When checkMobile returns false, no request is made and no dialog appears.
        if (VerificationUtils.checkMobile(mActivity, strMobile)) {
            RequestParams params = new RequestParams();
            params.add("phone", strMobile);
            params.add("type", "0");
            // Created here but shown only from onMyStart. It is dismissed on the success,
            // error-code and failure paths once the activity is still attached.
            final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(), getResources().getString(R.string.send_ing));
            AsyncUntils.post("http://www.app-server.example/InterfaceWebServise/ActivityWebServise.asmx/VerificationCode",
                    params, new NetCallBack() {
                @Override
                public void onMySuccess(String s) {
                    if (getActivity() == null) { // the screen was left before the reply came
                        return;
                    }
                    final ResultModel resultModel = CustomUtils.getInstance().ResultInfo(s);
                    // Success means the parsed result code is the string "200". Any other code
                    // shows the server's detail text as a toast and stays on this step.
                    if (resultModel.getResult().getCode().equals("200")) {
                        dialog.dismiss();
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        SignupTwoFragment signupTwoFragment = new SignupTwoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile",strMobile);
                        signupTwoFragment.setArguments(bundle);
                        // The second step is added into fl_content without removing or hiding this
                        // fragment, so this one stays beneath it.
                        ft.add(R.id.fl_content, signupTwoFragment);
                        ft.show(signupTwoFragment);
                        ft.commit();
                    } else {
                        dialog.dismiss();
                        Utils.getInstance().showShortToast(getActivity().getApplicationContext(), resultModel.getResult().getDetail());
                    }
                }

                @Override
                public void onMyFailure(Throwable throwable) {
                    if (getActivity() == null) {
                        return;
                    }
                    dialog.dismiss();
                    // A failed request shows the generic network_error text rather than any server
                    // detail.
                    Utils.getInstance().showShortToast(getActivity().getApplicationContext(), getResources().getString(R.string.network_error));
                }

                @Override
                public void onMyStart() {
                    dialog.show();
                }
            });
        }
    }

    /**
     * Nulls etPhone, btnSendcode and ivBtnDelete through the binder; strMobile keeps its last
     * value.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
