/*
 * City picker: the list is filled from a JSON city list cached in preferences, and the current
 * location comes from a Baidu location client. Tapping a row or the located-city text writes
 * "citycode" and "city" to preferences, sets RESULT_OK and finishes, so the caller reads the
 * choice from preferences rather than from a result intent. The located city is matched against
 * the loaded list, so getData fills it before initBaiduMap starts locating.
 */
package com.example.roy.haiplay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.common.listview.HolderView;
import com.example.roy.haiplay.help.BaiDuMapHelper;
import com.example.roy.haiplay.model.AllCityModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RegionActivity extends BaseActivity {


    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.lv_position)
    ListView lvPosition;
    @Bind(R.id.tv_location)
    TextView tvLocation;

    private CommonAdapter<AllCityModel> cityAdapter;
    private List<AllCityModel> allCityModelList;
    private BaiDuMapHelper baiDuMapHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        setContentView(R.layout.activity_region);
        ButterKnife.bind(this);
        tvTitleHeader.setText(getString(R.string.position));
        imgLeft.setVisibility(View.VISIBLE);
        allCityModelList = new ArrayList<>();
        // The adapter wraps allCityModelList itself, so rows change only when that list is mutated
        // and notified. convert captures each row's item as final, so each row's click saves its
        // own name and code.
        cityAdapter = new CommonAdapter<AllCityModel>(activityInstance, allCityModelList, R.layout.view_region_item_adapter) {
            @Override
            public void convert(HolderView helper, final AllCityModel item) {
                TextView tvposition = (TextView) helper.getView(R.id.tv_position);
                tvposition.setText(item.getZ_CityName());
                tvposition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferenceUtils.set("citycode", item.getZ_Code());
                        PreferenceUtils.set("city", item.getZ_CityName());
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        };
        lvPosition.setAdapter(cityAdapter);
        lvPosition.setDividerHeight(0);
        getData();
        initBaiduMap();
    }

    /**
     * Parses the cached "citystr" preference with Gson into AllCityModel entries. An empty string
     * shows an error toast and leaves templist empty, so the list stays blank but the adapter is
     * still notified.
     */
    private void getData() {
        List<AllCityModel> templist = new ArrayList<>();
        String str = PreferenceUtils.getString("citystr", "");
        if (!str.equals("")) {
            Gson gson = JSON2Class.getGson();
            templist = gson.fromJson(str, new TypeToken<List<AllCityModel>>() {
            }.getType());
        } else {
            //数据错误的处理
            Utils.getInstance().showShortToast(getApplicationContext(), getResources().getString(R.string.citylist_dataerr));
        }
        allCityModelList.addAll(templist);
        cityAdapter.notifyDataSetChanged();
    }

    private void initBaiduMap() {
        //初始化百度地图
        baiDuMapHelper = new BaiDuMapHelper(this);
        // The listener receives the same LocationClient the helper created, so it can stop that
        // client once a result arrives.
        mLocationClient = baiDuMapHelper.getmLocationClient();
        LocationListener locationListener = new LocationListener(this, mLocationClient);
        baiDuMapHelper.setLocationListener(locationListener);
    }

    private LocationClient mLocationClient = null;

    /**
     * Shared between the location listener, which writes them on each result, and the tvLocation
     * click handler, which reads them at tap time.
     */
    String city = "";
    String citycode = "";

    class LocationListener implements BDLocationListener {
        private LocationClient mLocationClient = null;
        private Context context;

        public LocationListener(Context c, LocationClient mlc) {
            mLocationClient = mlc;
            context = c;
        }

        /**
         * Each of the six recognised result types stops the client. The three success types set
         * city and a "country province city" label, and the three error types show a toast. Any
         * other type matches no branch: location stays empty, city keeps its previous value and
         * the client keeps running.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String location = "";
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                city = bdLocation.getCity();
                location = bdLocation.getCountry() + " " + bdLocation.getProvince() + " " + bdLocation.getCity();
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                city = bdLocation.getCity();
                location = bdLocation.getCountry() + " " + bdLocation.getProvince() + " " + bdLocation.getCity();
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                //离线定位结果
                city = bdLocation.getCity();
                location = bdLocation.getCountry() + " " + bdLocation.getProvince() + " " + bdLocation.getCity();
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                Utils.getInstance().showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.map_err_TypeServerError));
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                Utils.getInstance().showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.map_err_TypeNetWorkException));
                mLocationClient.stop();
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                Utils.getInstance().showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.map_err_TypeCriteriaException));
                mLocationClient.stop();
            }

            // If no success has arrived, location is empty and city is still "", so
            // getCitycode("") finds no match and returns the fallback code, and tapping the blank
            // label stores that code with an empty city.
            tvLocation.setText(location);
            citycode = getCitycode(city);
            // The listener is replaced on every result and reads the fields only when tapped, so
            // the most recent city and code are the ones saved.
            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceUtils.set("citycode", citycode);
                    PreferenceUtils.set("city", city);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * Linear search by exact city name, where the first matching entry wins. With entries named A
     * and B, looking up B returns B's code, while a name missing from the list, or null, falls
     * through to the fixed code below.
     */
    private String getCitycode(String city) {
        boolean flag = false;
        String code = "";
        for (AllCityModel acm : allCityModelList) {
            if (acm.getZ_CityName().equals(city)) {
                flag = true;
                code = acm.getZ_Code();
                break;
            }
        }
        // fall back to a default city code when the city is not in the list
        if (!flag) {
            code = "330200";
        }
        return code;
    }
}
