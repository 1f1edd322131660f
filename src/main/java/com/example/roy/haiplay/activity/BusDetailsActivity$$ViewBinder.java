/*
 * Wires BusDetailsActivity's six view fields. bind looks up each id in source, throwing through
 * the Finder if a required view is absent, then casts the view to the field's type and assigns it.
 * unbind clears the same fields to null so the activity no longer holds the views. The quoted
 * strings name the field in any error message.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;

public class BusDetailsActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.BusDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_content, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.bga_refresh_view, "field 'bgaRefreshView'");
        target.bgaRefreshView = finder.castView(view, R.id.bga_refresh_view, "field 'bgaRefreshView'");
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
        target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
        view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
        view = finder.findRequiredView(source, R.id.ll_right_fuc, "field 'llRightFuc'");
        target.llRightFuc = finder.castView(view, R.id.ll_right_fuc, "field 'llRightFuc'");
    }

    /**
     * Must null every field that bind sets, so the two methods change together whenever a bound
     * field is added or removed.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.bgaRefreshView = null;
        target.imgLeft = null;
        target.tvTitleHeader = null;
        target.imgRight = null;
        target.llRightFuc = null;
    }
}
