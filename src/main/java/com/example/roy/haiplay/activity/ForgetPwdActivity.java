/*
 * Runs the first step of password recovery: the user enters a phone number, asks the server for a
 * verification code, then enters the code to have it checked. sendCode posts the number and, on a
 * "200" reply, disables the resend button and starts a Timer. Once a second the timer's task
 * lowers recLen on the timer thread and posts a message to handler, which updates the button on
 * the main thread. goConfirm sends the stored phone with the typed code and, on "200", opens
 * PwdConfirmActivity with the phone and finishes this screen.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.VerificationUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.NetCallBack;
import com.example.roy.haiplay.model.ResultModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.MyTextWatcher;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

/**
 * 功能:找回密码第一步，获取手机号，验证码
 */
public class ForgetPwdActivity extends BaseActivity {
    @Bind(R.id.btn_sendagain)
    Button btnSendagain;
    /*接收验证码参数*/
    private String strMobile,strVer;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    /*验证码发送后倒计时*/
    private int recLen = 60;
    @Bind(R.id.iv_btn_delete)
    ImageView ivBtnDelete;
    /**
     * Both are null while no countdown runs. stopTimer resets them so startTimer builds new ones,
     * since a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer = null;
    private TimerTask mTimerTask = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer thread so no tick posts to handler after the activity is gone.
        stopTimer();
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, here the main
     * thread. That is why handleMessage may change views and the timer thread may not.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Trace: ticks at 1, 2 … 60 s bring recLen to 59 … 0 and show that count. The
                    // tick at 61 s makes it -1, so the countdown stops and the button is
                    // re-enabled with black text.
                    if(recLen<0) {
                        stopTimer();
                        btnSendagain.setTextColor(getResources().getColor(R.color.black));
                        btnSendagain.setEnabled(true);
                        btnSendagain.setText("再次发送");
                    }else{
                        btnSendagain.setText(recLen+"秒后重发");
                    }
                    break;
            }
        }
    };

    /*启动Timer*/
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                public void run() {
                    // Runs on the Timer's own thread, so it only changes the count and hands the
                    // view update to handler as message 1.
                    recLen--;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }

        if (timer != null && mTimerTask != null) {
            timer.schedule(mTimerTask, 1000, 1000);
        }

    }

    /*停止Timer*/
    private void stopTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        recLen = 0;
    }


    @Override
    public void initView() {
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        tvTitleHeader.setText(getString(R.string.find_pwd));
        imgLeft.setVisibility(View.VISIBLE);
        /*为手机号添加监听*/
        MyTextWatcher myTextWatcher = new MyTextWatcher(ivBtnDelete, etPhone);
        etPhone.addTextChangedListener(myTextWatcher);
    }

    /*发送验证码*/
    @OnClick(R.id.btn_sendagain)
    public void sendCode(){
        /*账号*/
        strMobile = etPhone.getText().toString();
        // The request is sent only when VerificationUtils.checkMobile accepts the number;
        // strMobile is stored even when it does not.
        if (VerificationUtils.checkMobile(activityInstance,strMobile)) {
            RequestParams params = new RequestParams();
            params.add("phone", strMobile);
            params.add("type","1");
            final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance,getResources().getString(R.string.send_ing));
            // The dialog is shown in onMyStart and dismissed in each success and failure branch.
            AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/VerificationCode", params, new NetCallBack() {
                @Override
                public void onMySuccess(String result) {
                    ResultModel resultModel = CustomUtils.getInstance().ResultInfo(result);
                    /*返回正确结果*/
                    if (resultModel.getResult().getCode().equals("200")) {
                        dialog.dismiss();
                        /*设置button*/
                        btnSendagain.setTextColor(getResources().getColor(R.color.white));
                        // The button stays disabled for the whole countdown, so startTimer is not
                        // reached again while a task is scheduled.
                        btnSendagain.setEnabled(false);
                        btnSendagain.setText("60秒后重发");
                        recLen = 60;
                        startTimer();
                    } else {
                        dialog.dismiss();
                        /*提示程序异常*/
                        Utils.getInstance().showShortToast(activityInstance,getResources().getString(R.string.program_error));
                    }
                }

                @Override
                public void onMyFailure(Throwable error) {
                    dialog.dismiss();
                    /*提示网络异常*/
                    Utils.getInstance().showShortToast(activityInstance,getResources().getString(R.string.network_error));
                }
                @Override
                public void onMyStart() {
                    dialog.show();
                }
            });
        }

    }

    /*进入第二步：设置密码*/
    @OnClick(R.id.btn_next)
    public void goConfirm() {
        /*验证码*/
        strVer = etCode.getText().toString();
        /*验证验证码的正确性*/
        if (VerificationUtils.checkCode(activityInstance, strVer)) {
            RequestParams params = new RequestParams();
            // The phone sent is the one stored by the last sendCode, not the current field text.
            // If no code was requested yet, it is still null.
            params.add("phone",strMobile);
            params.add("Verification",strVer);
            final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance,getResources().getString(R.string.ver_ing));
            AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/Contrast", params, new NetCallBack() {
                @Override
                public void onMySuccess(String result) {
                    ResultModel resultModel = CustomUtils.getInstance().ResultInfo(result);

                    /*返回正确结果*/
                    if (resultModel.getResult().getCode().equals("200")) {
                        dialog.cancel();
                        // The toasts here use the application context, which outlives this
                        // finishing activity.
                        finish();
                       /*验证成功提示*/
                        Utils.getInstance().showShortToast(getApplicationContext(),getResources().getString(R.string.code_success));
                        /*跳转到下一界面*/
                        BasicNameValuePair nameValuePair = new BasicNameValuePair("phone",strMobile);
                        ActivityManager.getInstance().start_Activity(activityInstance, PwdConfirmActivity.class, nameValuePair);
                    } else {
                        dialog.dismiss();
                         /*提示错误(返回结果存在错误)*/
                        Utils.getInstance().showShortToast(getApplicationContext(),resultModel.getResult().getDetail());
                    }
                }

                @Override
                public void onMyFailure(Throwable error) {
                    dialog.dismiss();
                    /*提示网络异常*/
                    Utils.getInstance().showShortToast(getApplicationContext(),getResources().getString(R.string.network_error));
                }

                @Override
                public void onMyStart() {
                    dialog.show();
                }
            });
        }
    }
}
