/*
 * Looks up each view that MainActivity needs by resource id, casts it and stores it in the
 * matching field of the target. It also attaches click handlers to the three tab containers and
 * the two search areas. unbind clears the same fields. The description strings name the field, and
 * where there is one the handler method, so that a missing view can be reported by name.
 */
package com.example.roy.haiplay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.example.roy.haiplay.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's declared type, so a layout whose element
   * has a different view class fails at this cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon_home, "field 'ivIconHome'");
    target.ivIconHome = finder.castView(view, R.id.iv_icon_home, "field 'ivIconHome'");
    view = finder.findRequiredView(source, R.id.tv_lable_home, "field 'tvLableHome'");
    target.tvLableHome = finder.castView(view, R.id.tv_lable_home, "field 'tvLableHome'");
    // This one view fills the llLayoutBtnHone field and also takes the btnHome handler, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_layout_btn_home, "field 'llLayoutBtnHone' and method 'btnHome'");
    target.llLayoutBtnHone = finder.castView(view, R.id.ll_layout_btn_home, "field 'llLayoutBtnHone'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on the Home tab calls btnHome only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btnHome();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon_activity, "field 'ivIconActivity'");
    target.ivIconActivity = finder.castView(view, R.id.iv_icon_activity, "field 'ivIconActivity'");
    view = finder.findRequiredView(source, R.id.tv_lable_activity, "field 'tvLableActivity'");
    target.tvLableActivity = finder.castView(view, R.id.tv_lable_activity, "field 'tvLableActivity'");
    view = finder.findRequiredView(source, R.id.ll_layout_btn_activity, "field 'llLayoutBtnActivity' and method 'btnAty'");
    target.llLayoutBtnActivity = finder.castView(view, R.id.ll_layout_btn_activity, "field 'llLayoutBtnActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btnAty();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon_my, "field 'ivIconMy'");
    target.ivIconMy = finder.castView(view, R.id.iv_icon_my, "field 'ivIconMy'");
    view = finder.findRequiredView(source, R.id.tv_lable_my, "field 'tvLableMy'");
    target.tvLableMy = finder.castView(view, R.id.tv_lable_my, "field 'tvLableMy'");
    view = finder.findRequiredView(source, R.id.ll_layout_btn_my, "field 'llLayoutBtnMy' and method 'btnMy'");
    target.llLayoutBtnMy = finder.castView(view, R.id.ll_layout_btn_my, "field 'llLayoutBtnMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btnMy();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tv_top_logo, "field 'tvTopLogo'");
    target.tvTopLogo = finder.castView(view, R.id.tv_top_logo, "field 'tvTopLogo'");
    view = finder.findRequiredView(source, R.id.rl_haiplay, "field 'rlHaiplay'");
    target.rlHaiplay = finder.castView(view, R.id.rl_haiplay, "field 'rlHaiplay'");
    // The search box on the top bar and the rl_search area below call two separate methods,
    // searchtAty and searchtAty2, which open the same screen.
    view = finder.findRequiredView(source, R.id.home_seach, "field 'homeSeach' and method 'searchtAty'");
    target.homeSeach = finder.castView(view, R.id.home_seach, "field 'homeSeach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.searchtAty();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'searchtAty2'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.searchtAty2();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_key, "field 'tvKey'");
    target.tvKey = finder.castView(view, R.id.tv_key, "field 'tvKey'");
  }

  /**
   * Only the references held by target are cleared; the click listeners set in bind stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivIconHome = null;
    target.tvLableHome = null;
    target.llLayoutBtnHone = null;
    target.ivIconActivity = null;
    target.tvLableActivity = null;
    target.llLayoutBtnActivity = null;
    target.ivIconMy = null;
    target.tvLableMy = null;
    target.llLayoutBtnMy = null;
    target.flContent = null;
    target.tvTopLogo = null;
    target.rlHaiplay = null;
    target.homeSeach = null;
    target.rlSearch = null;
    target.tvKey = null;
  }
}
