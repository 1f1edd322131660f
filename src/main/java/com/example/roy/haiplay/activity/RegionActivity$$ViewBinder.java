/*
 * Connects a RegionActivity to its layout by looking up four required views by id, casting each to
 * its field's type and storing it on the target. unbind sets the same four fields back to null. No
 * click listeners are installed here, because RegionActivity attaches its own in code.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;

public class RegionActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.RegionActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.lv_position, "field 'lvPosition'");
    target.lvPosition = finder.castView(view, R.id.lv_position, "field 'lvPosition'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.lvPosition = null;
    target.tvLocation = null;
  }
}
