/*
 * Shows an about screen. init sets the layout, binds the annotated widgets, sets the header title,
 * shows the left image and writes the version name prefixed with "V". The bind call must follow
 * setContentView so that the views exist.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.CustomUtils;

public class AtyAboutActivity extends BaseActivity {


    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.tv_versionnumber)
    TextView tvVersionnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        setContentView(R.layout.activity_about);

        ButterKnife.bind(this);
        tvTitleHeader.setText(getString(R.string.aboutus));
        imgLeft.setVisibility(View.VISIBLE);
        // A failure while reading the version name is only printed, so the version text keeps
        // whatever the layout gave it.
        try {
            tvVersionnumber.setText("V" + CustomUtils.getInstance().getVersionName(activityInstance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
