package com.example.roy.haiplay.help;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.example.roy.haiplay.customListener.MyLocationListener;

/**
 * 百度地图定位帮助类
 * <p>
 * Each helper owns one location client. It always registers {@link MyLocationListener}, so every
 * fix started through {@link #setLocationListener(BDLocationListener)} also stores the
 * coordinates in App.
 */
public class BaiDuMapHelper {
    private LocationClient mLocationClient;

    public BaiDuMapHelper(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener(context, mLocationClient));
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }

    /**
     * Registers listener beside the coordinate listener and starts a fix; both receive it.
     */
    public void setLocationListener(BDLocationListener listener) {
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }
}
