/*
 * Caches the views of one list row for CommonAdapter. An instance is made for each inflated row,
 * kept in the row's tag and read back when the row is recycled. A view found once by its id is not
 * searched for again.
 */
package com.example.roy.haiplay.common.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 的 ViewHolder：缓存一行布局中按 id 查到的控件
 */
public class HolderView {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private HolderView(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        // With attachToRoot set to false, parent only supplies layout params and the list adds the
        // row itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get reads this tag back from a recycled row, so convertView has to come from this class.
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时新建一行，否则复用它的 HolderView
     */
    public static HolderView get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new HolderView(context, parent, layoutId);
        }
        return (HolderView) convertView.getTag();
    }

    /**
     * 这一行的根布局
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 按 id 查找行内的控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null entry also appears when the id is missing from the row, so that lookup is
        // repeated on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    /**
     * 设置行内 TextView 的文字
     */
    public HolderView setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        // Returns this so setText calls can be chained.
        return this;
    }
}
