/*
 * Shows one picture of the edit album full size: the intent extra "ID" (default 0) picks an item
 * of Bimp.tempSelectBitmap, and Picasso loads its path either as a URL or as a local file.
 */
package com.example.roy.haiplay.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.Bimp;
import com.example.roy.haiplay.common.PicassoUtils;

import java.io.File;

/**
 * 编辑活动: 看相册中第 "ID" 张图片的大图, 已上传的从网络加载, 新加的从本地文件加载
 */
public class Gallery2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_gallery);
        ImageView ivGallery = findView(R.id.iv_gallery);
        String path = Bimp.tempSelectBitmap.get(getIntent().getIntExtra("ID", 0)).getImagePath();
        // Any path containing "http" is treated as a URL; anything else is read as a file path,
        // such as a picture just picked on the device.
        if (path.contains("http")) {
            PicassoUtils.getPicasso(activityInstance).load(path).into(ivGallery);
        } else {
            PicassoUtils.getPicasso(activityInstance).load(new File(path)).into(ivGallery);
        }
    }

    @Override
    public void initView() {

    }
}
