/*
 * Base for the app's screens. onCreate applies a translucent status bar through CustomUtils and
 * then calls the subclass's init, while onStart calls initView each time the activity becomes
 * visible. It also owns a Handler so subclasses can ask a BGARefreshLayout to stop its refresh or
 * load-more animation by posting a message through sendMessageForRefreshView.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * activity 的实例，方便操作
     */
    public BaseActivity activityInstance;
    /**
     * Message codes for mHandler; only STOP_LOADING and STOP_REFRESH are acted on, and any other
     * code falls to default and is ignored.
     */
    public static final int ExceptionShowToast = 1;
    public static final int ShowToast = 2;
    public static final int BEGEIN_LOADING = 3;
    public static final int STOP_LOADING = 4;    //上啦加载
    public static final int BEGIN_REFRESH = 5;
    public static final int STOP_REFRESH = 6;    //下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityInstance = this;
        CustomUtils.getInstance().setTranslucentStatus(activityInstance);
        // Runs after the status bar setup, so subclasses call setContentView and bind their views
        // inside init.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unlike init, this runs on every start, including each return from another screen.
        initView();
    }

    // 初始化界面，抽象方法
    public abstract void init();

    // 初始化控件, 抽象方法
    public abstract void initView();

    /**
     * Needs the current layout to contain a TextView with id nav_title; otherwise findView returns
     * null and setText throws.
     */
    public void setTitle(String title) {
        TextView mNavTitle = (TextView) findView(R.id.nav_title);
        mNavTitle.setText(title);
    }

    /**
     * Unchecked cast to whatever type the caller assigns the result to, so a wrong type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }


    /**
     * 用于刷新控件
     *
     * @param bga_refresh_view
     * @param refresh_what
     */
    public void sendMessageForRefreshView(BGARefreshLayout bga_refresh_view, int refresh_what) {
        // Message.obtain reuses a pooled message; the layout travels in obj and the action code in
        // what.
        Message message = Message.obtain();
        message.obj = bga_refresh_view;
        message.what = refresh_what;
        mHandler.sendMessage(message);
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the activity, and
     * handleMessage runs there on a later pass of its message loop.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STOP_LOADING:
                    if (hasRefreshView(msg.obj)) {
                        BGARefreshLayout bgaRefreshLayout = (BGARefreshLayout) msg.obj;
                        bgaRefreshLayout.endLoadingMore();
                    }
                    break;
                case STOP_REFRESH:
                    if (hasRefreshView(msg.obj)) {
                        BGARefreshLayout bgaRefreshLayout = (BGARefreshLayout) msg.obj;
                        bgaRefreshLayout.endRefreshing();
                    }
                    break;
                default:
                    break;
            }
        }

        // instanceof is already false for null, so this is only a type check before the cast.
        private boolean hasRefreshView(Object obj) {
            if (obj != null && obj instanceof BGARefreshLayout) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 结束当前Aty
     */
    public void finishAty(View view) {
        // The View argument is ignored; the signature fits a layout onClick handler.
        ActivityManager.getInstance().finish(activityInstance);
    }
}
