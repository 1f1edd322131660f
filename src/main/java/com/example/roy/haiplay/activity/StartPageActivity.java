/*
 * Start page that picks the user's city before opening MainActivity. init posts a request for the
 * region list, stores the raw JSON under "citystr" and parses it into allCityModelList, and only
 * then starts Baidu location. Each location callback records the city name in App and calls
 * setCityCode. setCityCode matches that name against the list, stores "citycode" and "city", and
 * switches to MainActivity. If the request fails, location is skipped and setCityCode runs
 * straight away, so the fixed fallback code and city are stored.
 */
package com.example.roy.haiplay.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.help.BaiDuMapHelper;
import com.example.roy.haiplay.model.AllCityModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**启动页*/
public class StartPageActivity extends BaseActivity {
    /**
     * StartPageActivity 全局唯一实例,外界可以使用 StartPageActivity.activityInstance 访问.
     */
    public static StartPageActivity activityInstance;
    /**
     * 百度地图工具
     */
    private BaiDuMapHelper baiDuMapHelper;
    /**
     * 城市列表
     */
    private List<AllCityModel> allCityModelList = new ArrayList<>();
    /**
     * Stays null until initBaiduMap takes it from the helper; the location listener stops it when
     * a handled result arrives.
     */
    private LocationClient mLocationClient = null;

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RGBA_8888 plus the dither flag give the start image full colour depth.
        getWindow().setFormat(PixelFormat.RGBA_8888); //防止抖动
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setContentView(R.layout.activity_start_page);
    }

    @Override
    public void init() {
        // The request, dialog and Baidu helper below all receive activityInstance, so it is
        // assigned first.
        activityInstance = this;
        getCityForServices();
    }

    /**
     * 获得城市列表*
     */
    private void getCityForServices() {
        // The dialog is handed to the response handler and is not shown in this method.
        CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        RequestParams params = new RequestParams();
        AsyncUntils.post("http://www.app.example/InterfaceWebServise/ActivityWebServise.asmx/SelectRegion", params, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // getString throws JSONException when "arealist" is absent, which is why success
                // is declared to throw.
                String areaList = dataPacket.getString("arealist");
                PreferenceUtils.set("citystr", areaList);
                Gson gson = JSON2Class.getGson();
                // The parsed list replaces the initial empty list, so setCityCode compares against
                // server data.
                allCityModelList = gson.fromJson(areaList, new TypeToken<List<AllCityModel>>() {
                }.getType());
                // Location starts only once the city list is loaded, so the match in setCityCode
                // has data to compare against.
                initBaiduMap();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The list is still the initial empty one here, so no name matches and the
                // fallback code and city are stored before switching pages.
                setCityCode();
            }
        });
    }

    private void initBaiduMap() {
        baiDuMapHelper = new BaiDuMapHelper(activityInstance);
        mLocationClient = baiDuMapHelper.getmLocationClient();
        //百度地图定位监听
        CurrentLocationListener locationListener = new CurrentLocationListener();
        baiDuMapHelper.setLocationListener(locationListener);
    }

    /**
     * 百度地图定位监听
     */
    class CurrentLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The three located types all record the city name. String.valueOf turns a null city
            // into the text "null", which then matches no entry and leads to the fallback.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                App.getInstance().setCurrentcity(String.valueOf(bdLocation.getCity()));
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                App.getInstance().setCurrentcity(String.valueOf(bdLocation.getCity()));
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                App.getInstance().setCurrentcity(String.valueOf(bdLocation.getCity()));
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                // Error types show a toast and stop locating without changing the current city, so
                // setCityCode uses whatever city App already holds.
                Utils.getInstance().showShortToast(getApplicationContext(), getResources().getString(R.string.map_err_TypeServerError));
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                Utils.getInstance().showShortToast(getApplicationContext(), getResources().getString(R.string.map_err_TypeNetWorkException));
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                Utils.getInstance().showShortToast(getApplicationContext(), getResources().getString(R.string.map_err_TypeCriteriaException));
                mLocationClient.stop();
            }
            // Runs for every location type, including ones not listed above, so any callback leads
            // to city matching and the switch to MainActivity.
            setCityCode();
        }

    }

    /**
     * Compares names with exact equals, and the first match wins. A null name in the list throws,
     * and the catch then shows a toast and stays on this page.
     */
    private void setCityCode() {
        try {
            boolean fag = false;
            for (AllCityModel allCityModel : allCityModelList) {
                if (allCityModel.getZ_CityName().equals(App.getInstance().getCurrentcity())) {
                    PreferenceUtils.set("citycode", allCityModel.getZ_Code());
                    PreferenceUtils.set("city", App.getInstance().getCurrentcity());
                    fag = true;
                    break;
                }
            }
            if (!fag) {
                // Used when no entry matches: a fixed code and city name are stored and also set
                // as App's current city, so later screens have a city.
                PreferenceUtils.set("citycode", "330200");
                App.getInstance().setCurrentcity("宁波市");
                PreferenceUtils.set("city", App.getInstance().getCurrentcity());
            }
            // Reached only when matching did not throw; any exception skips navigation.
            swithAty();
        } catch (Exception e) {
            Utils.getInstance().showShortToast(getApplicationContext(), getResources().getString(R.string.program_error));
        }
    }

    /**
     * 转跳
     */
    private void swithAty() {
        Intent intent = new Intent(activityInstance, MainActivity.class);
        startActivity(intent);
        // Finishing this page removes it from the back stack, so Back from MainActivity does not
        // return here.
        activityInstance.finish();
    }
}
