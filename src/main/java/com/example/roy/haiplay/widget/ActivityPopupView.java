package com.example.roy.haiplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.roy.haiplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选用的下拉列表弹窗，每行显示一个 ActionItem 的标题
 */
public class ActivityPopupView extends PopupWindow {
    private List<ActionItem> mActionItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private OnItemOnClickListener mItemOnClickListener;

    /**
     * width and height are pixel sizes or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT. A tap
     * outside the list closes the popup.
     */
    public ActivityPopupView(Context context, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_activity, null);
        ListView lvItems = (ListView) contentView.findViewById(R.id.lv_popup_items);
        mAdapter = new ArrayAdapter<>(context, R.layout.view_popup_activity_item);
        lvItems.setAdapter(mAdapter);
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, then the listener gets the item and its position.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
        setContentView(contentView);
    }

    /**
     * Appends a row; rows keep the order they were added in.
     */
    public void addAction(ActionItem action) {
        mActionItems.add(action);
        mAdapter.add(action.getmTitle());
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * Shows the list right under the anchor, lined up with its left edge.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * 列表项点击回调
     */
    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
