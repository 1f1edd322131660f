/*
 * Connects a ForgetPwdActivity to its inflated layout. bind finds six views by id and stores them
 * in the activity's fields, then makes the resend button call sendCode and the next button call
 * goConfirm. unbind clears the six fields. findRequiredView throws when an id is missing from the
 * layout.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The resend button is both a field and a click target. Its debouncing listener drops a second
    // click fired before the first has been handled.
    view = finder.findRequiredView(source, R.id.btn_sendagain, "field 'btnSendagain' and method 'sendCode'");
    target.btnSendagain = finder.castView(view, R.id.btn_sendagain, "field 'btnSendagain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_btn_delete, "field 'ivBtnDelete'");
    target.ivBtnDelete = finder.castView(view, R.id.iv_btn_delete, "field 'ivBtnDelete'");
    // The next button is bound only for its click, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'goConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.etCode = null;
    target.btnSendagain = null;
    target.etPhone = null;
    target.ivBtnDelete = null;
  }
}
