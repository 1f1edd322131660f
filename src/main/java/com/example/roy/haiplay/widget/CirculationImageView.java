/*
 * Shows an auto-advancing image banner with one dot per image inside a ViewPager. setDatasource
 * builds one page and one dot for each model, then starts a single-thread timer. Each tick
 * advances mCurrentItem on the timer thread and posts to mHandler, which moves the pager on the
 * thread that built the view. onPageSelected keeps mCurrentItem and the dot colours in step with
 * manual swipes, so auto-play carries on from the page the user picked. Detaching from the window
 * stops the timer, and attaching again restarts it once setDatasource has created one.
 */
package com.example.roy.haiplay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.activity.AtyDetailsActivity;
import com.example.roy.haiplay.application.App;
import com.example.roy.haiplay.common.ActivityManager;
import com.example.roy.haiplay.common.Utils;
import com.example.roy.haiplay.model.CirculationImageModel;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;

public class CirculationImageView extends RelativeLayout {
    private ViewPager mViewPager;
    private ScheduledExecutorService mScheduledExecutorService;
    // 当前轮播页
    private int mCurrentItem = 0;
    private Context mContext;
    private MyPagerAdapter mAdapter;
    /**
     * Pages shown by MyPagerAdapter. It holds one per model, or a single blank page when the data
     * is empty, so it is never empty after setDatasource.
     */
    private List<View> mImageviews;
    private LinearLayout mDotLayout;
    // 图片间隔时间
    private static final int TIME_INTERVAL = 5;
    /**
     * Parallel to mImageviews when there is data; index i is the dot for page i. It stays empty
     * for the blank placeholder page.
     */
    private List<View> mDotViewsList;
    // 是否自动轮播
    private static final boolean isAutoPlay = true;
    private Picasso mPicasso;

    private static final int IMAGE_COUNT = 5;
    private MyHandler mHandler1;

    private List<CirculationImageModel> mData = new ArrayList<>();

    public CirculationImageView(Context context) {
        this(context, null);
    }

