/*
 * Binds SignupOneFragment's phone field, send button and delete icon by id from source, casting
 * each one to its field type. It also attaches a debouncing listener that calls target.sendCode
 * when the send button is tapped. unbind nulls the three fields. Every id is required, so bind
 * fails if the layout lacks any of them.
 */
package com.example.roy.haiplay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class SignupOneFragment$$ViewBinder<T extends com.example.roy.haiplay.fragment.SignupOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // One tap handler plus the field; quick repeat taps reach sendCode once.
    view = finder.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode' and method 'sendCode'");
    target.btnSendcode = (Button) finder.castView(view, R.id.btn_sendcode, "field 'btnSendcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendCode();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_btn_delete, "field 'ivBtnDelete'");
    target.ivBtnDelete = (ImageView) finder.castView(view, R.id.iv_btn_delete, "field 'ivBtnDelete'");
  }

  /**
   * The send button keeps its listener; only the references held by the fragment are dropped.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnSendcode = null;
    target.ivBtnDelete = null;
  }
}
