/*
 * Shows the phone's photo albums in a grid and opens the image grid of the tapped album. init
 * binds the header views, sets up the AlbumHelper with the application context and loads the album
 * list with it. Only then does it build the adapter over that list. Tapping a cell passes that
 * album's image list to ImageGridActivity, and the cancel text finishes the screen.
 */
package com.example.roy.haiplay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.adapter.ImageBucketAdapter;
import com.example.roy.haiplay.common.ImageBucket;
import com.example.roy.haiplay.help.AlbumHelper;

import java.io.Serializable;
import java.util.List;

public class ImageBucketActivity extends BaseActivity {
    /**
     * Intent extra key under which the tapped album's image list is passed.
     */
    public static final String EXTRA_IMAGE_LIST = "imagelist";

    List<ImageBucket> dataList;
    GridView gridView;
    ImageBucketAdapter adapter;
    AlbumHelper helper;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_title_header)
    TextView tvTitleHeader;
    /**
     * Static, so the decoded placeholder stays reachable from other classes after this activity is
     * gone; it is decoded again on each init.
     */
    public static Bitmap bimap ;
    @Bind(R.id.tv_right)
    TextView tvRight;

    /**
     * Set to this in init, giving other classes a static reference to the latest instance.
     */
    public static ImageBucketActivity imageBucketActivity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private void initData() {
        // Uses helper, so helper.init must have run before this call.
        dataList = helper.getImagesBucketList(false);
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.icon_addpic_unfocused);
    }
    @Override
    public void initView() {
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_image_bucket);
        ButterKnife.bind(this);
        imageBucketActivity = this;
        tvTitleHeader.setText(getString(R.string.aty_album));
        tvRight.setText(getString(R.string.cancel));
        tvRight.setVisibility(View.VISIBLE);
        imgLeft.setVisibility(View.VISIBLE);
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        initData();
        // viewInit must follow initData, since the adapter is built over dataList.
        viewInit();
    }

    @OnClick(R.id.tv_right)
    public void cancel() {
        finish();
    }

    private void viewInit() {
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(activityInstance, dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(activityInstance, ImageGridActivity.class);
                // The list is cast to Serializable to fit putExtra. The object must implement
                // Serializable, or the cast fails at run time.
                intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) dataList.get(position).imageList);
                startActivity(intent);
                // Called right after startActivity so the slide-in animation applies to this
                // transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        });
    }

}