    public CirculationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and mViewPager and mDotLayout are
     * found before any public method can run.
     */
    public CirculationImageView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        mContext = context;
        initData();
    }

    /**
     * 开始轮播图切换
     */
    private void startPlay() {
        // 停止之前的轮播任务，避免重复轮播
        if (mScheduledExecutorService != null) {
            // Shutting down the old executor cancels its periodic task, so a second setDatasource
            // call does not leave two timers advancing the pager.
            mScheduledExecutorService.shutdown();
        }
        mScheduledExecutorService = Executors.newScheduledThreadPool(1);
        // The first tick comes after 1 ms, and each later one 2000 ms after the previous run
        // finishes. TIME_INTERVAL is not used here.
        mScheduledExecutorService.scheduleWithFixedDelay(new SlideShowTask(), 1, 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so setCurrentItem
     * runs there and not on the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mViewPager.setCurrentItem(mCurrentItem);
        }
    };

    private void stopPlay() {
        // The executor is shut down but kept, so onAttachedToWindow can see isShutdown() and
        // restart play.
        mScheduledExecutorService.shutdown();
    }

    /** Auto-play stops while the banner is off the window and starts again when it is back. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScheduledExecutorService != null && mScheduledExecutorService.isShutdown()) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This is null when setDatasource never ran, because no timer exists yet.
        if (mScheduledExecutorService != null) {
            stopPlay();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 初始化相关Data
     */
    private void initData() {
        mImageviews = new ArrayList<>();
        mDotViewsList = new ArrayList<>();
        mData = new ArrayList<>();
        // The lists must exist before initUI, since the adapter created there reads mImageviews
        // through getCount.
        initUI(mContext);
    }

    /**
     * Only replaces mData. Pages and dots are built solely by setDatasource, so this call does not
     * change what is shown.
     */
    public void setList(List<CirculationImageModel> list) {
        mData.clear();
        mData.addAll(list);
    }

    /**
     * 初始化Views等UI
     */
    private void initUI(Context context) {
        if (mData == null) {
            return;
        }

        // With attachToRoot set to true, the inflated layout becomes a child of this
        // RelativeLayout, so findViewById on this view finds its ids.
        LayoutInflater.from(context).inflate(R.layout.view_circulationimage, this, true);

        mDotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setFocusable(true);

        mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Rebuilds all pages and dots from data, then restarts the timer. It relies on initUI having
     * set mDotLayout and mAdapter.
     */
    public void setDatasource(List<CirculationImageModel> data) {
        mImageviews.clear();
        mData.clear();
        mData.addAll(data);

        mDotLayout.removeAllViews();
        mDotViewsList.clear();

        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {

                View tview = LayoutInflater.from(mContext).inflate(R.layout.view_item_circulation, null);
                ImageView view = (ImageView) tview.findViewById(R.id.iv_aty_img);
                TextView textView = (TextView) tview.findViewById(R.id.tv_aty_title);

                final String url = mData.get(i).getUrl();
                final String id = mData.get(i).getId();

                view.setScaleType(ImageView.ScaleType.FIT_XY);

                String s = mData.get(i).getTitle();
                // Titles longer than 25 characters are cut. For example, a 30-character title
                // shows its first 25 characters followed by "...".
                if (s.length() > 25) {
                    s = s.substring(0, 25) + "...";
                }

                textView.setText(s);

                mImageviews.add(tview);
                // The Picasso instance is fetched from App on first use and then reused for every
                // later image.
                if (mPicasso == null) {
                    this.mPicasso = App.getInstance().myPicasso;
                }
                mPicasso.load(url).placeholder(R.mipmap.home_banner_ad).into(view);

                //创建一个点
                ImageView dotView = new ImageView(mContext);
                // Each dot is an 8 dp square. The 4 margins are raw pixels because LayoutParams
                // margins are not converted from dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getInstance().dip2px(mContext, 8), Utils.getInstance().dip2px(mContext, 8));
                params.leftMargin = 4;
                params.rightMargin = 4;
                mDotLayout.addView(dotView, params);
                //添加到List
                mDotViewsList.add(dotView);

                //监听，设置点击
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //向详情传id
                        BasicNameValuePair nameValuePair = new BasicNameValuePair("atyid",id);

                        // The cast requires the view to have been created with an Activity
                        // context; otherwise the click throws ClassCastException.
                        Activity activity = (Activity) mContext;

                        ActivityManager.getInstance().start_Activity(activity, AtyDetailsActivity.class, nameValuePair);
                    }
                });
            }
        } else {
            // With no data, one blank page is still added so getCount is 1. SlideShowTask then
            // takes modulo 1 instead of 0.
            View tview = LayoutInflater.from(mContext).inflate(R.layout.view_item_circulation, null);
            mImageviews.add(tview);


        }

        // Because getItemPosition returns POSITION_NONE, the pager drops its old pages and asks
        // instantiateItem for the new ones.
        mAdapter.notifyDataSetChanged();

        startPlay();
    }

    private void destoryBitmaps() {

        for (int i = 0; i < IMAGE_COUNT; i++) {
            View v = mImageviews.get(i);

            ImageView imageView = (ImageView) v.findViewById(R.id.iv_aty_img);

            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                //解除drawable对view的引用
                drawable.setCallback(null);
            }
        }
    }

    public static void initImageLoader(Context context)
    {
    }

    /**
     * Makes a manual swipe past either end wrap around. A drag clears the flag, and settling into
     * a new page sets it again.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        boolean isAutoPlay = true;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换
                    isAutoPlay = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:// 滑动结束

                    // The jump happens only when IDLE follows DRAGGING with no SETTLING in
                    // between, which is a drag that did not move to another page. On the last page
                    // that goes to page 0, and on page 0 it goes to the last page.
                    if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                        mViewPager.setCurrentItem(0);
                    } else if (mViewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Storing pos makes the next timer tick continue from the page the user chose. The dot
            // at pos turns red and all others black.
            mCurrentItem = pos;

            for (int i = 0; i < mDotViewsList.size(); i++) {
                if (i == pos) {
                    ((ImageView) mDotViewsList.get(pos)).setImageResource(R.drawable.circle_red);
                } else {
                    ((ImageView) mDotViewsList.get(i)).setImageResource(R.drawable.circle_black);
                }
            }
        }
    }

    /**
     * Pages are the prebuilt views in mImageviews. The same instance is added, returned and
     * removed again, so isViewFromObject compares identity.
     */
    private class MyPagerAdapter extends PagerAdapter {


        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mImageviews.get(position));
            return mImageviews.get(position);
        }

        @Override
        public int getCount() {
            return mImageviews.size();
        }

        /** Every page is rebuilt by setDatasource, so the pager drops the pages it holds. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }


    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            synchronized (mViewPager) {
                // This wraps around the page count. With 3 pages, 2 becomes (2+1)%3 = 0, so the
                // banner returns to the first page.
                mCurrentItem = (mCurrentItem + 1) % mImageviews.size();
                // Views must not be touched from the executor thread, so only the index is
                // computed here and the page change is left to mHandler.
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    private void vpPlay() {
        // Moves the pager to mCurrentItem 200 ms later through mHandler.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    public void vpPlay1() {
        if (mHandler != null&&mViewPager!=null) {
            mViewPager.setCurrentItem(mCurrentItem);
        }
    }

    /**
     * Reaches the banner through a WeakReference, so a queued message does not keep the view
     * reachable. Message code 0 moves the pager to mCurrentItem; other codes are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<CirculationImageView> bannerRef;

        MyHandler(CirculationImageView banner) {
            bannerRef = new WeakReference<CirculationImageView>(banner);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CirculationImageView temp = bannerRef.get();
            if (temp != null) {
                switch (msg.what) {
                    case 0:
                        temp.vpPlay1();
                        break;
                }
            }
        }
    }
}
