/*
 * Lets a RecyclerView show extra views after the adapter's rows. setAdapter wraps the caller's
 * adapter in FootViewAdapter, which shares this view's list of foot views. Positions below the
 * wrapped adapter's count go to that adapter, and the rest map in order to foot views. The wrapper
 * listens to the wrapped adapter and repeats its change notifications, and addFootView notifies
 * the wrapper when one exists.
 */
package com.example.roy.haiplay.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以在列表末尾加底部视图的 RecyclerView
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Shared with the wrapping adapter, so a foot view added after setAdapter shows too.
     */
    private List<View> mFootViews = new ArrayList<>();
    /**
     * Null until setAdapter is given a non-null adapter, so addFootView before then only grows the
     * list.
     */
    private FootViewAdapter mFootViewAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Foot views come after every row of the adapter, in the order they were added.
     */
    public void addFootView(View view) {
        mFootViews.add(view);
        // Without a wrapper yet, nothing needs telling: the wrapper made later reads this same
        // list.
        if (mFootViewAdapter != null) {
            mFootViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is wrapped, so getAdapter returns the wrapper; the caller keeps notifying its own
     * adapter and the wrapper passes each change on.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears both the wrapper and the view's adapter instead of wrapping null.
        mFootViewAdapter = adapter == null ? null : new FootViewAdapter(adapter, mFootViews);
        super.setAdapter(mFootViewAdapter);
    }

    /**
     * Shows the wrapped adapter's rows first, then one row per foot view.
     */
    private static class FootViewAdapter extends RecyclerView.Adapter<ViewHolder> implements WrapperAdapter {
        /**
         * Foot view types count up from here, far below the types an adapter normally uses.
         */
        private static final int TYPE_FOOT_VIEW = Integer.MIN_VALUE;
        private Adapter mAdapter;
        private List<View> mFootViews;

        FootViewAdapter(Adapter adapter, List<View> footViews) {
            mAdapter = adapter;
            mFootViews = footViews;
            // Foot views come after all of the wrapped adapter's rows, so its positions equal the
            // wrapper's and each range is passed on unchanged.
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        @Override
        public Adapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + mFootViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = mAdapter.getItemCount();
            if (position < count) {
                return mAdapter.getItemViewType(position);
            }
            // Example: with 5 rows, position 6 is the second foot view and gets type MIN_VALUE +
            // 1.
            return TYPE_FOOT_VIEW + position - count;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A type in this range maps back to an index in the list, so the wrapped adapter's own
            // types must stay out of it or its rows would get foot views.
            if (viewType >= TYPE_FOOT_VIEW && viewType < TYPE_FOOT_VIEW + mFootViews.size()) {
                // ViewHolder is abstract, so an empty anonymous subclass is made just to hold the
                // foot view as given.
                return new ViewHolder(mFootViews.get(viewType - TYPE_FOOT_VIEW)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Foot view holders need no binding, so only positions inside the wrapped adapter are
            // passed on.
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
