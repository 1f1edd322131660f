/*
 * Base adapter for ListView and GridView. The list gives the count and the items, getView reuses
 * rows through HolderView, and a subclass only binds one item to one row in convert.
 */
package com.example.roy.haiplay.common.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的 ListView / GridView 适配器：每行使用同一个布局，子类在 convert 中填充数据。
 * 适配器持有调用者传入的 list 本身，改动 list 后调用 notifyDataSetChanged 即可刷新。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The caller's list is held, not copied: changes to it show after notifyDataSetChanged.
     */
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled row, or null when a new row has to be inflated.
        HolderView holderView = HolderView.get(mContext, convertView, parent, mItemLayoutId);
        convert(holderView, getItem(position));
        return holderView.getConvertView();
    }

    /**
     * 把 item 的数据填到这一行的控件上。行布局会被复用，所以每次都要设置全部要显示的内容。
     */
    public abstract void convert(HolderView helper, T item);
}
