/*
 * Handles one Baidu location result. A GPS, network or offline fix stores latitude and longitude
 * as strings on the App instance, and a server, network or criteria error shows a matching toast.
 * Each of these six cases stops the location client, so updates end after the first handled
 * result. Any other location type stores nothing and leaves the client running.
 */
package com.example.roy.haiplay.customListener;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.common.Utils;

public class MyLocationListener implements BDLocationListener {
    private LocationClient mLocationClient = null;
    private Context context;

    /**
     * The client given here is the one that is stopped after each handled result.
     */
    public MyLocationListener(Context context, LocationClient mLocationClient) {
        this.mLocationClient = mLocationClient;
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        //Receive Location
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
            // String.valueOf turns each double into its default text form before it is stored on
            // App.
            App.getInstance().setLatitude(String.valueOf(bdLocation.getLatitude()));
            App.getInstance().setLongitude(String.valueOf(bdLocation.getLongitude()));
            mLocationClient.stop();
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
            App.getInstance().setLatitude(String.valueOf(bdLocation.getLatitude()));
            App.getInstance().setLongitude(String.valueOf(bdLocation.getLongitude()));
            mLocationClient.stop();
        } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
            App.getInstance().setLatitude(String.valueOf(bdLocation.getLatitude()));
            App.getInstance().setLongitude(String.valueOf(bdLocation.getLongitude()));
            mLocationClient.stop();
        } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
            // The toast uses the application context, while the string resource comes from the
            // context that was passed in.
            Utils.getInstance().showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.
                    map_err_TypeServerError));
            mLocationClient.stop();
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
            Utils.getInstance().showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.
                    map_err_TypeNetWorkException));
            mLocationClient.stop();
        } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
            Utils.getInstance().showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.
                    map_err_TypeCriteriaException));
            mLocationClient.stop();
        }
    }
}
