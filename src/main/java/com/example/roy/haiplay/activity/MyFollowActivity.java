/*
 * Paged list of the activities the user follows. init binds the views, sets up the pull-to-refresh
 * layout, a hidden end-of-list footer and an adapter over activityList, then loads page 1. getData
 * posts the token, pageindex and a page size of 10, and appends each returned page to
 * activityList. An empty page shows the no-data label on page 1 or the footer on later pages, and
 * clears isPull. Pull-down goes back to page 1 with an empty list; load-more advances pageindex
 * only while isPull is true, so paging stops after the first empty page.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAINIT;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.common.listview.CommonAdapter;
import com.example.roy.haiplay.common.listview.HolderView;
import com.example.roy.haiplay.model.ActivityListModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.bga_aty_refresh_view)
    BGARefreshLayout bgaAtyRefreshView;

    @Bind(R.id.lv_aty)
    ListView lvAty;

    @Bind(R.id.tv_nodata)
    TextView tvNodata;

    @Bind(R.id.img_left)
    ImageView imgLeft;

    @Bind(R.id.ll_left_fuc)
    LinearLayout llLeftFuc;

    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;


    /**
     * Backing list shared with the adapter: getData appends to it and a refresh clears it, each
     * time followed by notifyDataSetChanged.
     */
    private List<ActivityListModel> activityList;
    private int screenWidth;

    /**
     * 1-based page number sent as pageIndex; a refresh resets it to 1 and each accepted load-more
     * raises it before the request.
     */
    private int pageindex = 1;
    private View footerView;
    /**
     * Read once when the activity is constructed, so a token stored afterwards is not seen by this
     * instance.
     */
    private String token = CustomUtils.getInstance().getToken();
    private CommonAdapter<ActivityListModel> mActivityListModelCommonAdapter;

    //设置标志位
    private Boolean isPull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);

        imgLeft.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getString(R.string.my_follow));

        initRefreshLayout();

        screenWidth = CustomUtils.getInstance().getScreenWidth(activityInstance);

        // Inflated without a parent and hidden; it is added below the list and shown once a page
        // after the first comes back empty.
        footerView = LayoutInflater.from(activityInstance).inflate(R.layout.view_load_done, null);
        TextView tvLoadDone = (TextView) footerView.findViewById(R.id.tv_load_done);
        tvLoadDone.setPadding(0, 0, 0, 5);
        footerView.setVisibility(View.GONE);

        activityList = new ArrayList<>();
        // convert fills one row view that may be reused, so everything that varies per item,
        // including the price text and the click listener, is set on every call.
        mActivityListModelCommonAdapter = new CommonAdapter<ActivityListModel>(activityInstance, activityList, R.layout.view_activity_item_adapter_new) {
            @Override
            public void convert(HolderView helper, final ActivityListModel item) {
                //标题
                helper.setText(R.id.tv_aty_title, item.getTitle());

                ImageView ivAtyImg = (ImageView) helper.getView(R.id.iv_aty_img);

                PicassoUtils.getPicasso(activityInstance).load(item.getImg_url()).placeholder(R.mipmap.home_banner_ad).into(ivAtyImg);

                Button btnArts = (Button) helper.getView(R.id.btn_arts);
                btnArts.setBackground(getResources().getDrawable(R.drawable.bg_atylist_item_button));

                TextView atyPrice = (TextView) helper.getView(R.id.tv_aty_price);
                atyPrice.setTextColor(getResources().getColor(R.color.bg_atylist_item_txt_color));
                atyPrice.getPaint().setFakeBoldText(true);
                // The price is compared as a string: exactly "0" shows the free label, and any
                // other value, such as "25", is shown as "¥ 25".
                if (item.getActivity_price().equals("0")) {
                    atyPrice.setText("免费");
                } else {
                    atyPrice.setText("¥ " + item.getActivity_price());
                }

                helper.setText(R.id.aty_time, item.getStart_time());
                helper.setText(R.id.aty_address, item.getAddress());
                CustomUtils.getInstance().atyItemBtn(activityInstance, item.getCategory_id(), item.getCatetitle(), btnArts);

                LinearLayout llAtyItem = (LinearLayout) helper.getView(R.id.ll_aty_item);
                llAtyItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasicNameValuePair atyidPair = new BasicNameValuePair("atyid", item.getId());
                        ActivityManager.getInstance().start_Activity(activityInstance, AtyDetailsActivity.class, atyidPair);
                    }
                });
            }
        };

        lvAty.addFooterView(footerView);
        lvAty.setAdapter(mActivityListModelCommonAdapter);
        lvAty.setDividerHeight(20);
        lvAty.setFooterDividersEnabled(false);
        getData();

    }

    private void getData() {
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("pageIndex", String.valueOf(pageindex));
        params.add("pageSize", String.valueOf(10));
        AsyncUntils.post("http://www.appserver.example/InterfaceWebServise/ActivityWebServise.asmx/MyGzActivityListGet", params, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                Gson gson = JSON2Class.getGson();
                String activityInfo = dataPacket.getString("ArticleInfoList");
                final List<ActivityListModel> activityInfoList = gson.fromJson(activityInfo, new TypeToken<List<ActivityListModel>>() {
                }.getType());
                // A non-empty page re-enables paging and hides the no-data label; items are
                // appended, never replaced, so the list grows page by page.
                if (activityInfoList.size() > 0) {
                    isPull = true;
                    tvNodata.setVisibility(View.GONE);
                    activityList.addAll(activityInfoList);
                    mActivityListModelCommonAdapter.notifyDataSetChanged();

                } else {
                    // An empty first page shows the no-data label, while an empty later page shows
                    // the footer; both set isPull to false, so later load-more calls return false.
                    if (pageindex == 1) {
                        isPull = false;
                        tvNodata.setVisibility(View.VISIBLE);
                    } else {
                        isPull = false;
                        footerView.setVisibility(View.VISIBLE);
                    }
                    mActivityListModelCommonAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When the request finishes, STOP_LOADING is sent for the refresh view again,
                // after the one sent as soon as load-more starts.
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshView, STOP_LOADING);

            }
        });
    }

    private void initRefreshLayout() {
        BGAINIT.init(bgaAtyRefreshView, this, activityInstance);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh starts over with page 1, an empty list and a hidden footer; isPull stays false
        // until the new first page returns items.
        pageindex = 1;
        isPull = false;
        footerView.setVisibility(View.GONE);
        activityList.clear();
        mActivityListModelCommonAdapter.notifyDataSetChanged();
        getData();

        // STOP_REFRESH is sent right after getData starts the request, not when the request
        // completes.
        activityInstance.sendMessageForRefreshView(bgaAtyRefreshView, STOP_REFRESH);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the load-more, so no request is made once isPull has been
        // cleared.
        if (isPull) {
            pageindex++;
            getData();

            activityInstance.sendMessageForRefreshView(bgaAtyRefreshView, STOP_LOADING);
            return true;
        } else {
            return false;
        }
    }
}
