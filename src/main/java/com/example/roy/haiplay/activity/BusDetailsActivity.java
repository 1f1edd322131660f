/*
 * Shows one merchant's page: a header with the merchant's photo, name, address, phone, description
 * and distance from the user, above a paged list of that merchant's activities. init builds the
 * header and footer, attaches them and the adapter to the recycler view, reads the merchant id
 * from the "busid" extra and calls getHeaderData, whose single response fills both the header and
 * the first articles. Further pages come from getData, triggered by the refresh layout's load-more
 * callback, which appends to the list the adapter renders until an empty page clears isPull.
 * Pull-down refresh is switched off.
 */
package com.example.roy.haiplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAINIT;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.adapter.BusDetailsAdapter;
import com.example.roy.haiplay.adapter.ClickItem;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.help.StringHelper;
import com.example.roy.haiplay.itemDecoration.DividerGridItemDecoration;
import com.example.roy.haiplay.model.ManagerInfoModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.WrapRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家主页显示
 */
public class BusDetailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.rv_content)
    WrapRecyclerView mRecyclerView;
    @Bind(R.id.bga_refresh_view)
    BGARefreshLayout bgaRefreshView;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_right_fuc)
    LinearLayout llRightFuc;

    private String token;
    private BusDetailsAdapter mAdapter;
    /**
     * Shared between the adapter and both network callbacks; the callbacks append in place and
     * notify the adapter, so the list object must not be replaced.
     */
    private List<ManagerInfoModel.ArticleListEntity> articleInfoListEntities = new ArrayList<>();
    /**
     * Cleared once a page comes back empty; after that, load-more requests are declined.
     */
    private Boolean isPull = true;
    /**
     * Next page number sent to the server. getHeaderData already supplies the first batch of
     * articles, so paging starts at 2 and goes 2, 3, 4, with one increment per load-more.
     */
    private int pageIndex = 2;
    /**
     * Inflated in initHeader and handed to the adapter; the tv_aty_det_* fields point into it and
     * are filled in getHeaderData.
     */
    private View mHeader;
    private ImageView iv_aty_det_zbf_header;
    private TextView tv_aty_det_zbf_name;
    private TextView tv_aty_det_zbf_position;
    private TextView tv_aty_det_distance;
    private TextView tv_aty_det_address;
    private TextView tv_aty_det_tel;
    private TextView tv_aty_det_prompt;
    /**
     * Inflated from view_load_done, added to the list hidden, and made visible when a page returns
     * empty.
     */
    private View footView;

    private String busid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        setContentView(R.layout.activity_bus_details);
        ButterKnife.bind(this);

        // The header must exist before the adapter is created below, because the adapter receives
        // mHeader in its constructor.
        initHeader();

        initRefreshLayout();

        // Footview
        footView = LayoutInflater.from(activityInstance).inflate(R.layout.view_load_done, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.
                LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        CustomUtils.getInstance().getScreenWidth(activityInstance);
        footView.setLayoutParams(params);
        // INVISIBLE keeps the footer's space in the layout while hiding it until getData reports
        // no more items.
        footView.setVisibility(View.INVISIBLE);

        mRecyclerView = (WrapRecyclerView) findView(R.id.rv_content);
        mRecyclerView.addFootView(footView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityInstance));
        // The adapter keeps a reference to articleInfoListEntities, so later addAll calls followed
        // by notifyDataSetChanged are what refresh the list.
        mRecyclerView.setAdapter(mAdapter = new BusDetailsAdapter(mHeader, activityInstance, articleInfoListEntities));
        mRecyclerView.addItemDecoration(
                new DividerGridItemDecoration(activityInstance));
        // 标签点击
        mAdapter.setmOnItemClickListener(new ClickItem.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Subtracts one before indexing the list, so adapter position 1 opens the first
                // article; the article id is passed to AtyDetailsActivity as the atyid extra.
                ManagerInfoModel.ArticleListEntity artmodel = articleInfoListEntities.get(position - 1);
                BasicNameValuePair atyid = new BasicNameValuePair("atyid", artmodel.getId());
                ActivityManager.getInstance().start_Activity(activityInstance, AtyDetailsActivity.class, atyid);
            }
        });

        tvTitleHeader.setText(getResources().getString(R.string.bus_details));
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share_head);
        // The share icon is set but kept hidden.
        imgRight.setVisibility(View.GONE);

        token = CustomUtils.getInstance().getToken();
        Intent intent = getIntent();
        // busid must be read before getHeaderData, since it is sent as the Merchantid parameter; a
        // missing extra gives null here.
        busid = intent.getStringExtra("busid");
        getHeaderData();

    }

    /**
     * 初始Head
     */
    private void initHeader() {
        mHeader = LayoutInflater.from(activityInstance).inflate(R.layout.view_bus_details, null);
        iv_aty_det_zbf_header = (ImageView) mHeader.findViewById(R.id.iv_aty_det_zbf_header);
        tv_aty_det_zbf_name = (TextView) mHeader.findViewById(R.id.tv_aty_det_zbf_name);
        tv_aty_det_zbf_position = (TextView) mHeader.findViewById(R.id.tv_aty_det_zbf_position);
        tv_aty_det_distance = (TextView) mHeader.findViewById(R.id.tv_aty_det_distance);
        tv_aty_det_address = (TextView) mHeader.findViewById(R.id.tv_aty_det_address);
        tv_aty_det_tel = (TextView) mHeader.findViewById(R.id.tv_aty_det_tel);
        tv_aty_det_prompt = (TextView) mHeader.findViewById(R.id.tv_aty_det_prompt);

    }

    /**
     * 初始化控件
     */
    private void initRefreshLayout() {
        bgaRefreshView = (BGARefreshLayout) findView(R.id.bga_refresh_view);
        // Only load-more is used; pulling down does nothing, so onBGARefreshLayoutBeginRefreshing
        // stays empty.
        bgaRefreshView.setPullDownRefreshEnable(false);
        // Registers this activity as the delegate, which routes load-more gestures to
        // onBGARefreshLayoutBeginLoadingMore.
        BGAINIT.init(bgaRefreshView, this, activityInstance);
    }

    /**
     * 初始化Head
     */
    private void getHeaderData() {
        // The loading dialog is handed to the response handler and is also dismissed in success.
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        dialog.show();


        RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("Merchantid", busid);


        final List<ManagerInfoModel.ArticleListEntity> activityListModels = new ArrayList<>();
        AsyncUntils.post("http://www.api-host.example/InterfaceWebServise/ActivityWebServise.asmx/GetMerchantInfo", params, new DefaultJsonHttpResponseHandler(dialog) {

            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                String json = dataPacket.toString();
                Gson gson = JSON2Class.getGson();
                // The whole packet maps onto ManagerInfoModel, which carries both the merchant
                // info and the first ArticleList.
                ManagerInfoModel managerInfoModel = gson.fromJson(json, new TypeToken<ManagerInfoModel>() {
                }.getType());
                ManagerInfoModel.ManagerInfoEntity managerInfoEntity = managerInfoModel.getManagerInfo();

                PicassoUtils.getPicasso(activityInstance).load(managerInfoEntity.getManagerHead()).placeholder(R.mipmap.img_shop_default).into(iv_aty_det_zbf_header);
                tv_aty_det_zbf_name.setText(managerInfoEntity.getReal_name());
                tv_aty_det_zbf_position.setText(managerInfoEntity.getManagerAddress());
                tv_aty_det_address.setText(managerInfoEntity.getManagerAddress());
                tv_aty_det_tel.setText(managerInfoEntity.getTelephone());
                CustomUtils.getInstance().delUnderline(tv_aty_det_tel);
                // An empty description falls back to the no_detail string; the value is compared
                // directly, so it is expected to be non-null.
                if (managerInfoEntity.getManagerDetail().equals("")) {
                    tv_aty_det_prompt.setText(getString(R.string.no_detail));
                } else {
                    tv_aty_det_prompt.setText(managerInfoEntity.getManagerDetail());
                }

                //计算距离用户的位置
                double dis = CustomUtils.getInstance().getDistance(Double.valueOf(managerInfoEntity.getManagerLon()), Double.valueOf(managerInfoEntity.getManagerLat()),
                        Double.valueOf(App.getInstance().getLongitude()), Double.valueOf(App.getInstance().getLatitude()));

                // The result is treated as metres, per the labels. For example, 850.4 shows as 850
                // with the metre suffix, while 1534 becomes 1.534 and is shown to two decimals
                // with the kilometre suffix.
                if (dis < 1000) {
                    tv_aty_det_distance.setText(StringHelper.getInstance().doubleToString(dis, 0) + " 米之内");
                } else {
                    dis = dis / 1000;
                    tv_aty_det_distance.setText(StringHelper.getInstance().doubleToString(dis, 2) + " 千米之内");
                }

                // Fills the list with the first batch; later pages from getData are appended after
                // these.
                articleInfoListEntities.addAll(managerInfoModel.getArticleList());
                mAdapter.notifyDataSetChanged();
                // Waits 500 ms on the callback's thread before dismissing the dialog.
                try {
                    Thread.sleep(500);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches page pageIndex of the merchant's activities, ten per page, and appends them. The
     * caller increments pageIndex as soon as this call returns, not after the response, since the
     * request is asynchronous.
     */
    private void getData() {
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance, getResources().getString(R.string.load_ing));
        dialog.show();

        RequestParams requestParams = new RequestParams();
        requestParams.add("token", token);
        requestParams.add("Merchantid", busid);
        requestParams.add("pageIndex", String.valueOf(pageIndex));
        requestParams.add("pageSize", String.valueOf(10));

        AsyncUntils.post("http://www.api-host.example/InterfaceWebServise/ActivityWebServise.asmx/GetMerchantActivityList", requestParams, new DefaultJsonHttpResponseHandler(dialog) {

            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // ArticleList is read as a string and parsed separately with a TypeToken for a
                // typed list, because Gson needs the generic type to build the list's elements.
                String str = dataPacket.getString("ArticleList");
                Gson gson = JSON2Class.getGson();

                List<ManagerInfoModel.ArticleListEntity> activityListModels = gson.fromJson(str, new TypeToken<List<ManagerInfoModel.ArticleListEntity>>() {
                }.getType());
                // An empty page marks the end: isPull goes false and the done footer appears. A
                // non-empty page is appended.
                if (activityListModels.size() > 0) {
                    articleInfoListEntities.addAll(activityListModels);
                    mAdapter.notifyDataSetChanged();
                } else {
                    isPull = false;
                    footView.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true while more pages may exist; once isPull is false it returns false and sends
        // no request.
        if (isPull) {
            getData();
            // pageIndex advances right after the request is started, so the next load-more asks
            // for the following page even if this response is still pending.
            pageIndex++;
            // Posts STOP_LOADING through BaseActivity's handler, which ends the load-more
            // animation on a later message-loop pass without waiting for the network reply.
            activityInstance.sendMessageForRefreshView(bgaRefreshView, STOP_LOADING);
            return true;
        } else {
            return false;
        }
    }
}
