/*
 * Shows one picture of the release album full size: the intent extra "ID" (default 0) indexes
 * Bimp.bmp, the compressed bitmaps, so it must fall within that list's range.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.Bimp;

/**
 * 发布活动: 看相册中第 "ID" 张图片的大图
 */
public class GalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_gallery);
        ImageView ivGallery = findView(R.id.iv_gallery);
        ivGallery.setImageBitmap(Bimp.bmp.get(getIntent().getIntExtra("ID", 0)));
    }

    @Override
    public void initView() {

    }
}
