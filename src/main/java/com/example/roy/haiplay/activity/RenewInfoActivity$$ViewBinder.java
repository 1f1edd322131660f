/*
 * Connects RenewInfoActivity to its layout: five required views are looked up by id, cast and
 * stored in fields. The tv_btn_comfig view has no field and only receives a click listener that
 * calls comfigRenew. unbind nulls just the five fields and leaves that listener in place.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class RenewInfoActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.RenewInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.tv_lable_key, "field 'tvLableKey'");
    target.tvLableKey = finder.castView(view, R.id.tv_lable_key, "field 'tvLableKey'");
    view = finder.findRequiredView(source, R.id.et_lable_value, "field 'etLableValue'");
    target.etLableValue = finder.castView(view, R.id.et_lable_value, "field 'etLableValue'");
    view = finder.findRequiredView(source, R.id.iv_btn_delete, "field 'ivBtnDelete'");
    target.ivBtnDelete = finder.castView(view, R.id.iv_btn_delete, "field 'ivBtnDelete'");
    view = finder.findRequiredView(source, R.id.tv_btn_comfig, "method 'comfigRenew'");
    // Debouncing ignores a second tap that arrives before the first has been handled, so one quick
    // burst of taps starts comfigRenew only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.comfigRenew();
        }
      });
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.tvLableKey = null;
    target.etLableValue = null;
    target.ivBtnDelete = null;
  }
}
