package com.example.roy.haiplay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.Bimp;
import com.example.roy.haiplay.common.FileUtils;
import com.example.roy.haiplay.common.Utils;

import java.io.IOException;

/**
 * 发布活动的相册集：每张图片一格 (Bimp.bmp)，最后一格为添加按钮
 */
public class GridAdapter extends BaseAdapter {
    private Context mContext;

    public GridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes in the paths added to Bimp.drr since the last call (those past Bimp.max), e.g. by the
     * album picker: each becomes a compressed bitmap in Bimp.bmp and a saved copy under
     * FileUtils.SDPATH named in Bimp.drrr, as the camera branch of the release screen does. Runs on
     * the caller's (main) thread and then refreshes the grid.
     */
    public void update() {
        loadNew();
        notifyDataSetChanged();
    }

    /**
     * Shared with EditGridAdapter; returns the number of paths taken in, whose bitmaps are the last
     * entries of Bimp.bmp.
     */
    static int loadNew() {
        int added = 0;
        while (Bimp.max < Bimp.drr.size()) {
            Bitmap bm = null;
            try {
                bm = Bimp.revitionImageSize(Bimp.drr.get(Bimp.max));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bimp.bmp.add(bm);
            // Several pictures come in within the same moment, so the index keeps the names apart.
            String newStr = Utils.getNowTime() + "_" + Bimp.max;
            Bimp.drrr.add(newStr + ".jpg");
            FileUtils.saveBitmap(bm, newStr);
            Bimp.max++;
            added++;
        }
        return added;
    }

    @Override
    public int getCount() {
        return Bimp.bmp.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < Bimp.bmp.size() ? Bimp.bmp.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_grid_item_adapter, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_grid_item);
        if (position == Bimp.bmp.size()) {
            image.setImageResource(R.drawable.icon_addpic_unfocused);
        } else {
            image.setImageBitmap(Bimp.bmp.get(position));
        }
        return convertView;
    }
}
