/*
 * Lists album folders, one row per ImageBucket, showing the folder name, its count in parentheses
 * and its first picture as a 300×300 cover that Picasso loads from disk. Rows are recycled, so
 * each bind either starts a cover load or clears the old cover.
 */
package com.example.roy.haiplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.ImageBucket;
import com.example.roy.haiplay.common.PicassoUtils;

import java.io.File;
import java.util.List;

/**
 * 相册文件夹列表：封面(第一张图片)、文件夹名、图片数
 */
public class ImageBucketAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ImageBucket> mList;

    public ImageBucketAdapter(Activity activity, List<ImageBucket> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty one.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.view_image_bucket_item, parent, false);
        }
        ImageView ivCover = (ImageView) convertView.findViewById(R.id.iv_bucket_cover);
        ImageBucket bucket = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_bucket_name)).setText(bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.tv_bucket_count)).setText("(" + bucket.count + ")");
        // A folder whose image list is null or empty gets no cover.
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            PicassoUtils.getPicasso(mActivity).load(new File(bucket.imageList.get(0).getImagePath()))
                    .resize(300, 300).centerCrop().into(ivCover);
        } else {
            // In a recycled row, cancelling any pending load first keeps an earlier folder's cover
            // from arriving late and overwriting the cleared image.
            PicassoUtils.getPicasso(mActivity).cancelRequest(ivCover);
            ivCover.setImageDrawable(null);
        }
        return convertView;
    }
}
