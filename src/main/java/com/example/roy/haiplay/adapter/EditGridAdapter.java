package com.example.roy.haiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.common.Bimp;
import com.example.roy.haiplay.common.ImageItem;
import com.example.roy.haiplay.common.PicassoUtils;

import java.io.File;
import java.util.List;

/**
 * 编辑活动的相册集：已上传的图片和新加的本地图片各一格，最后一格为添加按钮
 */
public class EditGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list (Bimp.tempSelectBitmap); new pictures are appended to it.
     */
    private List<ImageItem> mList;
    /**
     * falg value of an uploaded picture, whose path is a URL ("1" in EditActivity).
     */
    private String netFalg;
    /**
     * falg value given to a picture added on this device, whose path is a local file ("0").
     */
    private String localFalg;

    public EditGridAdapter(Context context, List<ImageItem> list, int netFalg, int localFalg) {
        mContext = context;
        mList = list;
        this.netFalg = String.valueOf(netFalg);
        this.localFalg = String.valueOf(localFalg);
    }

    /**
     * Same as loading(); called on resume, when the album picker may have added paths.
     */
    public void update() {
        loading();
    }

    /**
     * Takes in the paths added to Bimp.drr past Bimp.max as GridAdapter.update does, adds an item
     * with the local falg for each, and refreshes the grid.
     */
    public void loading() {
        int start = Bimp.drr.size() - GridAdapter.loadNew();
        for (int i = start; i < Bimp.drr.size(); i++) {
            ImageItem item = new ImageItem();
            item.setImagePath(Bimp.drr.get(i));
            item.setFalg(localFalg);
            mList.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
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
        if (position == mList.size()) {
            PicassoUtils.getPicasso(mContext).cancelRequest(image);
            image.setImageResource(R.drawable.icon_addpic_unfocused);
        } else {
            ImageItem item = mList.get(position);
            if (netFalg.equals(item.getFalg())) {
                PicassoUtils.getPicasso(mContext).load(item.getImagePath()).resize(240, 240).centerCrop().into(image);
            } else {
                PicassoUtils.getPicasso(mContext).load(new File(item.getImagePath())).resize(240, 240).centerCrop().into(image);
            }
        }
        return convertView;
    }
}
