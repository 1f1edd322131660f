/*
 * Page for changing the user's sex among three stored values, shown as three rows with check
 * images. init binds the views, reads the token, sets the header, registers itself as click
 * listener on the three rows, and marks the value passed in the intent extra "value". Each row
 * click shows a loading dialog, moves the check mark to that row, and sends the chosen value with
 * the token through EditUserinfo, which receives the dialog.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.widget.CustomDialog;

/**
 * 更改用户性别
 */
public class UpSexActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.iv_man)
    ImageView ivMan;
    @Bind(R.id.iv_woman)
    ImageView ivWoman;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.rl_man)
    RelativeLayout rlMan;
    @Bind(R.id.rl_woman)
    RelativeLayout rlWoman;
    @Bind(R.id.rl_no)
    RelativeLayout rlNo;


    /*private variables*/
    private String token;

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_up_sex);
        ButterKnife.bind(this);
        // The token is read once here and reused for every later change on this page.
        token = CustomUtils.getInstance().getToken();
        // The caller must pass this extra; showSex switches on it, and a switch on a null String
        // throws NullPointerException.
        String strSex = getIntent().getStringExtra("value");
        tvTitleHeader.setText(getResources().getString(R.string.aty_sex));
        imgLeft.setVisibility(View.VISIBLE);

        rlMan.setOnClickListener(this);
        rlWoman.setOnClickListener(this);
        rlNo.setOnClickListener(this);
        showSex(strSex);
    }

    /**
     * Exactly one of the three check images is made visible for a known value; any other text
     * leaves the images as the layout defines them.
     */
    private void showSex(String sex) {
        switch (sex) {
            case "保密":
                ivMan.setVisibility(View.INVISIBLE);
                ivWoman.setVisibility(View.INVISIBLE);
                ivNo.setVisibility(View.VISIBLE);
                break;
            case "男":
                ivMan.setVisibility(View.VISIBLE);
                ivWoman.setVisibility(View.INVISIBLE);
                ivNo.setVisibility(View.INVISIBLE);
                break;
            case "女":
                ivMan.setVisibility(View.INVISIBLE);
                ivWoman.setVisibility(View.VISIBLE);
                ivNo.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three rows register this listener, so sex is always replaced by one of the
        // three values before the request.
        String sex = "";
        CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        // The dialog is shown before the request and passed to EditUserinfo along with it.
        dialog.show();
        switch (v.getId()) {
            case R.id.rl_man:
                //男
                sex = "男";
                ivMan.setVisibility(View.VISIBLE);
                ivWoman.setVisibility(View.INVISIBLE);
                ivNo.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_woman:
                //女
                sex = "女";
                ivMan.setVisibility(View.INVISIBLE);
                ivWoman.setVisibility(View.VISIBLE);
                ivNo.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_no:
                //保密
                sex = "保密";
                ivMan.setVisibility(View.INVISIBLE);
                ivWoman.setVisibility(View.INVISIBLE);
                ivNo.setVisibility(View.VISIBLE);
                break;
        }
        // The check mark is already updated before this call, so the screen shows the new value
        // whether or not the request succeeds.
        CustomUtils.getInstance().EditUserinfo(activityInstance, dialog, token, sex, "4", 4);
    }
}
