/*
 * Connects MyFollowActivity to its layout: bind finds each of six required views in the source and
 * casts it into the target's field, failing with the given description if a view is missing or of
 * another type. unbind sets the same six fields back to null. No click listeners are installed.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;

public class MyFollowActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.MyFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_left_fuc, "field 'llLeftFuc'");
    target.llLeftFuc = finder.castView(view, R.id.ll_left_fuc, "field 'llLeftFuc'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.lv_aty, "field 'lvAty'");
    target.lvAty = finder.castView(view, R.id.lv_aty, "field 'lvAty'");
    // bgaAtyRefreshView must be bound before init passes it to BGAINIT, or that call would receive
    // null.
    view = finder.findRequiredView(source, R.id.bga_aty_refresh_view, "field 'bgaAtyRefreshView'");
    target.bgaAtyRefreshView = finder.castView(view, R.id.bga_aty_refresh_view, "field 'bgaAtyRefreshView'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.llLeftFuc = null;
    target.tvTitleHeader = null;
    target.lvAty = null;
    target.bgaAtyRefreshView = null;
    target.tvNodata = null;
  }
}
