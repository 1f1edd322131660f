/*
 * Lets a signed-in user send a piece of feedback text. init inflates the layout, binds the views,
 * shows the back icon and title, and reads the user token once. A tap on the submit button runs
 * subFeedBack, which posts the token and text with a progress dialog shown and closes the screen
 * on success.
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
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.widget.CustomDialog;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    /*登录用户令牌*/
    private String token;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    /*反馈内容*/
    @Bind(R.id.et_fb)
    EditText etFb;
    /*提交反馈*/
    @Bind(R.id.btn_feedback)
    Button btnFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
    }

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        imgLeft.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getString(R.string.feed_back));
        // The token is read only here, so the value held at init time is the one sent with every
        // submission from this screen.
        token = CustomUtils.getInstance().getToken();
    }

    /*提交反馈内容*/
    @OnClick(R.id.btn_feedback)
    public void subFeedBack(){
        String contents = etFb.getText().toString();
        // Only an exactly empty text is refused with a toast; a text of only spaces counts as
        // content and is sent.
        if (!contents.equals("")){
            final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance,getResources().getString(R.string.sub_feed_back_ing));
            dialog.show();
            RequestParams params = new RequestParams();
            params.add("token",token);
            params.add("contents",contents);
            AsyncUntils.post("http://api.example/InterfaceWebServise/ActivityWebServise.asmx/AddFeedbackinfo",params,new DefaultJsonHttpResponseHandler(dialog) {
                @Override
                public void success(JSONObject dataPacket) throws JSONException {
                    // On success the screen is finished, the dialog closed and a success toast
                    // shown. Other outcomes rest with DefaultJsonHttpResponseHandler, which is
                    // handed the dialog.
                    finish();
                    dialog.dismiss();
                    Utils.getInstance().showLongToast(activityInstance, getString(R.string.feed_back_success));
                }
            });
        }else {
            Utils.getInstance().showLongToast(activityInstance, getString(R.string.feed_back_no));
        }
    }


}
