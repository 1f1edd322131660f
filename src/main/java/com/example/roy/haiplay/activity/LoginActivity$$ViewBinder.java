/*
 * Connects LoginActivity to its layout: bind finds each required view in the source and casts it
 * into the matching field of the target. For four clickable views it also installs a listener that
 * calls the target's handler. The description strings appear only in the error raised when a view
 * is missing or has the wrong type. unbind clears the nine view fields again, so the fields are
 * usable only between the two calls.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class LoginActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every view here
    // must exist in the layout, and castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.ll_right_fuc, "field 'llRightFuc' and method 'goRegister'");
    target.llRightFuc = finder.castView(view, R.id.ll_right_fuc, "field 'llRightFuc'");
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls goRegister only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_left_fuc, "field 'llLeftFuc'");
    target.llLeftFuc = finder.castView(view, R.id.ll_left_fuc, "field 'llLeftFuc'");
    view = finder.findRequiredView(source, R.id.et_value_account, "field 'etValueAccount'");
    target.etValueAccount = finder.castView(view, R.id.et_value_account, "field 'etValueAccount'");
    view = finder.findRequiredView(source, R.id.et_value_pwd, "field 'etValuePwd'");
    target.etValuePwd = finder.castView(view, R.id.et_value_pwd, "field 'etValuePwd'");
    view = finder.findRequiredView(source, R.id.tv_btn_login, "field 'tvBtnLogin' and method 'btnLogin'");
    target.tvBtnLogin = finder.castView(view, R.id.tv_btn_login, "field 'tvBtnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_btn_delete_account, "field 'ivBtnDeleteAccount'");
    target.ivBtnDeleteAccount = finder.castView(view, R.id.iv_btn_delete_account, "field 'ivBtnDeleteAccount'");
    view = finder.findRequiredView(source, R.id.iv_btn_delete_pwd, "field 'ivBtnDeletePwd'");
    target.ivBtnDeletePwd = finder.castView(view, R.id.iv_btn_delete_pwd, "field 'ivBtnDeletePwd'");
    // ll_wx_login and tv_forget_password are looked up only to attach click handlers; they have no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_wx_login, "method 'btnwxLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnwxLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forgetPassword();
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleHeader = null;
    target.tvRight = null;
    target.llRightFuc = null;
    target.llLeftFuc = null;
    target.etValueAccount = null;
    target.etValuePwd = null;
    target.tvBtnLogin = null;
    target.ivBtnDeleteAccount = null;
    target.ivBtnDeletePwd = null;
  }
}
