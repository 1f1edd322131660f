/*
 * Binds the activity's title-bar views and publish button to a target OrganizationActivity: bind
 * looks up each view by id, casts it and stores it in the matching field, then attaches a click
 * handler that calls releaAty. unbind clears those field references.
 */
package com.example.roy.haiplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class OrganizationActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.OrganizationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what ButterKnife puts in its error message when the id is absent
    // from the layout, since findRequiredView does not return null.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = (TextView) finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    // No field is stored for this container; it only receives a debounced click listener, so fast
    // repeated taps do not fire releaAty more than once at a time.
    view = finder.findRequiredView(source, R.id.ll_right_fuc, "method 'releaAty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.releaAty();
      }
    });
  }

  /**
   * Only the three view fields are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.imgRight = null;
  }
}
