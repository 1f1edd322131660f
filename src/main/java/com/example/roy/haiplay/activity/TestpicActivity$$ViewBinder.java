/*
 * Binds the single required view ll_aty_det_pic of a TestpicActivity into its lvAtyDetPpic field,
 * failing with the quoted description if the layout lacks it. unbind sets that field back to null.
 */
package com.example.roy.haiplay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.widget.LinearLayoutForListView;

public class TestpicActivity$$ViewBinder<T extends TestpicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_aty_det_pic, "field 'lvAtyDetPpic'");
    target.lvAtyDetPpic = finder.<LinearLayoutForListView>castView(view, R.id.ll_aty_det_pic, "field 'lvAtyDetPpic'");
  }

  @Override public void unbind(T target) {
    target.lvAtyDetPpic = null;
  }
}
