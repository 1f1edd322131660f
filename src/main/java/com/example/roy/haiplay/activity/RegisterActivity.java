/*
 * Registration screen that shows a back icon and a title, then hosts the sign-up steps in the
 * fl_content container, starting with SignupOneFragment.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.fragment.SignupOneFragment;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;

    // 页面对象数组
    private Fragment[] mFragments;
    // 当前显示的Fragment页面索引
    private int mCurrentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        imgLeft.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getResources().getString(R.string.log_aty_region));

        // 默认显示第一页；重建时由 FragmentManager 恢复原来的页面
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment signupOne = new SignupOneFragment();
            // The fragment is added without a tag or back-stack entry, so pressing back at this
            // step leaves the activity instead of popping the fragment.
            ft.add(R.id.fl_content,signupOne);
            ft.show(signupOne);
            ft.commit();
        }
    }

}
