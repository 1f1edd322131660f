/*
 * Hosts a bottom bar with three tabs that swap three fragments in fl_content, and a top bar that
 * shows either the chosen city with a search box or a fixed title. Each tab click resets every
 * tab's style through recovery, highlights the clicked tab and calls changeFragment, which records
 * the shown fragment in mCurrentIndex. The search areas and the city label start other activities
 * for a result, and onActivityResult reacts by showing fragment 1 with the search key or by
 * refreshing the city. The static fields activityInstance, mFragments, isResume and isClear are
 * public so that other classes can share them. changeFragment indexes mFragments, so init must
 * have filled that array before changeFragment is first called.
 */
package com.example.roy.haiplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.activity.BaseActivity;
import com.example.roy.haiplay.activity.RegionActivity;
import com.example.roy.haiplay.activity.SearchActivity;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.fragment.ActivityFragment;
import com.example.roy.haiplay.fragment.HomeFragment;
import com.example.roy.haiplay.fragment.MyFragment;
import com.pgyersdk.update.PgyUpdateManager;

public class MainActivity extends BaseActivity {
    /**
     * Request code for the city picker; it matches case 1 in onActivityResult.
     */
    private int CITYCHOOSE = 1;
    /**
     * Request code for the search screen; it matches case 0 in onActivityResult.
     */
    private int SEARCHATY = 0;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.tv_top_logo)
    TextView tvTopLogo;

    /**
     * Holds the most recently created instance and is used as the launching context when starting
     * other activities from here.
     */
    public static MainActivity activityInstance;//单例方式
    /**
     * Index into mFragments of the fragment on screen; -1 means none is shown yet.
     */
    private int mCurrentIndex;
    @Bind(R.id.iv_icon_home)
    ImageView ivIconHome;
    @Bind(R.id.tv_lable_home)
    TextView tvLableHome;
    @Bind(R.id.ll_layout_btn_home)
    LinearLayout llLayoutBtnHone;
    @Bind(R.id.iv_icon_activity)
    ImageView ivIconActivity;
    @Bind(R.id.tv_lable_activity)
    TextView tvLableActivity;
    @Bind(R.id.ll_layout_btn_activity)
    LinearLayout llLayoutBtnActivity;
    @Bind(R.id.iv_icon_my)
    ImageView ivIconMy;
    @Bind(R.id.tv_lable_my)
    TextView tvLableMy;
    @Bind(R.id.ll_layout_btn_my)
    LinearLayout llLayoutBtnMy;
    @Bind(R.id.rl_haiplay)
    RelativeLayout rlHaiplay;
    /**
     * Index 0 holds HomeFragment, 1 holds ActivityFragment and 2 holds MyFragment, matching the
     * numbers passed to changeFragment.
     */
    public static Fragment[] mFragments;//三个Fragment数组
    private RelativeLayout.LayoutParams rl_layoutParams;
    @Bind(R.id.home_seach)
    LinearLayout homeSeach;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.tv_key)
    TextView tvKey;
    /**
     * The current search keyword; every tab button clears it and a search result sets it.
     */
    private String key = "";
    /**
     * Set true in onCreate and on every activity result; only a result for request code 100 sets
     * it false.
     */
    public static boolean isResume = true;
    /**
     * Set true after a city is chosen; nothing in this class resets it.
     */
    public static boolean isClear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The "宁波市" default is shown when no city has been stored yet.
        tvTopLogo.setText(PreferenceUtils.getString("city", "宁波市"));
        //单例
        activityInstance = this;
        // Resetting to -1 makes the index check in changeFragment(0) pass, so the home fragment is
        // added even on a recreated activity.
        mCurrentIndex = -1;
        changeFragment(0);
        isResume = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PgyUpdateManager.unregister();
    }


    @Override
    public void initView() {
        tvTopLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The region picker's result is handled by case CITYCHOOSE (1) in
                // onActivityResult.
                ActivityManager.getInstance().start_ActivityForResult(activityInstance, RegionActivity.class, CITYCHOOSE);
            }
        });
    }

    @Override
    public void init() {
        mFragments = new Fragment[]{
                new HomeFragment(),
                new ActivityFragment(),
                new MyFragment()
        };
    }

    @OnClick(R.id.ll_layout_btn_home)
    public void btnHome() {
        key = "";
        rlSearch.setVisibility(View.GONE);
        // Restores rlHaiplay to wrap_content, which undoes the full width that setRelativeLayout
        // applies for the My tab.
        rl_layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rl_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlHaiplay.setLayoutParams(rl_layoutParams);
        tvTopLogo.setText(PreferenceUtils.getString("city", "宁波市"));
        homeSeach.setVisibility(View.VISIBLE);
        // recovery must run before the highlight; if the order were reversed, the reset would
        // overwrite this tab's selected icon and colour.
        recovery();
        ivIconHome.setImageResource(R.mipmap.tab_home_s);
        tvLableHome.setTextColor(getResources().getColor(R.color.theme_color));
        changeFragment(0);
    }

    @OnClick(R.id.ll_layout_btn_activity)
    public void btnAty() {
        key = "";
        rlSearch.setVisibility(View.GONE);
        rl_layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rl_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlHaiplay.setLayoutParams(rl_layoutParams);
        tvTopLogo.setText(PreferenceUtils.getString("city", "宁波市"));
        homeSeach.setVisibility(View.VISIBLE);
        recovery();
        ivIconActivity.setImageResource(R.mipmap.tab_activity);
        tvLableActivity.setTextColor(getResources().getColor(R.color.theme_color));
        changeFragment(1);
    }

    @OnClick(R.id.ll_layout_btn_my)
    public void btnMy() {
        key = "";
        rlSearch.setVisibility(View.GONE);
        // The My tab shows a fixed title in place of the city, and setRelativeLayout hides the
        // search box.
        tvTopLogo.setText(getString(R.string.myself));
        setRelativeLayout();
        recovery();
        ivIconMy.setImageResource(R.mipmap.tab_personal_s);
        tvLableMy.setTextColor(getResources().getColor(R.color.theme_color));
        changeFragment(2);
    }

    private void recovery() {
        // Besides resetting the tabs, this recentres the search box and restores its placeholder
        // text, undoing the left-aligned keyword shown after a search.
        homeSeach.setGravity(Gravity.CENTER);
        tvKey.setText(getString(R.string.search_bar_txt));
        ivIconHome.setImageResource(R.mipmap.tab_home);
        ivIconActivity.setImageResource(R.mipmap.tab_activity_s);
        ivIconMy.setImageResource(R.mipmap.tab_personal);
        tvLableHome.setTextColor(getResources().getColor(R.color.font_gray));
        tvLableActivity.setTextColor(getResources().getColor(R.color.font_gray));
        tvLableMy.setTextColor(getResources().getColor(R.color.font_gray));
    }

    private void changeFragment(int index) {
        // Choosing the tab already shown does nothing, so no transaction is created.
        if (mCurrentIndex != index) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Whenever the shown fragment changes, HomeFragment.activityFragment is removed if it
            // is set.
            if (HomeFragment.activityFragment != null) {
                fragmentTransaction.remove(HomeFragment.activityFragment);
            }
            // Each fragment is added only once and afterwards only hidden or shown, so it keeps
            // its views and state across tab switches.
            if (!mFragments[index].isAdded()) {
                fragmentTransaction.add(R.id.fl_content, mFragments[index]);
            }

            // With mCurrentIndex at -1 nothing is hidden; this happens on the first call.
            if (mCurrentIndex >= 0 && mCurrentIndex < mFragments.length) {
                fragmentTransaction.hide(mFragments[mCurrentIndex]);
            }

            fragmentTransaction.show(mFragments[index]);
            try {
                // commitAllowingStateLoss lets the switch commit even after the activity state has
                // been saved; any exception is rethrown unchanged.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception ex) {
                throw ex;
            }
            mCurrentIndex = index;
        }
    }

    private void setRelativeLayout() {
        // FILL_PARENT width makes the title bar span the whole row once the search box is gone.
        rl_layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rl_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlHaiplay.setLayoutParams(rl_layoutParams);
        homeSeach.setVisibility(View.GONE);
    }

    /**
     * Marks the activity tab as selected and sets mCurrentIndex to 1 without a fragment
     * transaction. As a result, a later changeFragment(1) does nothing, while a switch to another
     * tab hides mFragments[1].
     */
    public void methodForFrag() {
        recovery();
        ivIconActivity.setImageResource(R.mipmap.tab_activity);
        tvLableActivity.setTextColor(getResources().getColor(R.color.theme_color));
        mCurrentIndex = 1;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Both search areas start SearchActivity with SEARCHATY (0), so they share one result branch.
     */
    @OnClick(R.id.home_seach)
    public void searchtAty() {
        ActivityManager.getInstance().start_ActivityForResult(activityInstance, SearchActivity.class, SEARCHATY);
    }

    @OnClick(R.id.rl_search)
    public void searchtAty2() {
        ActivityManager.getInstance().start_ActivityForResult(activityInstance, SearchActivity.class, SEARCHATY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // isResume becomes true for any result, including cancelled ones.
        isResume = true;
        // A result other than RESULT_OK leaves everything else unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: // SEARCHATY
                    rlSearch.setVisibility(View.GONE);
                    rl_layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    rl_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    rlHaiplay.setLayoutParams(rl_layoutParams);

                    tvTopLogo.setText(PreferenceUtils.getString("city", "宁波市"));
                    homeSeach.setVisibility(View.VISIBLE);
                    // This repeats the Activity-tab styling from btnAty, because a search result
                    // leads to fragment 1.
                    recovery();
                    ivIconActivity.setImageResource(R.mipmap.tab_activity);
                    tvLableActivity.setTextColor(getResources().getColor(R.color.theme_color));

                    // The keyword comes from the "key" extra and replaces the placeholder; a left
                    // padding of 20 pixels moves it away from the edge.
                    if (data != null) {
                        key = data.getStringExtra("key");
                        tvKey.setText(key);
                        homeSeach.setPadding(20, 0, 0, 0);
                        homeSeach.setGravity(Gravity.LEFT);
                        homeSeach.setGravity(Gravity.CENTER_VERTICAL);
                    }

                    // key is stored before the switch to fragment 1, so getKey already returns the
                    // new keyword when that fragment is shown.
                    changeFragment(1);
                    break;
                case 1: // CITYCHOOSE
                    tvTopLogo.setText(PreferenceUtils.getString("city", "宁波市"));
                    isClear = true;
                    break;
                // None of the launches in this class use request code 100; for that result, only
                // isResume is cleared.
                case 100:
                    isResume = false;
                    break;
            }
        }
    }
}
