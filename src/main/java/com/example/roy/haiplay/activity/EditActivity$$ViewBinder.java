/*
 * Connects EditActivity's fields to the views of its layout and routes taps on five of those views
 * to its handler methods. bind looks up each view by id, casts it to the type of the field and
 * stores it there, and unbind nulls the same seventeen fields. bind has to run after the layout is
 * set on the target, because every lookup is required and fails when a view is absent. Nothing
 * else holds state, so bind and unbind are the only entry points.
 */
package com.example.roy.haiplay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on an id that the inflated layout does not contain, and the description
   * string names the field or method in that failure. castView casts to the declared field type,
   * so a layout view of a different class also fails here instead of later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.gv_album_pic, "field 'gvAlbumPic'");
    target.gvAlbumPic = finder.castView(view, R.id.gv_album_pic, "field 'gvAlbumPic'");
    // This view is both stored in a field and given a click handler, which is why its description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.rl_aty_region, "field 'rlAtyRegion' and method 'btn_Region'");
    target.rlAtyRegion = finder.castView(view, R.id.rl_aty_region, "field 'rlAtyRegion'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap opens the region popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_Region();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aty_type, "field 'rlAtyType' and method 'btn_Type'");
    target.rlAtyType = finder.castView(view, R.id.rl_aty_type, "field 'rlAtyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_Type();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aty_region, "field 'tvAtyRegion'");
    target.tvAtyRegion = finder.castView(view, R.id.tv_aty_region, "field 'tvAtyRegion'");
    view = finder.findRequiredView(source, R.id.tv_aty_type, "field 'tvAtyType'");
    target.tvAtyType = finder.castView(view, R.id.tv_aty_type, "field 'tvAtyType'");
    view = finder.findRequiredView(source, R.id.tv_aty_address, "field 'tvAtyAddress'");
    target.tvAtyAddress = finder.castView(view, R.id.tv_aty_address, "field 'tvAtyAddress'");
    view = finder.findRequiredView(source, R.id.et_aty_theme, "field 'etAtyTheme'");
    target.etAtyTheme = finder.castView(view, R.id.et_aty_theme, "field 'etAtyTheme'");
    view = finder.findRequiredView(source, R.id.et_aty_price, "field 'etAtyPrice'");
    target.etAtyPrice = finder.castView(view, R.id.et_aty_price, "field 'etAtyPrice'");
    view = finder.findRequiredView(source, R.id.et_aty_address, "field 'etAtyAddress'");
    target.etAtyAddress = finder.castView(view, R.id.et_aty_address, "field 'etAtyAddress'");
    view = finder.findRequiredView(source, R.id.et_aty_time, "field 'etAtyTime'");
    target.etAtyTime = finder.castView(view, R.id.et_aty_time, "field 'etAtyTime'");
    view = finder.findRequiredView(source, R.id.et_aty_del, "field 'etAtyDel'");
    target.etAtyDel = finder.castView(view, R.id.et_aty_del, "field 'etAtyDel'");
    view = finder.findRequiredView(source, R.id.et_aty_msg, "field 'etAtyMsg'");
    target.etAtyMsg = finder.castView(view, R.id.et_aty_msg, "field 'etAtyMsg'");
    view = finder.findRequiredView(source, R.id.et_aty_details, "field 'etAtyDetails'");
    target.etAtyDetails = finder.castView(view, R.id.et_aty_details, "field 'etAtyDetails'");
    // The cover add icon and the cover image each get a field and a handler, which lead to fmAdd
    // and fmPic respectively.
    view = finder.findRequiredView(source, R.id.iv_fm_add, "field 'ivFmAdd' and method 'fmAdd'");
    target.ivFmAdd = finder.castView(view, R.id.iv_fm_add, "field 'ivFmAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fmAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fm_item, "field 'ivFmItem' and method 'fmPic'");
    target.ivFmItem = finder.castView(view, R.id.iv_fm_item, "field 'ivFmItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fmPic();
      }
    });
    // The submit button gets only a handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSubmit();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views, while the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvTitleHeader = null;
    target.gvAlbumPic = null;
    target.rlAtyRegion = null;
    target.rlAtyType = null;
    target.tvAtyRegion = null;
    target.tvAtyType = null;
    target.tvAtyAddress = null;
    target.etAtyTheme = null;
    target.etAtyPrice = null;
    target.etAtyAddress = null;
    target.etAtyTime = null;
    target.etAtyDel = null;
    target.etAtyMsg = null;
    target.etAtyDetails = null;
    target.ivFmAdd = null;
    target.ivFmItem = null;
  }
}
