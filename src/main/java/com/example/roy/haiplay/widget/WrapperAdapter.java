package com.example.roy.haiplay.widget;

import android.support.v7.widget.RecyclerView;

/**
 * An adapter that wraps another {@link RecyclerView.Adapter}.
 */
public interface WrapperAdapter {

    /**
     * Returns the inner adapter that this one wraps, so callers can reach it through the wrapper.
     */
    public RecyclerView.Adapter getWrappedAdapter();
}
