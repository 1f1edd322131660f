/*
 * Binds the about screen's widgets. bind looks up each required view in the source by resource id,
 * then casts it into the matching field of the target. unbind clears those same three fields. bind
 * must run after the layout has been set, because the required lookups fail if a view is absent.
 */
package com.example.roy.haiplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;

public class AtyAboutActivity$$ViewBinder<T extends AtyAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = (TextView) finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.tv_versionnumber, "field 'tvVersionnumber'");
    target.tvVersionnumber = (TextView) finder.castView(view, R.id.tv_versionnumber, "field 'tvVersionnumber'");
  }

  /**
   * Nulls each bound field so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.tvVersionnumber = null;
  }
}
