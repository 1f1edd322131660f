/*
 * Binds MyFragment's annotated view fields. bind looks up each view by id in source through the
 * finder, casts it to the field's type and stores it on the target. It also routes taps on
 * rl_backapp to target.backApp through a debouncing listener, and unbind sets the same six fields
 * back to null. Every lookup uses findRequiredView, so the layout passed as source must contain
 * all six ids or bind fails.
 */
package com.example.roy.haiplay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class MyFragment$$ViewBinder<T extends com.example.roy.haiplay.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_sex, "field 'ivSex'");
    target.ivSex = (ImageView) finder.castView(view, R.id.img_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'llSex'");
    // The only view that gets both a field and a click handler; the same view reference is used
    // for the cast and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.rl_backapp, "field 'rlBackapp' and method 'backApp'");
    target.rlBackapp = (RelativeLayout) finder.castView(view, R.id.rl_backapp, "field 'rlBackapp'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap calls backApp once and opens one confirm dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backApp();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_username, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader'");
    target.ivUserHeader = (ImageView) finder.castView(view, R.id.iv_user_header, "field 'ivUserHeader'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the rl_backapp view itself.
   */
  @Override public void unbind(T target) {
    target.ivSex = null;
    target.tvSex = null;
    target.llSex = null;
    target.rlBackapp = null;
    target.tvName = null;
    target.ivUserHeader = null;
  }
}
