/*
 * Binds the views of AtyDetailsNoPassActivity's layout to the activity's view fields and wires two
 * click handlers, using ButterKnife's Finder to look each id up in the given source. bind must run
 * after the layout is in place: each lookup is required, so one missing id or one view of the
 * wrong type stops binding with an error naming the field. unbind later sets the same fields back
 * to null so the views are no longer reachable through the activity.
 */
package com.example.roy.haiplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.roy.haiplay.R;
import com.example.roy.haiplay.widget.LinearLayoutForListView;
import com.example.roy.haiplay.widget.MyListView;

/**
 * The type parameter lets one binder serve AtyDetailsNoPassActivity or any subclass, and it writes
 * the target's fields directly, so those fields must stay non-private.
 */
public class AtyDetailsNoPassActivity$$ViewBinder<T extends AtyDetailsNoPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored in a field or given a
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error. castView then casts to the field's declared type and fails
    // with the same text if the types differ.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_left_fuc, "field 'llLeftFuc'");
    target.llLeftFuc = finder.castView(view, R.id.ll_left_fuc, "field 'llLeftFuc'");
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    // img_right serves both as a field and as a click target, so the error text names both, and
    // the listener goes on the same view that was just stored.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'EditAty'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap opens the edit screen once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this listener can call it later; the call reads whatever
        // articleInfoEntity the activity holds at click time.
        target.EditAty();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right_fuc, "field 'llRightFuc'");
    target.llRightFuc = finder.castView(view, R.id.ll_right_fuc, "field 'llRightFuc'");
    view = finder.findRequiredView(source, R.id.iv_aty_img, "field 'ivAtyImg'");
    target.ivAtyImg = finder.castView(view, R.id.iv_aty_img, "field 'ivAtyImg'");
    view = finder.findRequiredView(source, R.id.tv_aty_title, "field 'tvAtyTitle'");
    target.tvAtyTitle = finder.castView(view, R.id.tv_aty_title, "field 'tvAtyTitle'");
    view = finder.findRequiredView(source, R.id.tv_aty_price, "field 'tvAtyPrice'");
    target.tvAtyPrice = finder.castView(view, R.id.tv_aty_price, "field 'tvAtyPrice'");
    view = finder.findRequiredView(source, R.id.btn_arts, "field 'btnArts'");
    target.btnArts = finder.castView(view, R.id.btn_arts, "field 'btnArts'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_price, "field 'tvAtyDetPrice'");
    target.tvAtyDetPrice = finder.castView(view, R.id.tv_aty_det_price, "field 'tvAtyDetPrice'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_time, "field 'tvAtyDetTime'");
    target.tvAtyDetTime = finder.castView(view, R.id.tv_aty_det_time, "field 'tvAtyDetTime'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_address, "field 'tvAtyDetAddress'");
    target.tvAtyDetAddress = finder.castView(view, R.id.tv_aty_det_address, "field 'tvAtyDetAddress'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_tel, "field 'tvAtyDetTel'");
    target.tvAtyDetTel = finder.castView(view, R.id.tv_aty_det_tel, "field 'tvAtyDetTel'");
    view = finder.findRequiredView(source, R.id.iv_aty_det_zbf_header, "field 'ivAtyDetZbfHeader'");
    target.ivAtyDetZbfHeader = finder.castView(view, R.id.iv_aty_det_zbf_header, "field 'ivAtyDetZbfHeader'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_zbf_name, "field 'tvAtyDetZbfName'");
    target.tvAtyDetZbfName = finder.castView(view, R.id.tv_aty_det_zbf_name, "field 'tvAtyDetZbfName'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_prompt, "field 'tvAtyDetPrompt'");
    target.tvAtyDetPrompt = finder.castView(view, R.id.tv_aty_det_prompt, "field 'tvAtyDetPrompt'");
    view = finder.findRequiredView(source, R.id.iv_aty_details, "field 'ivAtyDetails'");
    target.ivAtyDetails = finder.castView(view, R.id.iv_aty_details, "field 'ivAtyDetails'");
    // The field name lvAtyDetPpic differs from the id ll_aty_det_pic, and the error text follows
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.ll_aty_det_pic, "field 'lvAtyDetPpic'");
    target.lvAtyDetPpic = finder.castView(view, R.id.ll_aty_det_pic, "field 'lvAtyDetPpic'");
    view = finder.findRequiredView(source, R.id.mlv_det_comment, "field 'mlvDetComment'");
    target.mlvDetComment = finder.castView(view, R.id.mlv_det_comment, "field 'mlvDetComment'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.aty_time, "field 'atyTime'");
    target.atyTime = finder.castView(view, R.id.aty_time, "field 'atyTime'");
    view = finder.findRequiredView(source, R.id.aty_address, "field 'atyAddress'");
    target.atyAddress = finder.castView(view, R.id.aty_address, "field 'atyAddress'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivatyTime'");
    target.ivatyTime = finder.castView(view, R.id.iv_time, "field 'ivatyTime'");
    view = finder.findRequiredView(source, R.id.iv_address, "field 'ivatyAddress'");
    target.ivatyAddress = finder.castView(view, R.id.iv_address, "field 'ivatyAddress'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.iv_aty_det_zbf_look, "field 'ivAtyDetZbfLook'");
    target.ivAtyDetZbfLook = finder.castView(view, R.id.iv_aty_det_zbf_look, "field 'ivAtyDetZbfLook'");
    view = finder.findRequiredView(source, R.id.tv_aty_comment, "field 'tvAtyComment'");
    target.tvAtyComment = finder.castView(view, R.id.tv_aty_comment, "field 'tvAtyComment'");
    // rl_Sponsor gets only a click handler and no field, so the activity holds no reference to it
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_Sponsor, "method 'showSponsor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // showSponsor decides for itself whether to navigate, so this listener forwards every
        // debounced click without checking anything.
        target.showSponsor();
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding its views after
   * unbinding. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.imgLeft = null;
    target.llLeftFuc = null;
    target.tvTitleHeader = null;
    target.imgRight = null;
    target.llRightFuc = null;
    target.ivAtyImg = null;
    target.tvAtyTitle = null;
    target.tvAtyPrice = null;
    target.btnArts = null;
    target.tvAtyDetPrice = null;
    target.tvAtyDetTime = null;
    target.tvAtyDetAddress = null;
    target.tvAtyDetTel = null;
    target.ivAtyDetZbfHeader = null;
    target.tvAtyDetZbfName = null;
    target.tvAtyDetPrompt = null;
    target.ivAtyDetails = null;
    target.lvAtyDetPpic = null;
    target.mlvDetComment = null;
    target.svContainer = null;
    target.atyTime = null;
    target.atyAddress = null;
    target.ivatyTime = null;
    target.ivatyAddress = null;
    target.llTime = null;
    target.llAddress = null;
    target.ivAtyDetZbfLook = null;
    // tvAtyComment is the last field assigned in bind, so clearing it here completes the reset.
    // After this, any code that reads these fields gets null.
    target.tvAtyComment = null;
  }
}
