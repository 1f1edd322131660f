/*
 * Binds eight required views of an UpSexActivity into its fields: the header's back image and
 * title text, three check images and three row layouts, each looked up by id and cast to its field
 * type. A missing id fails with the quoted field description. No click listeners are set here; the
 * activity registers itself on the three rows in init. unbind sets all eight fields back to null.
 */
package com.example.roy.haiplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;

public class UpSexActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.UpSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image and title belong to the shared header, and the activity makes the image
    // visible and sets the title text.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.<ImageView>castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.<TextView>castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.iv_man, "field 'ivMan'");
    target.ivMan = finder.<ImageView>castView(view, R.id.iv_man, "field 'ivMan'");
    view = finder.findRequiredView(source, R.id.iv_woman, "field 'ivWoman'");
    target.ivWoman = finder.<ImageView>castView(view, R.id.iv_woman, "field 'ivWoman'");
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.<ImageView>castView(view, R.id.iv_no, "field 'ivNo'");
    // These three rows are the click targets, and the check images above show which value is
    // selected.
    view = finder.findRequiredView(source, R.id.rl_man, "field 'rlMan'");
    target.rlMan = finder.<RelativeLayout>castView(view, R.id.rl_man, "field 'rlMan'");
    view = finder.findRequiredView(source, R.id.rl_woman, "field 'rlWoman'");
    target.rlWoman = finder.<RelativeLayout>castView(view, R.id.rl_woman, "field 'rlWoman'");
    view = finder.findRequiredView(source, R.id.rl_no, "field 'rlNo'");
    target.rlNo = finder.<RelativeLayout>castView(view, R.id.rl_no, "field 'rlNo'");
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.ivMan = null;
    target.ivWoman = null;
    target.ivNo = null;
    target.rlMan = null;
    target.rlWoman = null;
    target.rlNo = null;
  }
}
