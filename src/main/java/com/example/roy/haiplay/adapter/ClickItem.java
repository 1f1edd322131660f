package com.example.roy.haiplay.adapter;

import android.view.View;

/**
 * 列表点击回调
 */
public class ClickItem {

    /**
     * Item click on a RecyclerView row. position is the adapter position, so with a header the
     * first data row is 1.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
