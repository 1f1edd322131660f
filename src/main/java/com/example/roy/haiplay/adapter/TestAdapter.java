/*
 * Shows a vertical list of pictures, each as wide as the given screen width, with its height
 * following the picture. Each row loads original_path through Picasso; when the item has a
 * non-zero picid, that resource shows while loading and again if loading fails.
 */
package com.example.roy.haiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.PicassoUtils;
import com.example.roy.haiplay.model.ActivityDetailModel.ArticleInfoEntity.PicListEntity;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * 图片测试列表：每行一张图片，先显示本地 picid，再加载 original_path
 */
public class TestAdapter extends BaseAdapter {
    private Context mContext;
    private List<PicListEntity> mList;
    /**
     * Pixel width of every picture; the height follows the picture, at most five widths.
     */
    private int screenWidth;

    public TestAdapter(Context context, List<PicListEntity> list, int screenWidth) {
        mContext = context;
        mList = list;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return mList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_aty_det_pic, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_det_item);
        // Width is fixed to screenWidth and height left to wrap, so with adjustViewBounds the
        // picture's aspect ratio sets the height: a 1000×500 picture on a 1080-pixel screen
        // becomes 1080×540.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(lp);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(screenWidth);
        // Caps very tall pictures: on a 1080-pixel screen the height stops at 5400.
        imageView.setMaxHeight(screenWidth * 5);

        PicListEntity item = mList.get(position);
        RequestCreator request = PicassoUtils.getPicasso(mContext).load(item.getOriginal_path());
        // A zero id is no valid Android resource, so it means no local picture, and Picasso's
        // placeholder does not accept it.
        if (item.getPicid() != 0) {
            request.placeholder(item.getPicid()).error(item.getPicid());
        }
        request.into(imageView);
        return convertView;
    }
}
