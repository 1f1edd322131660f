/*
 * Shows a paged list of activities that the user can filter by region, type and sort, with
 * pull-to-refresh and load-more. The filter fields and pageindex are shared state: each popup tap,
 * refresh or load-more changes them and then calls getData. getData posts all of them and, on
 * success, either replaces or extends the list that the adapter shows. onCreateView sets up the
 * refresh layout and popups, applies any arguments, and then lets init build the footer, list and
 * adapter. The reply handlers and tap handlers touch those objects, so init has to run before
 * them.
 */
package com.example.roy.haiplay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAINIT;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.AtyDetailsActivity;
import com.example.roy.haiplay.activity.BaseActivity;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.common.listview.HolderView;
import com.example.roy.haiplay.model.ActivityListModel;
import com.example.roy.haiplay.model.AreaListModel;
import com.example.roy.haiplay.widget.ActionItem;
import com.example.roy.haiplay.widget.ActivityPopupView;
import com.example.roy.haiplay.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动列表
 */
public class ActivityFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.tv_aty_region)
    TextView tvAtyRegion;
    @Bind(R.id.v_aty_region)
    View vAtyRegion;
    @Bind(R.id.rl_aty_region)
    RelativeLayout rlAtyRegion;
    @Bind(R.id.tv_aty_type)
    TextView tvAtyType;
    @Bind(R.id.v_aty_type)
    View vAtyType;
    @Bind(R.id.rl_aty_type)
    RelativeLayout rlAtyType;
    @Bind(R.id.tv_aty_sort)
    TextView tvAtySort;
    @Bind(R.id.v_aty_sort)
    View vAtySort;
    @Bind(R.id.rl_aty_sort)
    RelativeLayout rlAtySort;
    @Bind(R.id.lv_aty)
    ListView lvAty;
    @Bind(R.id.bga_aty_refresh_view)
    BGARefreshLayout bgaAtyRefreshView;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * End-of-list footer under the list; it is visible only after a later page comes back empty.
     */
    private View footerView;
    private int screenWidth;
    /**
     * Bound to mActivityListModelList, which the code changes in place and then reports with
     * notifyDataSetChanged, so that list object must never be replaced.
     */
    private CommonAdapter<ActivityListModel> mActivityListModelCommonAdapter;
    /**
     * activityPopupView_Region can still be null when a tab is tapped, which btn_Region checks.
     */
    private ActivityPopupView activityPopupView_Region, activityPopupView_Type, activityPopupView_Sort;
    private List<ActivityListModel> mActivityListModelList;  // 数据list
    /**
     * One-based page sent as pageIndex. Load-more raises it, a failed later page lowers it again,
     * and every filter change or refresh resets it to 1.
     */
    private int pageindex = 1;  // 页码
    private String protype = "0";   // 活动分类 全部
    private String sort = "-1"; // 排序 默认
    private String code = "0";// 地区
    private String lon = "121"; // 经度
    private String lat = "29";  // 纬度
    private String keys = "";   // 标题
    private String where = "";  // 隐性判定
    private String typename = "";   // fragment接收活动类型
    /**
     * Gate for load-more. It turns true after a page with items, and false after an empty page or
     * when a pull refresh starts, until that refresh brings items.
     */
    private Boolean isPull = true;  // 是否可加载
    private Boolean isClick = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call sets mActivity, which this method and the helpers below use, so it must
        // come first.
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.fragment_main_activity, null);
        // Must run before any bound field is read below, for example bgaAtyRefreshView in
        // initRefreshLayout and tvAtyType for the arguments.
        ButterKnife.bind(this, mContentView);

        // The cast requires the host to be MainActivity; getData reads the key again on every
        // request.
        keys = ((MainActivity) getActivity()).getKey(); // 界面搜索框传值

        screenWidth = CustomUtils.getInstance().getScreenWidth(mActivity);

        // The type and sort popups are fixed lists built once. The region popup is built from the
        // stored area list inside each successful load, or at the first tap if none has come yet.
        initRefreshLayout();
        initPopWindow_Type();
        initPopWindow_Sort();

        if (getArguments() != null) {   // 菜单活动按类型跳转
            typename = getArguments().getString("typeName", "");
            // For the one typeName matched here, typeValue becomes the sort and the type tab text
            // is left alone; otherwise it becomes protype. A missing typeValue falls back to "0"
            // in both cases.
            if (typename.equals("热门推荐")) {
                sort = getArguments().getString("typeValue", "0");
            } else {
                protype = getArguments().getString("typeValue", "0");
                tvAtyType.setText(typename);
            }
        }

        // Builds the footer, list and adapter; any getData reply needs these, since success writes
        // to them.
        init();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when MainActivity.isResume is set; the page-1 reply replaces
        // the list.
        if (MainActivity.isResume) {
            pageindex = 1;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a reply arriving later is stopped by the getView() check in
        // success.
        ButterKnife.unbind(this);
    }

    /**
     * 按地区分类
     */
    @OnClick(R.id.rl_aty_region)
    public void btn_Region() {
        // Only the indicator under the tapped tab is shown. The other two become INVISIBLE, so
        // they keep their space in the layout.
        vAtyRegion.setVisibility(View.VISIBLE);
        vAtyType.setVisibility(View.INVISIBLE);
        vAtySort.setVisibility(View.INVISIBLE);
        // Covers a tap before any successful load has built the region popup.
        if (activityPopupView_Region == null) {
            initPopWindow_Region();
        }
        activityPopupView_Region.show(rlAtyRegion);
    }

    /**
     * 按活动类型分类
     */
    @OnClick(R.id.rl_aty_type)
    public void btn_Type() {
        vAtyRegion.setVisibility(View.INVISIBLE);
        vAtyType.setVisibility(View.VISIBLE);
        vAtySort.setVisibility(View.INVISIBLE);
        // The type popup was built in onCreateView, so it is already set when a tap arrives.
        activityPopupView_Type.show(rlAtyType);
    }

    /**
     * 按活动排序分类
     */
    @OnClick(R.id.rl_aty_sort)
    public void btn_Sort() {
        vAtyRegion.setVisibility(View.INVISIBLE);
        vAtyType.setVisibility(View.INVISIBLE);
        vAtySort.setVisibility(View.VISIBLE);
        activityPopupView_Sort.show(rlAtySort);
    }

    /**
     * 网络请求
     */
    private void getData() {
        // Re-reads the search key so each request, later pages included, sends the current search
        // text.
        keys = ((MainActivity) getActivity()).getKey();
        RequestParams params = new RequestParams();
        params.add("protype", protype);
        params.add("sort", sort);
        params.add("pageIndex", String.valueOf(pageindex));
        // Every request asks for at most 10 items.
        params.add("pageSize", String.valueOf(10));   // 默认每页显示10条
        params.add("code", code);
        params.add("keys", keys);
        params.add("where", where);
        params.add("lon", lon);
        params.add("lat", lat);
        params.add("pcode", PreferenceUtils.getString("citycode", "330200"));  // 默认城市编码
        // A new loading dialog is shown for each request and handed to the response handler;
        // success dismisses it explicitly.
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(), getResources().getString(R.string.load_ing));
        dialog.show();
        AsyncUntils.post("http://service.example/InterfaceWebServise/ActivityWebServise.asmx/GetActivityListT", params, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // A reply that comes after onDestroyView finds no views and is dropped.
                if (getView() == null) {
                    return;
                }
                // A page-1 reply replaces the list and hides the end footer; isClear is a one-shot
                // flag reset here, so later pages append again.
                if (MainActivity.isClear || pageindex == 1) {
                    mActivityListModelList.clear();
                    footerView.setVisibility(View.GONE);
                    MainActivity.isClear = false;
                }
                // The items are read as a string under shopproductList and parsed with the shared
                // Gson into ActivityListModel objects.
                String str = dataPacket.getString("shopproductList");
                Gson gson = JSON2Class.getGson();
                List<ActivityListModel> activityList = gson.fromJson(str, new TypeToken<List<ActivityListModel>>() {
                }.getType());
                // Example: a page with items is appended (after the clear above, for page 1) and
                // load-more stays enabled. An empty page 1 shows the no-data text. An empty page 3
                // keeps pages 1 and 2, shows the end footer and stops further load-more.
                if(activityList.size()>0){
                    tvNodata.setVisibility(View.GONE);
                    isPull = true;
                    mActivityListModelList.addAll(activityList);
                    mActivityListModelCommonAdapter.notifyDataSetChanged();
                }else{
                    if(pageindex == 1){
                        isPull = false;
                        tvNodata.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.GONE);
                    }else {
                        isPull = false;
                        footerView.setVisibility(View.VISIBLE);
                    }
                    mActivityListModelCommonAdapter.notifyDataSetChanged();
                }
                isClick = false;
                // The region popup is built again from the stored area list on every successful
                // reply, replacing the previous instance.
                initPopWindow_Region();
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the load-more animation stops
                // either way.
                mActivity.sendMessageForRefreshView(bgaAtyRefreshView, BaseActivity.STOP_LOADING);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A later page that did not come is asked for again by the next load-more.
                if (pageindex > 1) {
                    pageindex--;
                }
            }
        });
    }

    /**
     * 初始化listview
     */
    private void init() {
        // The text view's params are cast to RelativeLayout.LayoutParams, which requires
        // tv_load_done to sit directly in a RelativeLayout in view_load_done. The 15 bottom margin
        // is in pixels.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.view_load_done, null);
        TextView tv = (TextView) footerView.findViewById(R.id.tv_load_done);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        lp.setMargins(0, 0, 0, 15);
        tv.setLayoutParams(lp);

        // Hidden until an empty later page marks the end of the list.
        footerView.setVisibility(View.GONE);
        mActivityListModelList = new ArrayList<>();

        // 列表适配器
        mActivityListModelCommonAdapter = new CommonAdapter<ActivityListModel>(mActivity, mActivityListModelList, R.layout.view_activity_item_adapter_new) {
            @Override
            public void convert(HolderView helper, final ActivityListModel item) {
                helper.setText(R.id.tv_aty_title, item.getTitle());
                ImageView imageView = (ImageView) helper.getView(R.id.iv_aty_img);
                PicassoUtils.getPicasso(mActivity)
                        .load(item.getImg_url())
                        .placeholder(R.mipmap.home_banner_ad)
                        .into(imageView);
                Button btn = (Button) helper.getView(R.id.btn_arts);
                btn.setBackground(getResources().getDrawable(R.drawable.bg_atylist_item_button));
                TextView tv = (TextView) helper.getView(R.id.tv_aty_price);
                tv.setTextColor(getResources().getColor(R.color.bg_atylist_item_txt_color));
                tv.getPaint().setFakeBoldText(true);
                // A price of exactly "0" shows the free label; any other value, such as "25",
                // shows as "¥ 25".
                if (item.getActivity_price().equals("0")) {
                    tv.setText("免费");
                } else {
                    tv.setText("¥ " + item.getActivity_price());
                }
                helper.setText(R.id.aty_time, item.getStart_time());
                helper.setText(R.id.aty_address, item.getAddress());
                CustomUtils.getInstance().atyItemBtn(mActivity, item.getCategory_id(), item.getCatetitle(), btn);

                LinearLayout itemlayout = (LinearLayout) helper.getView(R.id.ll_aty_item);

                itemlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid", item.getId());
                        // Sends the item id under the name atyid, with request code 100.
                        ActivityManager.getInstance().start_ActivityForResult(mActivity, AtyDetailsActivity.class, 100, nameValuePair);
                    }
                });
            }
        };

        // The footer is added before setAdapter, which older ListView versions require.
        lvAty.addFooterView(footerView);
        lvAty.setAdapter(mActivityListModelCommonAdapter);
        lvAty.setDividerHeight(20);
        // No divider is drawn above the footer, so only item rows get the 20-pixel gap.
        lvAty.setFooterDividersEnabled(false);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        BGAINIT.init(bgaAtyRefreshView, this, mActivity);
    }

    /**
     * 地区Pop初始化  <动态列表>
     */
    private void initPopWindow_Region() {
        // Creates a new popup on each call. When no arealist is stored, the popup stays empty and
        // a toast is shown instead.
        activityPopupView_Region = new ActivityPopupView(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activityPopupView_Region.setItemOnClickListener(onRegionItemClick);
        String json = PreferenceUtils.getString("arealist", "");
        if (!json.equals("")) { // 如果城市列表为空则不加载
            Gson gson = JSON2Class.getGson();
            List<AreaListModel> areaList = gson.fromJson(json, new TypeToken<List<AreaListModel>>() {
            }.getType());
            for (AreaListModel model : areaList) {
                // Each area becomes one entry, with the city name as its title and the area code
                // as the id that a tap copies into code.
                activityPopupView_Region.addAction(new ActionItem(getActivity(), model.getZ_CityName(), model.getZ_Code()));
            }
        } else {
            Utils.getInstance().showShortToast(mActivity.getApplicationContext(), getResources().getString(R.string.no_list_data));
        }
    }

    /**
     * 分类列表pop初始化  <活动类型>
     */
    private void initPopWindow_Type() {
        activityPopupView_Type = new ActivityPopupView(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activityPopupView_Type.setItemOnClickListener(onTypeItemClick);
        // 品类标题和品类ID
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.all_type, R.string.type_0));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.yedian, R.string.type_52));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.jiudian, R.string.type_53));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.huodong, R.string.type_54));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.cityzht, R.string.type_55));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.yanyi, R.string.type_56));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.religion, R.string.type_59));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.learn, R.string.type_60));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.otheraty, R.string.type_57));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.cultivated, R.string.type_61));
        activityPopupView_Type.addAction(new ActionItem(getActivity(), R.string.previte_party, R.string.type_62));
    }

    /**
     * 活动排序Pop初始化  <活动排序>
     */
    private void initPopWindow_Sort() {
        activityPopupView_Sort = new ActivityPopupView(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activityPopupView_Sort.setItemOnClickListener(onSortItemClick);
        // 品类标题和品类ID
        activityPopupView_Sort.addAction(new ActionItem(getActivity(), R.string.fbsj, R.string.sort_5));
        activityPopupView_Sort.addAction(new ActionItem(getActivity(), R.string.renqigao, R.string.sort_3));
        activityPopupView_Sort.addAction(new ActionItem(getActivity(), R.string.rementj, R.string.sort_4));
        activityPopupView_Sort.addAction(new ActionItem(getActivity(), R.string.jiagedesc, R.string.sort_0));
        activityPopupView_Sort.addAction(new ActionItem(getActivity(), R.string.jiageasc, R.string.sort_1));
    }


    // 地区列表 item 的点击监听事件 显示数据并请求
    private ActivityPopupView.OnItemOnClickListener onRegionItemClick = new ActivityPopupView.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            tvAtyRegion.setText(item.getmTitle());
            // The tapped entry's id becomes the region code sent as code, and the tab shows its
            // title.
            code = item.getmTitle_Id();
            pageindex = 1;
            footerView.setVisibility(View.GONE);
            isPull = true;
            isClick = false;
            // The list is emptied at once, so old rows do not stay on screen while the page-1
            // request runs.
            mActivityListModelList.clear();
            getData();
        }
    };

    // 活动类型 item 的点击监听事件 显示数据并请求
    private ActivityPopupView.OnItemOnClickListener onTypeItemClick = new ActivityPopupView.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            tvAtyType.setText(item.getmTitle());
            // The tapped entry's id becomes protype, and the tab shows its title.
            protype = item.getmTitle_Id();
            pageindex = 1;
            footerView.setVisibility(View.GONE);
            isPull = true;
            isClick = false;
            mActivityListModelList.clear();
            getData();
        }
    };

    // 活动排序 item 的点击监听事件 显示数据并请求
    private ActivityPopupView.OnItemOnClickListener onSortItemClick = new ActivityPopupView.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            sort = item.getmTitle_Id();
            // Only sort id "2" replaces the coordinates with the app's current latitude and
            // longitude. Other sorts send whatever lat and lon were last set, which start as the
            // field defaults.
            if (sort.equals("2")) {
                lat = App.getInstance().getLatitude();
                lon = App.getInstance().getLongitude();
            }
            pageindex = 1;
            footerView.setVisibility(View.GONE);
            isPull = true;
            isClick = false;
            mActivityListModelList.clear();
            getData();
        }
    };


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageindex = 1;
        // Load-more stays off until this page-1 reply brings items and sets isPull back to true.
        isPull = false;
        footerView.setVisibility(View.GONE);
        mActivityListModelList.clear();
        getData();
        // Ends the refresh animation as soon as the request is sent; the reply path only stops
        // load-more.
        mActivity.sendMessageForRefreshView(bgaAtyRefreshView, BaseActivity.STOP_REFRESH);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {     // 上拉加载
        // Returning true starts a load-more. Returning false means no request is made, either
        // because the last page came back empty or because a refresh has not brought items yet.
        if (isPull) {
            // Example: after pages 1 and 2, this asks for page 3; if that request fails, onFailure
            // sets pageindex back to 2.
            pageindex++;
            getData();
            mActivity.sendMessageForRefreshView(bgaAtyRefreshView, BaseActivity.STOP_LOADING);
            return true;
        } else {
            return false;
        }
    }

}
