/*
 * Shows the user's published activities in three swipeable tabs (under review, passed, not
 * passed), each a paged pull-to-refresh list filled from one list endpoint. init builds the pages
 * in initView1, wires tab clicks and page changes in initEvents, and loads page 1 of the first
 * tab; the other two tabs load on their first selection. Every fetch goes through getDataForState,
 * which maps the tab index to a server status, appends results to that tab's list and updates all
 * three counts. The shared auditPosition, the per-tab page counters and the single isPull flag
 * connect page selection, pull-down refresh, load-more and the return from the release screen.
 */
package com.example.roy.haiplay.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAINIT;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.common.listview.CommonAdapter;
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

/**
 * 发布活动并管理的Activity
 */
public class OrganizationActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    @Bind(R.id.img_right)
    ImageView imgRight;
    private ListView lvMyAtyIng,lvMyAtyPass,lvMyAtyNoPass;//正在审核，审核通过，审核未通过的ListView item界面
    private List<ActivityListModel> listModelsIng,listModelsPass,listModelsNoPass;//正在审核，审核通过，审核未通过的列表数据源
    private CommonAdapter<ActivityListModel> adapterIng,adapterPass,adapterNoPass;//正在审核，审核通过，审核未通过的adapter
    private String token;
    /**
     * Kept in the range 0 to 2 by onPageSelected; refresh, load-more and onResume all act only on
     * the tab it names.
     */
    private int auditPosition;//当前选中的标签位置

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private List<View> mViews = new ArrayList<>();
    private ImageView mImageView;
    private TextView text1,text2,text3;//标签文字
    private TextView text1_num,text2_num,text3_num;//标签下的活动数量
    private TextView text1_nodata,text2_nodata,text3_nodata;//各个标签下为空时的提示文字
    /**
     * Start at 1, move up by one per load-more on their own tab, and return to 1 on refresh;
     * getDataForState sends the one for the requested tab as pageIndex.
     */
    private int pageindex = 1,pageindexPass = 1,pageindexNoPass = 1;//各个标签对应列表的页码
    private BGARefreshLayout bgaAtyRefreshViewIng,bgaAtyRefreshViewPass,bgaAtyRefreshViewNoPass;//各个列表的刷新控件
    /**
     * Passed to BGAINIT.init for all three refresh layouts, so every tab's pull and load-more
     * events arrive at the two delegate methods of this activity.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate  refreshDelegate = this; 
    //使用——ing代表正在审核标签下的各项对象，——pass代表审核通过标签下的各项对象，——nopass代表审核未通过标签下的各项对象
    private int screenWidth;//屏幕宽度，图片显示要用到
    private int pWidth;//滑动条图片宽度
    private int offset;//滑动块距离左边的距离
    private int currentIndex;//当前选项卡下标

    private View viewIng,viewPass,viewNoPass,auditIng,noPassIng,passIng;//数据加载完毕显示的view和标签切换的页面对象
    private LinearLayout mshenhezhong,mshenhetongguo,mshenheweitongguo; //点击页签切换的标题
    /**
     * One flag for all tabs: cleared when the current tab gets an empty page and set again on page
     * change, refresh or onResume, so switching tabs re-enables load-more everywhere.
     */
    private boolean isPull = true;//是否还可以加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind and findViewById, or the bound fields
        // would not be found.
        setContentView(R.layout.activity_organization);
        ButterKnife.bind(this);
        // An empty string is used when no token is stored; the request still sends it.
        token = PreferenceUtils.getString("token","");
        screenWidth = CustomUtils.getInstance().getScreenWidth(activityInstance);

        // These footer views must exist before initView1, which attaches viewIng as the first
        // list's footer; getDataForState later shows them once a later page comes back empty.
        viewIng = LayoutInflater.from(activityInstance).inflate(R.layout.view_load_done,null);
        viewNoPass = LayoutInflater.from(activityInstance).inflate(R.layout.view_load_done,null);
        viewPass = LayoutInflater.from(activityInstance).inflate(R.layout.view_load_done,null);
        viewIng.setVisibility(View.GONE);
        viewNoPass.setVisibility(View.GONE);
        viewPass.setVisibility(View.GONE);
        // initView1 creates the pages, the first list and the cursor before initEvents attaches
        // listeners that use them.
        initView1();
        initEvents();

        tvTitleHeader.setText(getString(R.string.organization_aty));
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        // The right icon is the entry to publishing; its container click is bound to releaAty.
        imgRight.setImageResource(R.mipmap.list_icon_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //发布活动后返回到该页面时刷新页面
        if(ReleaseAtyActivity.isOrg) {
            viewIng.setVisibility(View.GONE);
            viewNoPass.setVisibility(View.GONE);
            viewPass.setVisibility(View.GONE);
            // The refetch starts at page 1, so load-more must be allowed again.
            isPull = true;
            if(auditPosition == 0) {
                pageindex = 1;
                listModelsIng.clear();
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewIng,STOP_REFRESH);
            } else if(auditPosition == 1) {
                pageindexPass = 1;
                listModelsPass.clear();
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewPass,STOP_REFRESH);
            } else if(auditPosition == 2) {
                pageindexNoPass = 1;
                listModelsNoPass.clear();
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewNoPass,STOP_REFRESH);
            }
            // Cleared before the fetch so later resumes without a new publish do not reload.
            ReleaseAtyActivity.isOrg = false;
            getDataForState(auditPosition);
        }

    }

    /**
     * 控件监听事件的集合
     */
    private void initEvents() {
        mshenhezhong.setOnClickListener(this);
        mshenhetongguo.setOnClickListener(this);
        mshenheweitongguo.setOnClickListener(this);

        // Runs on both swipes and setCurrentItem calls from onClick, so tab state is updated in
        // one place.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            /**
             * This method will be invoked when the current page is scrolled
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * This method will be invoked when a new page becomes selected.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) { 
                // Recorded first so that refresh, load-more and the isPull check in
                // getDataForState treat this page as current.
                auditPosition = position;
                Animation animation = null;
                // One tab's slot width: the cursor image plus the margin on both sides. With a
                // 1080 px screen and a 120 px image, offset is 120 and width is 360, a third of
                // the screen.
                int width = pWidth + offset * 2;
                switch (position){
                    case 0:
                        // Slides from the old slot to the new one; going from tab 0 to tab 2 with
                        // width 360 moves the cursor from x 0 to x 720.
                        animation =  new TranslateAnimation(currentIndex * width, position * width, 0, 0);
                        currentIndex = 0;
                        break;
                    case 1:
                        animation =  new TranslateAnimation(currentIndex * width, position * width, 0, 0);
                        currentIndex = 1;
                        break;
                    case 2:
                        animation =  new TranslateAnimation(currentIndex * width, position * width, 0, 0);
                        currentIndex = 2;
                        break;
                }
                animation.setDuration(300);
                // Keeps the cursor at its end position after the 300 ms slide instead of snapping
                // back to x 0.
                animation.setFillAfter(true);
                mImageView.startAnimation(animation);
                int itemPosition = mViewPager.getCurrentItem();
                       resetcolor();
                       // Resetting here means a tab that stopped paging elsewhere can try
                       // load-more again on this page.
                       isPull = true;//重置加载更多功能，默认为支持加载更多
                       switch (itemPosition){
                           case 0:
                               text1.setTextColor(getResources().getColor(R.color.chengse));
                               text1_num.setTextColor(getResources().getColor(R.color.chengse));
                               //判断适配器是否为空，若刚刚打开为空则初始化适配器并加载数据
                               if(auditIng == null) {
                                   auditIng = mViews.get(position);
                                   lvMyAtyIng = (ListView) auditIng.findViewById(R.id.lv_my_aty);
                                   listModelsIng = new ArrayList<>();
                                   adapterIng = new CommonAdapter<ActivityListModel>(activityInstance, listModelsIng, R.layout.view_activity_item_adapter) {

                                       @Override
                                       public void convert(com.example.roy.haiplay.common.listview.HolderView helper, final ActivityListModel item) {
                                           helper.setText(R.id.tv_aty_title, item.getTitle());
                                           ImageView imageView = (ImageView) helper.getView(R.id.iv_aty_img);
                                           imageView.setPadding(20, 20, 20, 20);
                                           PicassoUtils.getPicasso(activityInstance)
                                                   .load(item.getImg_url())
                                                   .placeholder(R.mipmap.home_banner_ad)
                                                   .into(imageView);
                                           Button button = (Button) helper.getView(R.id.btn_arts);
                                           button.setBackground(getResources().getDrawable(R.drawable.bg_atylist_item_button));
                                           TextView tvPrice = (TextView) helper.getView(R.id.tv_aty_price);
                                           tvPrice.setTextColor(getResources().getColor(R.color.bg_atylist_item_txt_color));
                                           tvPrice.getPaint().setFakeBoldText(true);
                                           // Price is compared as a string, so exactly "0" is
                                           // labelled free; any other value, such as "0.00", is
                                           // shown with the yuan sign.
                                           if (item.getActivity_price().equals("0")) {
                                               tvPrice.setText("免费");
                                           } else {
                                               tvPrice.setText("¥ " + item.getActivity_price());
                                           }

                                           helper.setText(R.id.aty_time, item.getStart_time()); //时间
                                           helper.setText(R.id.aty_address, item.getAddress());//地址
                                           CustomUtils.getInstance().atyItemBtn(activityInstance, item.getCategory_id(), item.getCatetitle(), button);
                                       }
                                   };
                                   lvMyAtyIng.setAdapter(adapterIng);
                                   lvMyAtyIng.setFooterDividersEnabled(false);
                                   // The first selection of a tab fetches its current page; later
                                   // selections only redraw what is already held.
                                   getDataForState(itemPosition);
                               } else {
                                   // An empty list on page 1 means nothing was ever found, so the
                                   // no-data hint is shown; otherwise it is hidden.
                                   if (listModelsIng.size()==0&&pageindex == 1) {
                                       text1_nodata.setVisibility(View.VISIBLE);
                                   } else {
                                       text1_nodata.setVisibility(View.GONE);
                                   }
                                   adapterIng.notifyDataSetChanged();
                               }
                               break;
                           case 1:
                               text2.setTextColor(getResources().getColor(R.color.chengse));
                               text2_num.setTextColor(getResources().getColor(R.color.chengse));
                               text2_nodata.setVisibility(View.VISIBLE);//请求列表数据之前先显示为空的提示
                               // passIng starts null, so the passed tab builds its list, adapter
                               // and footer only the first time it is shown.
                               if(passIng == null) {
                                   passIng = mViews.get(position);
                                   lvMyAtyPass = (ListView) passIng.findViewById(R.id.lv_my_aty);
                                   listModelsPass = new ArrayList<>();
                                   adapterPass = new CommonAdapter<ActivityListModel>(activityInstance, listModelsPass, R.layout.view_activity_item_adapter) {

                                       @Override
                                       public void convert(com.example.roy.haiplay.common.listview.HolderView helper, final ActivityListModel item) {
                                           helper.setText(R.id.tv_aty_title, item.getTitle());
                                           ImageView imageView = (ImageView) helper.getView(R.id.iv_aty_img);
                                           ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                           // The image fills the screen width and is capped at
                                           // 0.62 of it in height; on a 1080 px screen that is at
                                           // most 669 px tall.
                                           lp.width = screenWidth;
                                           lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                           imageView.setLayoutParams(lp);
                                           imageView.setMaxWidth(screenWidth);
                                           imageView.setMaxHeight((int) (screenWidth * 0.62));
                                           imageView.setPadding(20, 20, 20, 20);
                                           PicassoUtils.getPicasso(activityInstance)
                                                   .load(item.getImg_url())
                                                   .placeholder(R.mipmap.home_banner_ad)
                                                   .into(imageView);
                                           Button button = (Button) helper.getView(R.id.btn_arts);
                                           button.setBackground(getResources().getDrawable(R.drawable.bg_atylist_item_button));

                                           TextView textView = (TextView) helper.getView(R.id.tv_aty_state);
                                           // The state label is filled but hidden, so no status
                                           // badge appears on the item.
                                           textView.setVisibility(View.GONE);
                                           textView.setText(getString(R.string.passaty));

                                           TextView tvPrice = (TextView) helper.getView(R.id.tv_aty_price);
                                           tvPrice.setTextColor(getResources().getColor(R.color.bg_atylist_item_txt_color));
                                           tvPrice.getPaint().setFakeBoldText(true);
                                           if (item.getActivity_price().equals("0")) {
                                               tvPrice.setText("免费");
                                           } else {
                                               tvPrice.setText("¥ " + item.getActivity_price());
                                           }

                                           helper.setText(R.id.aty_time, item.getStart_time()); //时间
                                           helper.setText(R.id.aty_address, item.getAddress());//地址
                                           CustomUtils.getInstance().atyItemBtn(activityInstance, item.getCategory_id(), item.getCatetitle(), button);

                                           LinearLayout itemlayout = (LinearLayout) helper.getView(R.id.ll_aty_item);
                                           // Tapping an item opens the details screen with its id
                                           // under the key "atyid".
                                           itemlayout.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid", item.getId());
                                                   ActivityManager.getInstance().start_Activity(activityInstance, AtyDetailsNoPassActivity.class, nameValuePair);
                                               }
                                           });
                                       }
                                   };
                                   // The footer is added before setAdapter, which older ListView
                                   // versions require for footers to be shown.
                                   lvMyAtyPass.addFooterView(viewPass);
                                   lvMyAtyPass.setAdapter(adapterPass);
                                   lvMyAtyPass.setDividerHeight(10);
                                   lvMyAtyPass.setFooterDividersEnabled(false);
                                   getDataForState(itemPosition);
                               } else {
                                   // Same empty test as the first tab, but driven by this tab's
                                   // own list and page counter.
                                   if (listModelsPass.size()==0&&pageindexPass == 1) {
                                       text2_nodata.setVisibility(View.VISIBLE);
                                   } else {
                                       text2_nodata.setVisibility(View.GONE);
                                   }
                                   adapterPass.notifyDataSetChanged();
                               }
                               break;
                           case 2:
                               text3.setTextColor(getResources().getColor(R.color.chengse));
                               text3_num.setTextColor(getResources().getColor(R.color.chengse));
                               // noPassIng also starts null, so the not-passed tab is built and
                               // fetched on first selection only.
                               if(noPassIng == null) {
                                   noPassIng = mViews.get(position);
                                   lvMyAtyNoPass = (ListView) noPassIng.findViewById(R.id.lv_my_aty);
                                   listModelsNoPass = new ArrayList<>();
                                   adapterNoPass = new CommonAdapter<ActivityListModel>(activityInstance, listModelsNoPass, R.layout.view_activity_item_adapter) {

                                       @Override
                                       public void convert(com.example.roy.haiplay.common.listview.HolderView helper, final ActivityListModel item) {
                                           helper.setText(R.id.tv_aty_title, item.getTitle());
                                           ImageView imageView = (ImageView) helper.getView(R.id.iv_aty_img);
                                           ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                           lp.width = screenWidth;
                                           lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                           imageView.setLayoutParams(lp);
                                           imageView.setMaxWidth(screenWidth);
                                           imageView.setMaxHeight((int) (screenWidth * 0.62));
                                           imageView.setPadding(20, 20, 20, 20);
                                           PicassoUtils.getPicasso(activityInstance)
                                                   .load(item.getImg_url())
                                                   .placeholder(R.mipmap.home_banner_ad)
                                                   .into(imageView);
                                           Button button = (Button) helper.getView(R.id.btn_arts);
                                           button.setBackground(getResources().getDrawable(R.drawable.bg_atylist_item_button));

                                           TextView textView = (TextView) helper.getView(R.id.tv_aty_state);
                                           textView.setVisibility(View.GONE);
                                           textView.setText(getString(R.string.nopassaty));

                                           TextView tvPrice = (TextView) helper.getView(R.id.tv_aty_price);
                                           tvPrice.setTextColor(getResources().getColor(R.color.bg_atylist_item_txt_color));
                                           tvPrice.getPaint().setFakeBoldText(true);
                                           if (item.getActivity_price().equals("0")) {
                                               tvPrice.setText("免费");
                                           } else {
                                               tvPrice.setText("¥ " + item.getActivity_price());
                                           }

                                           helper.setText(R.id.aty_time, item.getStart_time()); //时间
                                           helper.setText(R.id.aty_address, item.getAddress());//地址
                                           CustomUtils.getInstance().atyItemBtn(activityInstance, item.getCategory_id(), item.getCatetitle(), button);

                                           LinearLayout itemlayout = (LinearLayout) helper.getView(R.id.ll_aty_item);
                                           itemlayout.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid", item.getId());
                                                   ActivityManager.getInstance().start_Activity(activityInstance, AtyDetailsNoPassActivity.class, nameValuePair);
                                               }
                                           });
                                       }
                                   };
                                   lvMyAtyNoPass.addFooterView(viewNoPass);
                                   lvMyAtyNoPass.setAdapter(adapterNoPass);
                                   lvMyAtyNoPass.setDividerHeight(10);
                                   lvMyAtyNoPass.setFooterDividersEnabled(false);
                                   getDataForState(itemPosition);
                               } else {
                                   // Shows the no-data hint only when page 1 holds no items.
                                   if (listModelsNoPass.size()==0&&pageindexNoPass == 1) {
                                       text3_nodata.setVisibility(View.VISIBLE);
                                   } else {
                                       text3_nodata.setVisibility(View.GONE);
                                   }
                                   adapterNoPass.notifyDataSetChanged();
                               }
                               break;
                       }
            }
            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 页面的初始化
     */
    private void initView1() {
        // The three tab headers and their text and count labels live in the activity layout; the
        // page contents are inflated separately below.
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mshenhezhong = (LinearLayout) findViewById(R.id.tab_shenhezhong);
        mshenhetongguo = (LinearLayout) findViewById(R.id.id_shenhetongguo);
        mshenheweitongguo = (LinearLayout) findViewById(R.id.id_shenheweitongguo);
        text1 = (TextView) findViewById(R.id.id_text_1);
        text2 = (TextView) findViewById(R.id.id_text_2);
        text3 = (TextView) findViewById(R.id.id_text_3);
        text1_num = (TextView)findViewById(R.id.tv_text1_num);
        text2_num = (TextView)findViewById(R.id.tv_text2_num);
        text3_num = (TextView)findViewById(R.id.tv_text3_num);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View tab01 = mInflater.inflate(R.layout.activity_organization_lay1, null);
        View tab02 = mInflater.inflate(R.layout.activity_organization_lay2, null);
        View tab03 = mInflater.inflate(R.layout.activity_organization_lay3, null);
        // Each page layout has its own tv_nodata view, so the three hints are independent.
        text1_nodata = (TextView)tab01.findViewById(R.id.tv_nodata);
        text2_nodata = (TextView)tab02.findViewById(R.id.tv_nodata);
        text3_nodata = (TextView)tab03.findViewById(R.id.tv_nodata);
        // The order of mViews is the page index: 0 under review, 1 passed, 2 not passed.
        // PagerAdapter and getDataForState rely on this order.
        mViews.add(tab01);
        mViews.add(tab02);
        mViews.add(tab03);
        // The first tab's page is assigned here, so its list is set up eagerly rather than on
        // first selection like the other two.
        auditIng = tab01;
        bgaAtyRefreshViewIng = (BGARefreshLayout) auditIng.findViewById(R.id.bga_refresh_view);
        // All three refresh layouts are wired now, even for tabs whose lists are built later, so a
        // pull works on any page.
        BGAINIT.init(bgaAtyRefreshViewIng,refreshDelegate,activityInstance);
        bgaAtyRefreshViewPass = (BGARefreshLayout) tab02.findViewById(R.id.bga_refresh_view);
        BGAINIT.init(bgaAtyRefreshViewPass,refreshDelegate,activityInstance);
        bgaAtyRefreshViewNoPass = (BGARefreshLayout) tab03.findViewById(R.id.bga_refresh_view);
        BGAINIT.init(bgaAtyRefreshViewNoPass,refreshDelegate,activityInstance);

        lvMyAtyIng = (ListView) auditIng.findViewById(R.id.lv_my_aty);
        listModelsIng = new ArrayList<>();
        // Adapter for the under-review list; it renders into listModelsIng, which getDataForState
        // appends to and refresh clears.
        adapterIng = new CommonAdapter<ActivityListModel>(activityInstance,listModelsIng,R.layout.view_activity_item_adapter) {

            @Override
            public void convert(com.example.roy.haiplay.common.listview.HolderView helper, final ActivityListModel item) {
                helper.setText(R.id.tv_aty_title, item.getTitle());
                ImageView imageView = (ImageView)helper.getView(R.id.iv_aty_img);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.width = screenWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(lp);
                imageView.setMaxWidth(screenWidth);
                imageView.setMaxHeight((int)(screenWidth*0.62));
                imageView.setPadding(20,20,20,20);
                String s = item.getImg_url();
                // The URL is read a second time; a null URL would throw here before the fallback.
                if(item.getImg_url().equals("")) {
                    s = "http";//图片地址为空时改用无效地址，不把空字符串交给Picasso
                }
                PicassoUtils.getPicasso(activityInstance)
                        .load(s)
                        .placeholder(R.mipmap.home_banner_ad)
                        .into(imageView);
                Button button = (Button) helper.getView(R.id.btn_arts);
                button.setBackground(getResources().getDrawable(R.drawable.bg_atylist_item_button));

                TextView textView = (TextView)helper.getView(R.id.tv_aty_state);
                textView.setVisibility(View.GONE);
                textView.setText(getString(R.string.passatying));

                TextView tvPrice = (TextView)helper.getView(R.id.tv_aty_price);
                tvPrice.setTextColor(getResources().getColor(R.color.bg_atylist_item_txt_color));
                tvPrice.getPaint().setFakeBoldText(true);
                if(item.getActivity_price().equals("0")) {
                    tvPrice.setText("免费");
                } else {
                    tvPrice.setText("¥ "+item.getActivity_price());
                }

                helper.setText(R.id.aty_time,item.getStart_time()); //时间
                helper.setText(R.id.aty_address,item.getAddress());//地址
                CustomUtils.getInstance().atyItemBtn(activityInstance,item.getCategory_id(),item.getCatetitle(),button);

                LinearLayout itemlayout = (LinearLayout) helper.getView(R.id.ll_aty_item);
                // Opens details for a result with request code 99 and passes "flag" as "0" along
                // with the item id; the other tabs open the same screen without a result or flag.
                itemlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid",item.getId());
                        BasicNameValuePair nameValuePair1 = new BasicNameValuePair("flag","0");
                        ActivityManager.getInstance().start_ActivityForResult(activityInstance, AtyDetailsNoPassActivity.class,99,nameValuePair,nameValuePair1);
                    }
                });
            }
        };
        lvMyAtyIng.addFooterView(viewIng);
        lvMyAtyIng.setAdapter(adapterIng);
        // This list uses a 20 px divider, against 10 px on the other two.
        lvMyAtyIng.setDividerHeight(20);
        lvMyAtyIng.setFooterDividersEnabled(false);
        // Page 1 of tab 0 is requested before the pager exists; the reply only touches views
        // already created above.
        getDataForState(0);//初始化时加载第一项状态的数据，其他标签在点击或滑动时请求
        
        // Serves the three prebuilt pages from mViews: instantiateItem adds the stored view to the
        // container, and destroyItem removes it without discarding it, so list contents survive
        // being paged away.
        mAdapter = new PagerAdapter()
        {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) // 选定要显示的view
            {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1)
            {
                // The key returned by instantiateItem is the view itself, so identity comparison
                // is enough.
                return arg0 == arg1;
            }

            @Override
            public int getCount()
            {
                return mViews.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        
        //滑动条的一些计算方法
        mImageView = (ImageView) findViewById(R.id.cursor);
        // The cursor bitmap is decoded only to learn its width.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.a);
        pWidth = bmp.getWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenW = metrics.widthPixels;
        // Centres the image within one third of the screen: (1080 / 3 - 120) / 2 = 120 for a 1080
        // px screen and a 120 px image.
        offset = (screenW / 3 - pWidth) / 2;//计算偏移量
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(offset, 0, 0, 0);

        ViewGroup.LayoutParams para;
        para = mImageView.getLayoutParams();
        // The cursor view is made one third of the screen wide, matching the 360 px slot used by
        // the slide animation.
        para.width = screenW / 3;
        mImageView.setLayoutParams(para);
    }

    /**
     * 页面的点击事件切换方法，将相应的标签标题复原，控制ViewPager切换到指定页
     * @param v
     */
    @Override
    public void onClick(View v) {
        // All headers go back to the default colour before the chosen one is highlighted.
        resetcolor();
        switch (v.getId()){
            case R.id.tab_shenhezhong:
                // Switching the page fires onPageSelected, which moves the cursor, recolours the
                // header and count, and loads the tab if needed.
                mViewPager.setCurrentItem(0);
                text1.setTextColor(getResources().getColor(R.color.chengse));
                break;
            case R.id.id_shenhetongguo:
                mViewPager.setCurrentItem(1);
                text2.setTextColor(getResources().getColor(R.color.chengse));
                break;
            case R.id.id_shenheweitongguo:
                mViewPager.setCurrentItem(2);
                text3.setTextColor(getResources().getColor(R.color.chengse));
                break;
        }
    }

    /**
     * 右上方的发布活动按钮的方法
     */
    @OnClick(R.id.ll_right_fuc)
    public void releaAty() {
        // Starts the release screen with request code 99; the refresh on return is driven by
        // ReleaseAtyActivity.isOrg in onResume.
        ActivityManager.getInstance().start_ActivityForResult(activityInstance, ReleaseAtyActivity.class,99);
    }

    /**
     * 标题由点击状态转为未点击状态
     */
    private void resetcolor(){
        // Resets both the title and the count of every tab, so exactly one tab is highlighted
        // after the caller recolours its own.
        text1.setTextColor(getResources().getColor(R.color.morenyanse));
        text1_num.setTextColor(getResources().getColor(R.color.morenyanse));
        text2.setTextColor(getResources().getColor(R.color.morenyanse));
        text2_num.setTextColor(getResources().getColor(R.color.morenyanse));
        text3.setTextColor(getResources().getColor(R.color.morenyanse));
        text3_num.setTextColor(getResources().getColor(R.color.morenyanse));
    }

    /**
     * 根据标签位置获取对应的数据
     */
    private void getDataForState(final int state) {
        // Maps the tab to the server status: tab 0 sends 1, tab 1 sends 0, tab 2 sends 2. The page
        // number comes from that tab's counter. An index outside 0 to 2 sends status 0 and page 1.
        int tempstate = 0,pageIndex = 1;
        if(state == 0) {
            tempstate = 1;
            pageIndex = pageindex;
        } else if(state == 1) {
            tempstate = 0;
            pageIndex = pageindexPass;
        } else if(state == 2) {
            tempstate = 2;
            pageIndex = pageindexNoPass;
        }
        //添加dialog效果
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(activityInstance,
                getResources().getString(R.string.load_ing));
        // A loading dialog is shown per request; it is passed to the response handler and
        // dismissed on success.
        dialog.show();
        //网络请求并返回结果
        RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("status",String.valueOf(tempstate));
        params.add("pageIndex", String.valueOf(pageIndex));
        // Pages hold 10 items, so page 3 asks for items 21 to 30.
        params.add("pageSize", String.valueOf(10));

        String url = "https://www.api-host.example/InterfaceWebServise/ActivityWebServise.asmx/MyselfActivityListGet";
        // The callbacks update the views of this activity when the reply arrives.
        AsyncUntils.post(url, params,new DefaultJsonHttpResponseHandler(dialog){
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                //返回的数据集合
                text1_num.setText("("+dataPacket.getString("shenhezhongcount")+")");
                text2_num.setText("("+dataPacket.getString("passcount")+")");
                text3_num.setText("("+dataPacket.getString("nopasscount")+")");
                Gson gson = JSON2Class.getGson();
                // ArticleInfoList is a JSON string within the packet, parsed by Gson into models.
                List<ActivityListModel> list = gson.fromJson(dataPacket.getString("ArticleInfoList"),
                        new TypeToken<List<ActivityListModel>>() {}.getType());
                // Results are appended rather than replacing the list, which is how load-more
                // builds the list page by page; refresh clears the list first.
                if(list.size() > 0) {
                    // All three hints are hidden, not just the one for the requested tab.
                    text1_nodata.setVisibility(View.GONE);
                    text2_nodata.setVisibility(View.GONE);
                    text3_nodata.setVisibility(View.GONE);
                    if(state == 0) {
                        listModelsIng.addAll(list);
                        adapterIng.notifyDataSetChanged();
                    } else if(state == 1) {
                        listModelsPass.addAll(list);
                        adapterPass.notifyDataSetChanged();
                    } else if(state == 2) {
                        listModelsNoPass.addAll(list);
                        adapterNoPass.notifyDataSetChanged();
                    }
                }else {
                    /*刚开始的时候末尾无数据显示暂无数据，上拉刷新没有数据了不再显示暂无数据，
                      而是添加一个footview显示没有更多数据了*/
                    if (state == auditPosition) {
                        isPull = false;
                    }
                    switch (state) {
                        case 0:
                            // An empty page 1 means the tab has no items, so the hint is shown. An
                            // empty later page means the end was reached, so the footer is shown
                            // instead.
                            if (pageindex == 1) {
                                text1_nodata.setVisibility(View.VISIBLE);
                            } else {
                                viewIng.setPadding(0, 10, 0, 10);
                                viewIng.setVisibility(View.VISIBLE);
                                adapterIng.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            if (pageindexPass == 1) {
                                text2_nodata.setVisibility(View.VISIBLE);
                            } else {
                                viewPass.setPadding(0, 10, 0, 10);
                                viewPass.setVisibility(View.VISIBLE);
                                adapterPass.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            if (pageindexNoPass == 1) {
                                text3_nodata.setVisibility(View.VISIBLE);
                            } else {
                                viewNoPass.setPadding(0, 10, 0, 10);
                                viewNoPass.setVisibility(View.VISIBLE);
                                adapterNoPass.notifyDataSetChanged();
                            }
                            break;
                    }
                }
                // Dismissed only here; if success throws on a missing key, the dialog stays up
                // unless the handler closes it.
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewIng,STOP_LOADING);
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewPass,STOP_LOADING);
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewNoPass,STOP_LOADING);
            }
        });
    }

    /**
     * 下拉刷新时默认到第1页
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // Hides every end-of-list footer, since the refreshed list starts again at page 1.
            viewIng.setVisibility(View.GONE);
            viewNoPass.setVisibility(View.GONE);
            viewPass.setVisibility(View.GONE);
            isPull = true;
            // Only the current tab is reset: its page goes back to 1, its items are cleared and
            // its pull indicator stops at once, without waiting for the reply.
            if (auditPosition == 0) {
                pageindex = 1;
                listModelsIng.clear();
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewIng, STOP_REFRESH);
            } else if (auditPosition == 1) {
                pageindexPass = 1;
                listModelsPass.clear();
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewPass, STOP_REFRESH);
            } else if (auditPosition == 2) {
                pageindexNoPass = 1;
                listModelsNoPass.clear();
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewNoPass, STOP_REFRESH);
            }
            // Fetches page 1 for the current tab, whose items were just cleared, so the reply
            // replaces the list.
            getDataForState(auditPosition);
    }

    /**
     * 支持上拉加载更多（是否加载由isPull来判断，isPull刚开始为true）默认最底下加一页
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once an empty page has cleared isPull, further pulls request nothing until a tab change,
        // refresh or onResume sets it again.
        if(isPull){
            if(auditPosition == 0) {
                // The page is advanced before the request, so the first load-more after page 1
                // asks for page 2.
                pageindex++;
            } else if(auditPosition == 1) {
                pageindexPass++;
            } else if(auditPosition == 2) {
                pageindexNoPass++;
            }
            getDataForState(auditPosition);
            // The indicator is stopped right after the request is sent; onFinish stops it again
            // when the reply arrives.
            if(auditPosition == 0) {
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewIng,STOP_LOADING);
            } else if(auditPosition == 1) {
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewPass,STOP_LOADING);
            } else if(auditPosition == 2) {
                activityInstance.sendMessageForRefreshView(bgaAtyRefreshViewNoPass,STOP_LOADING);
            }

            // True tells the refresh layout a load was started.
            return true;
        }
        // False tells the layout no load was started, because the current tab already reported its
        // last page.
        return false;
    }

}
