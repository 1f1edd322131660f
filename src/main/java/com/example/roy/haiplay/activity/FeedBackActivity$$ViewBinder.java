/*
 * Connects a FeedBackActivity to its inflated layout. bind looks up four views by id, stores them
 * in the activity's fields and makes the submit button call subFeedBack. unbind clears those
 * fields again. findRequiredView throws when an id is missing, so the layout must hold all four
 * views.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class FeedBackActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.et_fb, "field 'etFb'");
    target.etFb = finder.castView(view, R.id.et_fb, "field 'etFb'");
    // The same view serves as both a field and a click target. The debouncing listener drops a
    // repeat click fired while the previous one is still pending.
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'subFeedBack'");
    target.btnFeedback = finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.subFeedBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.etFb = null;
    target.btnFeedback = null;
  }
}
