/*
 * Second signup step: shows the mobile number passed in its arguments, keeps the resend button
 * disabled during a countdown, can ask for a fresh code, and posts the typed code for checking.
 * The countdown is shared state. startTimer schedules a task that lowers recLen each second on the
 * Timer's thread and posts a message, the handler updates the button on the thread that created
 * the fragment, and stopTimer cancels both timer objects. Lifecycle calls pause and restart the
 * countdown. A successful check adds SignupThreeFragment with the same mobile number.
 */
package com.example.roy.haiplay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册第二页
 */
public class SignupTwoFragment extends BaseFragment {

    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_sendagain)
    Button btnSendagain;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_sendmobile)
    TextView tvShowMobile;//手机验证码提示信息

    /**
     * Seconds left before a resend is allowed; written by the timer task and by stopTimer, and
     * read by the handler.
     */
    private int recLen = 60;// 倒计时剩余时间
    /**
     * Both fields are null whenever the countdown is stopped, which is how startTimer and onResume
     * tell a stopped countdown from a running one.
     */
    private Timer timer = null;// 计时器
    private TimerTask mTimerTask = null;//计时器任务

    private String strVer;//验证码
    private String strMobile;//手机号码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.fragment_signup2, null);
        ButterKnife.bind(this, mContentView);//绑定全部的控件到此fragment上
        // The button starts disabled; only the handler enables it, once the countdown runs out.
        btnSendagain.setTextColor(getResources().getColor(R.color.white));
        btnSendagain.setEnabled(false);
        // Like the third step, this needs a "mobile" argument, or getArguments() returns null and
        // this line throws.
        strMobile = getArguments().getString("mobile");
        tvShowMobile.setText(strMobile);
        startTimer();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);//解绑控件
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: paused with 40 seconds left, stopTimer sets recLen to 0; after resume the first
        // tick one second later makes it -1, and the button is enabled then rather than after 40
        // more seconds.
        if (timer == null) {
            startTimer();//重启暂停时停下的倒计时
        }
    }

    @OnClick(R.id.btn_sendagain)
    public void sendAgain(){
        RequestParams params = new RequestParams();
        params.add("phone", strMobile);
        params.add("type", "0");
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(), getResources().getString(R.string.send_ing));
        AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/VerificationCode", params, new NetCallBack() {
            @Override
            public void onMySuccess(String result) {
                if (getActivity() == null) { // the screen was left before the reply came
                    return;
                }
                ResultModel resultModel = CustomUtils.getInstance().ResultInfo(result);
                // Any code other than "200" counts as failure; the dialog is dismissed on both
                // branches.
                if (resultModel.getResult().getCode().equals("200")) {
                    dialog.dismiss();
                    Utils.getInstance().showShortToast(getActivity().getApplicationContext(), getResources().getString(R.string.send_success));
                    btnSendagain.setEnabled(false);
                    btnSendagain.setText("60秒后重发");
                    // The button is only enabled after the handler has called stopTimer, so
                    // startTimer builds a fresh Timer and task here, starting again from 60.
                    recLen = 60;
                    startTimer();
                } else {
                    dialog.dismiss();
                    Utils.getInstance().showShortToast(getActivity().getApplicationContext(), getResources().getString(R.string.program_error));
                }
            }

            @Override
            public void onMyFailure(Throwable error) {
                if (getActivity() == null) {
                    return;
                }
                dialog.dismiss();
                Utils.getInstance().showShortToast(getActivity().getApplicationContext(), getResources().getString(R.string.network_error));
            }

            @Override
            public void onMyStart() {
                dialog.show();
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void goConfirm(){
        strVer = etCode.getText().toString();
        // A request is sent only when the local check of the code passes.
        if(VerificationUtils.checkCode(mActivity, strVer)) {
            RequestParams params = new RequestParams();
            params.add("phone", strMobile);
            params.add("Verification", strVer);
            final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(), getResources().getString(R.string.ver_ing));
            AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/Contrast", params, new NetCallBack() {
                @Override
                public void onMySuccess(String result) {
                    if (getActivity() == null) {
                        return;
                    }
                    ResultModel resultModel = CustomUtils.getInstance().ResultInfo(result);
                    if (resultModel.getResult().getCode().equals("200")) {
                        // cancel runs any cancel listener and then dismisses the dialog.
                        dialog.cancel();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        SignupThreeFragment signupThreeFragment = new SignupThreeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", strMobile);
                        signupThreeFragment.setArguments(bundle);
                        // The third step is added to fl_content instead of replacing this
                        // fragment, so this fragment stays in the container with its own state.
                        fragmentTransaction.add(R.id.fl_content, signupThreeFragment);
                        fragmentTransaction.show(signupThreeFragment);
                        fragmentTransaction.commit();
                    } else {
                        dialog.dismiss();
                        Utils.getInstance().showShortToast(getActivity().getApplicationContext(), resultModel.getResult().getDetail());
                    }
                }

                @Override
                public void onMyFailure(Throwable error) {
                    if (getActivity() == null) {
                        return;
                    }
                    dialog.dismiss();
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
     * 获取验证码倒计时
     */
    private void startTimer(){
        // A TimerTask can be scheduled only once, so each run depends on stopTimer having set both
        // fields to null to get a fresh task.
        if(timer==null){
            timer = new Timer();
        }
        if(mTimerTask==null){
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    recLen--;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }

        if(timer!=null && mTimerTask!=null){
            // The first tick comes after one second and then one each second: from 60 the button
            // shows 59, 58 and so on down to 0, and the 61st tick takes recLen to -1 and ends the
            // countdown.
            timer.schedule(mTimerTask, 1000, 1000);
        }
    }

    private void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }

        if(mTimerTask!=null){
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // Setting 0 instead of keeping the count lets a resumed countdown end on its first tick.
        recLen = 0;
    }

    /**
     * 执行倒计时
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // No Looper is passed to this Handler, so it runs on the thread that created it and
            // the button changes stay off the Timer's thread.
            switch(msg.what){
                case 1:
                    // The countdown ends only below zero, so 0 is still shown as a count.
                    if(recLen<0){
                        stopTimer();
                        btnSendagain.setText("再次发送");
                        btnSendagain.setEnabled(true);
                    } else{
                        btnSendagain.setText(recLen+"秒后重发");
                    }
                    break;
            }
        }
    };
}
