/*
 * Connects the ll_rel_aty and ll_temp_aty views, found in the view ButterKnife.bind receives, to
 * the fragment's releaseAty and themeAty methods.
 */
package com.example.roy.haiplay.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class HomeFragment$$ViewBinder<T extends com.example.roy.haiplay.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted method name goes
        // into that error message.
        view = finder.findRequiredView(source, R.id.ll_rel_aty, "method 'releaseAty'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.releaseAty();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_temp_aty, "method 'themeAty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.themeAty();
            }
        });
    }

    /**
     * Empty because bind only set listeners on views and assigned no fields of target.
     */
    @Override public void unbind(T target) {
    }
}
