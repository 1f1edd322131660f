/*
 * Runs the home screen: a header view with category tiles, an auto-advancing banner pager and two
 * action views, followed by a paged article list inside a pull-to-refresh layout. getHeaderData
 * sends the city code, builds the banners and replaces the list with page 1. getAtyData appends
 * further pages of 10, driven by pageIndex and isPull, until a short first page or an empty page
 * ends paging. Banner autoplay is a chain: MyHandler advances the pager one page two seconds after
 * it goes idle, and a drag, pause or hide cancels the pending step. Category taps open a new
 * ActivityFragment with a type code and title and hide the current fragment.
 */
package com.example.roy.haiplay.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAINIT;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.MainActivity;
import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.AtyDetailsActivity;
import com.example.roy.haiplay.activity.BaseActivity;
import com.example.roy.haiplay.activity.ReleaseAtyActivity;
import com.example.roy.haiplay.adapter.ClickItem;
import com.example.roy.haiplay.adapter.HomeAdapter;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.CustomUtils;
import com.example.roy.haiplay.common.JSON2Class;
import com.example.roy.haiplay.common.PreferenceUtils;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.common.httphelp.AsyncUntils;
import com.example.roy.haiplay.common.httphelp.DefaultJsonHttpResponseHandler;
import com.example.roy.haiplay.itemDecoration.DividerGridItemDecoration;
import com.example.roy.haiplay.model.CirculationImageModel;
import com.example.roy.haiplay.model.IndexModel;
import com.example.roy.haiplay.widget.CustomDialog;
import com.example.roy.haiplay.widget.CustomViewPager;
import com.example.roy.haiplay.widget.WrapRecyclerView;
import com.example.roy.haiplay.widget.viewPager.ViewPagerManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    /**
     * The "load done" footer: VISIBLE once there are no more pages, INVISIBLE while a page is
     * being loaded, GONE after a reset to page 1.
     */
    private View footerView;

    /**
     * Inflated header, handed to HomeAdapter; the list click handler reads the article at one less
     * than the clicked position.
     */
    private View mHeader;
    private ScrollView sv_all;
    private WrapRecyclerView mRecyclerView;
    /**
     * Posts the delayed autoplay message; what 0 advances the banner by one page.
     */
    private MyHandler myHandler;
    private ViewPagerManager vpManager;
    private CustomViewPager vpPhoto;
    /**
     * Stays true until the first analyseBanner call, so continueRun does not move the pager before
     * banners exist.
     */
    private boolean isFirstShow;
    /**
     * Set by pauseRun and cleared by continueRun; analyseBanner starts autoplay only while it is
     * false.
     */
    private boolean isBackground;
    private PhotoAdapter photoAdapter;
    private LinearLayout llImages;
    /**
     * One dot view per banner inside llImages, rebuilt on every analyseBanner call.
     */
    private ArrayList<View> pointViews;
    private Context mContext;
    /**
     * Latest banner list; PhotoAdapter's page count and modulo index read this field rather than
     * their own bannerDatas.
     */
    private List<CirculationImageModel> banners;
    /**
     * Re-created with the banner count on each analyseBanner call; instantiateItem uses the view
     * in a banner's slot when there is one and inflates a new view otherwise.
     */
    private View[] mDotViewsList;
    private Picasso mPicasso;
    private RelativeLayout rlAd;
    private ImageView ivPhotoNone;
    /**
     * Screen width and banner height; the height is width / 1.8, so a 1080 px screen gives a 600
     * px banner.
     */
    private int ad_w_Value, ad_h_Value;


    /**
     * Shared with HomeAdapter; both fetch callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<IndexModel.ArticleInfoListEntity> articleInfoListEntities = new ArrayList<>();
    /**
     * Last page loaded or being loaded. A header load resets it to 1, so the first load-more asks
     * for page 2.
     */
    private int pageIndex = 2;
    /**
     * Whether load-more may request another page; false after a first page shorter than 10 or
     * after an empty page.
     */
    private Boolean isPull = true;
    private BGARefreshLayout bga_refresh_view;
    private HomeAdapter mAdapter;
    /**
     * Set by a flagged resume so that the next analyseBanner replaces the pager adapter and
     * returns to item 0.
     */
    private boolean rebuildBanner = false;
    /**
     * Static, and replaced by each category tap or themeAty with the newly opened
     * ActivityFragment.
     */
    public static ActivityFragment activityFragment = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.fragment_main_home, null);
        mContext = getActivity();
        // init() already starts the header request, so vpManager and myHandler, assigned after it,
        // must be set before that response reaches analyseBanner.
        init();
        vpManager = ViewPagerManager.newInstence(mContext);
        myHandler = new MyHandler(this);
        isFirstShow = true;
        isBackground = false;
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume flagged by MainActivity resets paging as a pull to refresh does, reloads from
        // page 1 and forces the banner pager to be rebuilt.
        if (MainActivity.isResume) {
            isPull = true;
            pageIndex = 1;
            footerView.setVisibility(View.GONE);
            getHeaderData();
            rebuildBanner = true;
        }
        // Clears the background flag and, once banners are showing, moves the banner forward one
        // page straight away.
        continueRun();
    }

    /**
     * initHeader runs first because the adapter created below needs mHeader as its header.
     */
    private void init() {
        initHeader();
        initRefreshLayout();
        mRecyclerView = (WrapRecyclerView) findView(R.id.rv_content);
        // The header request was started in initHeader, and its success callback changes this
        // footer's visibility.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.view_load_done, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        // INVISIBLE keeps the footer's space; it becomes VISIBLE only when paging ends.
        footerView.setVisibility(View.INVISIBLE);
        mRecyclerView.addFootView(footerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter = new HomeAdapter(mHeader, mActivity, articleInfoListEntities));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mActivity));

        mAdapter.setmOnItemClickListener(new ClickItem.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position 1 maps to articleInfoListEntities.get(0), the first article.
                IndexModel.ArticleInfoListEntity artmodel = articleInfoListEntities.get(position - 1);
                // The article id goes to AtyDetailsActivity under the key "atyid".
                BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid", artmodel.getId());
                ActivityManager.getInstance().start_Activity(mActivity, AtyDetailsActivity.class, nameValuePair);
            }
        });
    }

    // 类别按钮
    RelativeLayout rlNightclub, rlHotel, rlMotion, rlCity, rlArts, rlOther, rlfamily, rlLearning, rlprivateparty, rlReligion;
    private TextView tvMore; // 查看更多

    /**
     * Every tile and tvMore uses this fragment as its listener, so onClick tells them apart by
     * view id.
     */
    private void initHeader() {
        mHeader = LayoutInflater.from(mActivity).inflate(R.layout.view_main, null);
        rlNightclub = (RelativeLayout) mHeader.findViewById(R.id.rl_nightclub);
        rlNightclub.setOnClickListener(this);
        rlHotel = (RelativeLayout) mHeader.findViewById(R.id.rl_hotel);
        rlHotel.setOnClickListener(this);
        rlMotion = (RelativeLayout) mHeader.findViewById(R.id.rl_motion);
        rlMotion.setOnClickListener(this);
        rlCity = (RelativeLayout) mHeader.findViewById(R.id.rl_city);
        rlCity.setOnClickListener(this);
        rlArts = (RelativeLayout) mHeader.findViewById(R.id.rl_arts);
        rlArts.setOnClickListener(this);
        rlOther = (RelativeLayout) mHeader.findViewById(R.id.rl_other);
        rlOther.setOnClickListener(this);
        rlReligion = (RelativeLayout) mHeader.findViewById(R.id.rl_religion);
        rlReligion.setOnClickListener(this);
        rlLearning = (RelativeLayout) mHeader.findViewById(R.id.rl_learning);
        rlLearning.setOnClickListener(this);
        tvMore = (TextView) mHeader.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
        rlprivateparty = (RelativeLayout) mHeader.findViewById(R.id.rl_private_party);
        rlprivateparty.setOnClickListener(this);
        rlfamily = (RelativeLayout) mHeader.findViewById(R.id.rl_family);
        rlfamily.setOnClickListener(this);

        rlAd = (RelativeLayout) mHeader.findViewById(R.id.rl_ad);
        llImages = (LinearLayout) mHeader.findViewById(R.id.ll_images);

        ad_w_Value = Utils.getScreenWidth(mContext);
        // The cast truncates toward zero, e.g. a width of 720 gives a height of 400.
        ad_h_Value = (int) (ad_w_Value / 1.8);
        ivPhotoNone = (ImageView) mHeader.findViewById(R.id.iv_banner_none);
        vpPhoto = (CustomViewPager) mHeader.findViewById(R.id.vp_photo);
        ViewGroup.LayoutParams params = vpPhoto.getLayoutParams();
        params.height = ad_h_Value;
        vpPhoto.setLayoutParams(params);

        sv_all = (ScrollView) mHeader.findViewById(R.id.sv_all);

        // Binds against mHeader, so ll_rel_aty and ll_temp_aty must be in the view_main layout for
        // the generated binder to find them.
        ButterKnife.bind(this, mHeader);

        getHeaderData();
    }

    /**
     * Shows a loading dialog and posts the city code. On success it stores the raw arealist,
     * parses the whole packet into IndexModel, turns the slide entries into banner models,
     * replaces the list with page 1 and refreshes banners and list.
     */
    @SuppressWarnings("deprecation")
    private void getHeaderData() {
        final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(), getResources().getString(R.string.load_ing));
        dialog.show();

        RequestParams requestParams = new RequestParams();
        // Sends the saved city code, or the fixed default when none is stored.
        requestParams.add("pcode", PreferenceUtils.getString("citycode", "330200"));
        // A new list for each call; after success it becomes the banners field through
        // analyseBanner.
        final List<CirculationImageModel> list = new ArrayList<>();
        AsyncUntils.post("http://www.api-host.example/InterfaceWebServise/ActivityWebServise.asmx/GetIndexT", requestParams, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // Only the flag is reset here, because the list is replaced further down in any
                // case.
                if (MainActivity.isClear) {
                    MainActivity.isClear = false;
                }
                String str = dataPacket.toString();
                // getString throws JSONException if the packet lacks arealist, and the rest of
                // this callback is then skipped.
                PreferenceUtils.set("arealist", dataPacket.getString("arealist"));
                Gson gson = JSON2Class.getGson();
                IndexModel indexmodel = gson.fromJson(str, new TypeToken<IndexModel>() {
                }.getType());
                // The header response counts as page 1, so the next load-more increments to 2 and
                // asks for page 2.
                pageIndex = 1;
                list.clear();
                for (IndexModel.SlideactivityEntity m : indexmodel.getSlideactivity()) {
                    CirculationImageModel model = new CirculationImageModel();
                    model.setId(m.getId());
                    model.setUrl(m.getImg_url());
                    model.setTitle(m.getTitle());
                    list.add(model);
                }
                // This callback only ever sets isPull to false, so callers reset it to true before
                // calling. A first page of 7 articles ends paging and shows the footer.
                if (indexmodel.getArticleInfoList().size() < 10) {
                    isPull = false;
                    footerView.setVisibility(View.VISIBLE);
                }
                // Replaces the list, so overlapping reloads (create and resume) do not show it twice.
                articleInfoListEntities.clear();
                articleInfoListEntities.addAll(indexmodel.getArticleInfoList());
                //头部轮播图片
                analyseBanner(list);
                //精选活动列表
                mAdapter.notifyDataSetChanged();
                // Dismissed only after the list and banners have been updated.
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the load-more indicator once the request has finished.
                mActivity.sendMessageForRefreshView(bga_refresh_view, BaseActivity.STOP_LOADING);
            }
        });
    }

    /**
     * Posts pageIndex, a page size of 10 and the city code, then appends the returned
     * ArticleInfoList page to the list.
     */
    private void getAtyData() {

        final CustomDialog dialog = CustomUtils.getInstance().getDialog(getActivity(), getResources().getString(R.string.load_ing));
        dialog.show();

        RequestParams requestParams = new RequestParams();
        requestParams.add("pageIndex", String.valueOf(pageIndex));
        requestParams.add("pageSize", String.valueOf(10));
        requestParams.add("pcode", PreferenceUtils.getString("citycode", "330200"));
        AsyncUntils.post("http://www.api-host.example/InterfaceWebServise/ActivityWebServise.asmx/GetIndexArticleListT", requestParams, new DefaultJsonHttpResponseHandler(dialog) {
            @Override
            public void success(JSONObject dataPacket) throws JSONException {
                // When MainActivity has flagged a clear, the page is appended to an emptied list.
                if (MainActivity.isClear) {
                    articleInfoListEntities.clear();
                    MainActivity.isClear = false;
                }
                // Only the ArticleInfoList array is parsed from this response.
                String str = dataPacket.getString("ArticleInfoList");
                Gson gson = JSON2Class.getGson();
                List<IndexModel.ArticleInfoListEntity> activityListModels = gson.fromJson(str, new TypeToken<List<IndexModel.ArticleInfoListEntity>>() {
                }.getType());
                // Only an empty page ends paging. A short page does not: if page 3 brings 4 items
                // they are appended, isPull stays true, and page 4 must come back empty before the
                // footer shows.
                if (activityListModels.size() > 0) {
                    articleInfoListEntities.addAll(activityListModels);
                    mAdapter.notifyDataSetChanged();
                } else {
                    isPull = false;
                    footerView.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mActivity.sendMessageForRefreshView(bga_refresh_view, BaseActivity.STOP_LOADING);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The page did not come, so the next load-more asks for it again.
                pageIndex--;
            }
        });
    }

    private void initRefreshLayout() {
        bga_refresh_view = (BGARefreshLayout) findView(R.id.bga_refresh_view);
        // Passes this fragment, which implements BGARefreshLayoutDelegate, with the layout and the
        // host activity.
        BGAINIT.init(bga_refresh_view, this, mActivity);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Paging state is reset; the header reload replaces the list with page 1.
        isPull = true;
        pageIndex = 1;
        footerView.setVisibility(View.GONE);
        getHeaderData();
        // Collapses the refresh header right after the request starts; the loading dialog shown by
        // getHeaderData stays up until the response.
        mActivity.sendMessageForRefreshView(bga_refresh_view, BaseActivity.STOP_REFRESH);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (isPull) {
            // Increments before requesting, e.g. from 1 after a header load to 2; onFailure steps
            // it back.
            pageIndex++;
            getAtyData();
            footerView.setVisibility(View.INVISIBLE);
            // Stops the loading indicator immediately; onFinish of the request sends the same
            // message again.
            mActivity.sendMessageForRefreshView(bga_refresh_view, BaseActivity.STOP_LOADING);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        activityFragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        String typeValue = "";
        String typeName = "";
        switch (v.getId()) {
            case R.id.rl_nightclub:
                typeValue = "52";
                typeName = "夜店 · 娱乐";
                break;
            case R.id.rl_hotel:
                typeValue = "53";
                typeName = "户外 · 驴友";
                break;
            case R.id.rl_motion:
                typeValue = "54";
                typeName = "运动 · 竞技";
                break;
            case R.id.rl_city:
                typeValue = "55";
                typeName = "公益 · 慈善";
                break;
            case R.id.rl_arts:
                typeValue = "56";
                typeName = "演出 · 展览";
                break;
            case R.id.rl_religion:
                typeValue = "59";
                typeName = "佛事 · 祈福";
                break;
            case R.id.rl_learning:
                typeValue = "60";
                typeName = "学术 · 商务";
                break;
            case R.id.rl_other:
                typeValue = "61";
                typeName = "修生 · 养性";
                break;
            case R.id.rl_private_party:
                typeValue = "62";
                typeName = "私人 · 聚会";
                break;
            case R.id.rl_family:
                typeValue = "57";
                typeName = "亲子 · 家庭";
                break;
            case R.id.tv_more:
                typeValue = "4";
                typeName = "热门推荐";
                break;
            default:
                break;
        }
        // The host must be a MainActivity, or this cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.methodForFrag();
        bundle.putString("typeValue", typeValue);
        bundle.putString("typeName", typeName);
        activityFragment.setArguments(bundle);//把bundle对象传递给fragment
        // Adds the new fragment into fl_content and hides mFragment in the same transaction
        // instead of replacing it.
        fragmentTransaction.add(R.id.fl_content, activityFragment);
        fragmentTransaction.hide(mFragment);
        fragmentTransaction.show(activityFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made against mHeader in initHeader.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay and marks the fragment as in the background.
        pauseRun();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses autoplay; showing again clears the background flag and advances the
        // banner.
        if (hidden) {
            pauseRun();
        } else {
            continueRun();
        }
    }

    // 发布活动
    @OnClick(R.id.ll_rel_aty)
    public void releaseAty() {
        // The release screen opens only when isLoginForAty returns true.
        if (Utils.getInstance().isLoginForAty(mActivity))
            ActivityManager.getInstance().start_Activity(mActivity, ReleaseAtyActivity.class);
    }

    // 按主题查活动
    @OnClick(R.id.ll_temp_aty)
    public void themeAty() {
        // Opens ActivityFragment the same way onClick does, but with no arguments bundle, so it
        // receives no typeValue or typeName.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        activityFragment = new ActivityFragment();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.methodForFrag();
        fragmentTransaction.add(R.id.fl_content, activityFragment);
        fragmentTransaction.hide(mFragment);
        fragmentTransaction.show(activityFragment);
        fragmentTransaction.commit();
    }


    /**
     * Shows or hides the banner area, and on the first call creates the adapter and listeners.
     * Later calls reuse the adapter unless rebuildBanner is set. It then restarts autoplay and
     * rebuilds the dots.
     */
    private void analyseBanner(List<CirculationImageModel> bannerList) {
        banners = bannerList;
        if (banners == null || banners.size() == 0) {
            rlAd.setVisibility(View.GONE);
        } else {

            rlAd.setVisibility(View.VISIBLE);
        }
        mDotViewsList = new View[banners.size()];
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(banners);
            vpPhoto.setAdapter(photoAdapter);
            vpPhoto.setCurrentItem(0);
            vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions run past the banner count, so the dot is the position modulo
                    // that count, e.g. 3 banners and position 7 give dot 1.
                    draw_Point(position % banners.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            // Completes the autoplay chain: reaching idle schedules the next step
                            // in 2 seconds, that step scrolls one page, and the scroll ends in
                            // idle again.
                            vpPlay();
                            vpManager.setViewPagerTransformDuration(vpPhoto, 700);
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // A drag removes the pending step, so the pager does not move under
                            // the user's finger.
                            vpStop();
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            });
            vpPhoto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // When the finger lifts, the snap scroll uses 250 ms; reaching idle
                            // sets 700 ms again for autoplay.
                            vpManager.setViewPagerTransformDuration(vpPhoto, 250);
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the touch to the pager.
                    return false;
                }
            });
            vpManager.setViewPagerTransformDuration(vpPhoto, 700);
        } else {
            // Replaces the adapter and returns to item 0, then clears the flag so only one later
            // call rebuilds.
            if (rebuildBanner) {
                photoAdapter = new PhotoAdapter(banners);
                vpPhoto.setAdapter(photoAdapter);
                vpPhoto.setCurrentItem(0);
                rebuildBanner = false;
            }
            photoAdapter.setBannerDatas(banners);
        }
        ivPhotoNone.setVisibility(View.GONE);
        // Removes the old dots and any pending step before new ones are added, so only one
        // autoplay step is ever queued.
        clearFormerStatus(); // 清理以前状态
        // A pager that is paused or hidden does not start autoplay; continueRun resumes it later.
        if (!isBackground)
            vpPlay();
        Init_Point();
        // Highlights the first dot after Init_Point has created one dot per banner.
        draw_Point(0);
        // From now on continueRun may advance the pager.
        isFirstShow = false;
    }

    /**
     * Reports Integer.MAX_VALUE pages when there are two or more banners, so the pager can keep
     * moving forward, and maps each position to a banner by modulo. It takes url, title and id
     * from bannerDatas.
     */
    @SuppressWarnings("deprecation")
    private class PhotoAdapter extends PagerAdapter {

        List<CirculationImageModel> bannerDatas;

        public PhotoAdapter(List<CirculationImageModel> bannerDatas) {
            this.bannerDatas = bannerDatas;
        }

        public void setBannerDatas(List<CirculationImageModel> bannerDatas) {
            this.bannerDatas = bannerDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // For 3 banners the count is Integer.MAX_VALUE; for 1 banner it is 1, and for none it
            // is 0.
            return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // E.g. position 5 with 3 banners uses banner 2.
            final int index = position % banners.size();
            View photoView = mDotViewsList[index];

            if (photoView == null) {
                photoView = LayoutInflater.from(mContext).inflate(R.layout.view_item_circulation, null);
                TextView textView = (TextView) photoView.findViewById(R.id.tv_aty_title);
                ImageView view = (ImageView) photoView.findViewById(R.id.iv_aty_img);
                String str = bannerDatas.get(index).getUrl();
                String s = bannerDatas.get(index).getTitle();
                // Titles over 25 chars are cut to the first 25 plus "...", so a 30-char title
                // shows 25 chars and the ellipsis.
                if (s.length() > 25) {
                    s = s.substring(0,25) + "...";
                }
                textView.setText(s);

                view.setScaleType(ImageView.ScaleType.FIT_XY);
                if (mPicasso == null) {
                    mPicasso = App.getInstance().myPicasso;     //获取Picasso实例
                }
                // The placeholder image shows until the download completes.
                mPicasso.load(str)
                        .placeholder(R.mipmap.home_banner_ad)
                        .into(view);
            }

            // The listener captures index, so a click opens the banner at that index even on
            // wrapped positions.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid", bannerDatas.get(index).getId());
                    // mContext is the fragment's activity, set in onCreateView, so this cast
                    // holds.
                    Activity activity = (Activity) mContext;
                    ActivityManager.getInstance().start_Activity(activity, AtyDetailsActivity.class, nameValuePair);
                }
            });
            // Returning the view itself is what lets isViewFromObject match it by identity.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Holds the fragment through a WeakReference, so a queued delayed message does not keep the
     * fragment reachable. A message that arrives after the fragment is collected is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<HomeFragment> fragment;

        MyHandler(HomeFragment homeFragment) {
            fragment = new WeakReference<>(homeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment temp = fragment.get();
            if (temp != null) {
                // Only what 0 has an action; any other message is ignored.
                switch (msg.what) {
                    case 0:
                        temp.vpPlay1();
                        break;
                }
            }
        }
    }

    /**
     * 清理轮播图以前的状态
     */
    private void clearFormerStatus() {
        // Called before new dots and a new autoplay step are created.
        llImages.removeAllViews();
        vpStop();
    }

    /**
     * 初始化轮播图下面的点
     */
    private void Init_Point() {
        // Creates a new list and one grey dot per banner; margins and sizes are raw pixels.
        pointViews = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(R.drawable.find_status_point_grey);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 6;
            layoutParams.rightMargin = 6;
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 10;
            layoutParams.width = 20;
            layoutParams.height = 20;
            llImages.addView(imageView, layoutParams);
            pointViews.add(imageView);
        }
    }

    /**
     * 绘制轮播图下面的点
     */
    public void draw_Point(int index) // 图片点
    {
        // Colours the dot at index black and all the others grey; an index out of range leaves
        // every dot grey, and nothing happens before Init_Point has run.
        if (pointViews != null) {
            for (int i = 0; i < pointViews.size(); i++) {
                if (index == i) {
                    pointViews.get(i).setBackgroundResource(R.drawable.find_status_point_black);
                } else {
                    pointViews.get(i).setBackgroundResource(R.drawable.find_status_point_grey);
                }
            }
        }
    }

    private void vpStop() {
        // The null token removes every pending message and callback of this handler.
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
    }

    private void vpPlay() {
        if (myHandler != null) {
            // Schedules a single step two seconds ahead; further steps come from the idle callback
            // in analyseBanner.
            myHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    private void vpPlay1() {
        if (myHandler != null && vpPhoto != null) {
            // Moves to the next position; the modulo mapping turns it into the next banner.
            vpPhoto.setCurrentItem(vpPhoto.getCurrentItem() + 1);
        }
    }

    private void pauseRun() {
        // Removes the pending step first, so no page change happens while the fragment is in the
        // background.
        vpStop();
        isBackground = true;
    }

    private void continueRun() {
        isBackground = false;
        // Only after the first banner load and while the banner area is visible; it advances one
        // page at once, and the idle that follows schedules the next step.
        if (!isFirstShow && rlAd.getVisibility() == View.VISIBLE) {
            vpPlay1();
        }
    }
}
