/*
 * Draws the theme's list divider between RecyclerView items. getItemOffsets reserves a strip to
 * the right of and below each item, and onDraw paints the divider into those strips. Both work out
 * the row and column from the adapter position and the span count alone, treating every item as
 * one column wide.
 */
package com.example.roy.haiplay.itemDecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的网格分割线，使用主题的 listDivider。
 * GridLayoutManager 按列数画；其他布局（如 LinearLayoutManager）按一列画，只有行间的横线。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The divider's intrinsic width and height give the thickness of the vertical and horizontal
     * lines.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Leaves room for a line below every row but the last and right of every column but the last.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        // With 3 columns, positions 2, 5 and 8 end their rows and get no right gap.
        int right = isLastColumn(position, spanCount) ? 0 : mDivider.getIntrinsicWidth();
        // state.getItemCount is the adapter's total, which is needed to find the last row.
        int bottom = isLastRow(position, spanCount, state.getItemCount()) ? 0 : mDivider.getIntrinsicHeight();
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        // childCount covers only the views laid out on screen, while itemCount covers the whole
        // adapter.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            boolean lastColumn = isLastColumn(position, spanCount);
            if (!isLastRow(position, spanCount, itemCount)) {
                // 横线：子项下方，延伸到右侧竖线的宽度
                int left = child.getLeft() - params.leftMargin;
                // The horizontal line runs one divider width past the item, so it also fills the
                // corner where it meets the vertical line.
                int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : mDivider.getIntrinsicWidth());
                // The line starts under the bottom margin, inside the strip that getItemOffsets
                // reserved.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
            if (!lastColumn) {
                // 竖线：子项右侧
                int left = child.getRight() + params.rightMargin;
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any manager that is not a grid counts as one column. Every position is then a last
        // column, so only horizontal lines appear.
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With spanCount 1, (position + 1) % 1 is always 0.
        return (position + 1) % spanCount == 0;
    }

    /**
     * The last row holds the final itemCount % spanCount items, or a full row when that is 0.
     */
    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // With 7 items in 3 columns, 7 % 3 = 1, so the last row holds 1 item and positions from 6
        // up are in it. With 6 items, 6 % 3 = 0, so the last row is full and starts at position 3.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        return position >= itemCount - lastRowCount;
    }
}
