/*
 * Holds app-wide state in the Application instance, which onCreate stores in a static field for
 * getInstance and context. onCreate also creates the shared Picasso and installs
 * CustomActivityOnCrash, so uncaught exceptions open CrashErrorActivity. The location values are
 * plain mutable strings that other code writes and reads, and nothing here synchronizes them.
 */
package com.example.roy.haiplay.application;

import android.app.Application;
import android.content.Context;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.example.roy.haiplay.activity.CrashErrorActivity;
import com.example.roy.haiplay.common.PicassoUtils;
import com.squareup.picasso.Picasso;

/**
 * 全局 Application：保存当前城市和定位坐标，提供全局 Context 和 Picasso 实例，并安装崩溃页面。
 */
public class App extends Application {
    private static App instance;

    /**
     * 全局共用的 Picasso，在 onCreate 中创建
     */
    public Picasso myPicasso;

    /**
     * 定位得到的城市名，StartPageActivity 写入
     */
    private String currentcity;
    /**
     * 定位得到的纬度和经度，以字符串保存。MyLocationListener 收到定位结果前为默认坐标（与活动列表相同）。
     */
    private String latitude = "29";
    private String longitude = "121";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything called from here on, PicassoUtils included, can already use
        // getInstance or context.
        instance = this;
        myPicasso = PicassoUtils.getPicasso(this);

        // 未捕获的异常打开 CrashErrorActivity
        CustomActivityOnCrash.install(this);
        // Set right after install, so a crash from the first activity onward lands on
        // CrashErrorActivity.
        CustomActivityOnCrash.setErrorActivityClass(CrashErrorActivity.class);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 全局 Context（即 Application 本身）
     */
    public static Context context() {
        return instance;
    }

    public String getCurrentcity() {
        return currentcity;
    }

    public void setCurrentcity(String currentcity) {
        this.currentcity = currentcity;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
