/*
 * Wires the views and click handlers of AtyDetailsActivity. bind looks up each required view by
 * resource id in source through the finder, casts it to the field's type and stores it straight
 * into the target's field. It also attaches debounced click listeners that call the target's
 * finishAty, showSponsor, commentAty and collectAty. unbind sets the same fields back to null.
 * bind has to run after the layout holding these ids is inflated, which is why the activity calls
 * ButterKnife.bind right after setContentView.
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
 * T is bounded by AtyDetailsActivity, so a subclass can be bound the same way. The fields are
 * assigned directly, so in the activity they must stay non-private.
 */
public class AtyDetailsActivity$$ViewBinder<T extends AtyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view takes two steps: findRequiredView finds it by id, then castView checks its type. The
   * quoted text names the field or method, and ButterKnife puts it in the error it raises when the
   * id is missing or the view has another type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // ll_left_fuc is both stored in a field and given a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.ll_left_fuc, "field 'llLeftFuc' and method 'finishAty'");
    target.llLeftFuc = (LinearLayout) finder.castView(view, R.id.ll_left_fuc, "field 'llLeftFuc'");
    // A debouncing listener drops clicks that come in a quick burst, so a double tap on the close
    // area calls finishAty once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in bind so that this anonymous listener can capture it.
        target.finishAty();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_header, "field 'tvTitleHeader'");
    target.tvTitleHeader = (TextView) finder.castView(view, R.id.tv_title_header, "field 'tvTitleHeader'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_right_fuc, "field 'llRightFuc'");
    target.llRightFuc = (LinearLayout) finder.castView(view, R.id.ll_right_fuc, "field 'llRightFuc'");
    view = finder.findRequiredView(source, R.id.iv_aty_img, "field 'ivAtyImg'");
    target.ivAtyImg = (ImageView) finder.castView(view, R.id.iv_aty_img, "field 'ivAtyImg'");
    view = finder.findRequiredView(source, R.id.tv_aty_title, "field 'tvAtyTitle'");
    target.tvAtyTitle = (TextView) finder.castView(view, R.id.tv_aty_title, "field 'tvAtyTitle'");
    view = finder.findRequiredView(source, R.id.tv_aty_price, "field 'tvAtyPrice'");
    target.tvAtyPrice = (TextView) finder.castView(view, R.id.tv_aty_price, "field 'tvAtyPrice'");
    view = finder.findRequiredView(source, R.id.btn_arts, "field 'btnArts'");
    target.btnArts = (Button) finder.castView(view, R.id.btn_arts, "field 'btnArts'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_price, "field 'tvAtyDetPrice'");
    target.tvAtyDetPrice = (TextView) finder.castView(view, R.id.tv_aty_det_price, "field 'tvAtyDetPrice'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_time, "field 'tvAtyDetTime'");
    target.tvAtyDetTime = (TextView) finder.castView(view, R.id.tv_aty_det_time, "field 'tvAtyDetTime'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_address, "field 'tvAtyDetAddress'");
    target.tvAtyDetAddress = (TextView) finder.castView(view, R.id.tv_aty_det_address, "field 'tvAtyDetAddress'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_tel, "field 'tvAtyDetTel'");
    target.tvAtyDetTel = (TextView) finder.castView(view, R.id.tv_aty_det_tel, "field 'tvAtyDetTel'");
    view = finder.findRequiredView(source, R.id.iv_aty_det_zbf_header, "field 'ivAtyDetZbfHeader'");
    target.ivAtyDetZbfHeader = (ImageView) finder.castView(view, R.id.iv_aty_det_zbf_header, "field 'ivAtyDetZbfHeader'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_zbf_name, "field 'tvAtyDetZbfName'");
    target.tvAtyDetZbfName = (TextView) finder.castView(view, R.id.tv_aty_det_zbf_name, "field 'tvAtyDetZbfName'");
    view = finder.findRequiredView(source, R.id.tv_aty_det_prompt, "field 'tvAtyDetPrompt'");
    target.tvAtyDetPrompt = (TextView) finder.castView(view, R.id.tv_aty_det_prompt, "field 'tvAtyDetPrompt'");
    // The cast decides the type, not the id: this view must be a TextView in the layout, or
    // castView fails during bind.
    view = finder.findRequiredView(source, R.id.iv_aty_details, "field 'ivAtyDetails'");
    target.ivAtyDetails = (TextView) finder.castView(view, R.id.iv_aty_details, "field 'ivAtyDetails'");
    // The id and the field name differ here. The description carries the field name so that an
    // error points at the Java side.
    view = finder.findRequiredView(source, R.id.ll_aty_det_pic, "field 'lvAtyDetPpic'");
    target.lvAtyDetPpic = (LinearLayoutForListView) finder.castView(view, R.id.ll_aty_det_pic, "field 'lvAtyDetPpic'");
    view = finder.findRequiredView(source, R.id.mlv_det_comment, "field 'mlvDetComment'");
    target.mlvDetComment = (MyListView) finder.castView(view, R.id.mlv_det_comment, "field 'mlvDetComment'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = (ScrollView) finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.iv_love, "field 'ivLove'");
    target.ivLove = (ImageView) finder.castView(view, R.id.iv_love, "field 'ivLove'");
    view = finder.findRequiredView(source, R.id.tv_love, "field 'tvLove'");
    target.tvLove = (TextView) finder.castView(view, R.id.tv_love, "field 'tvLove'");
    view = finder.findRequiredView(source, R.id.aty_time, "field 'atyTime'");
    target.atyTime = (TextView) finder.castView(view, R.id.aty_time, "field 'atyTime'");
    view = finder.findRequiredView(source, R.id.aty_address, "field 'atyAddress'");
    target.atyAddress = (TextView) finder.castView(view, R.id.aty_address, "field 'atyAddress'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivatyTime'");
    target.ivatyTime = (ImageView) finder.castView(view, R.id.iv_time, "field 'ivatyTime'");
    view = finder.findRequiredView(source, R.id.iv_address, "field 'ivatyAddress'");
    target.ivatyAddress = (ImageView) finder.castView(view, R.id.iv_address, "field 'ivatyAddress'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.iv_aty_det_zbf_look, "field 'ivAtyDetZbfLook'");
    target.ivAtyDetZbfLook = (ImageView) finder.castView(view, R.id.iv_aty_det_zbf_look, "field 'ivAtyDetZbfLook'");
    view = finder.findRequiredView(source, R.id.tv_aty_comment, "field 'tvAtyComment'");
    target.tvAtyComment = (TextView) finder.castView(view, R.id.tv_aty_comment, "field 'tvAtyComment'");
    // From here on the views are bound only for their clicks and no field keeps them, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_Sponsor, "method 'showSponsor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSponsor();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'commentAty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentAty();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'collectAty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectAty();
      }
    });
  }

  /**
   * Clears each of the 30 fields that bind assigned, which drops the activity's references to its
   * views. The click listeners stay attached to the views. Any code that runs after unbind must
   * not use these fields.
   */
  @Override public void unbind(T target) {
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
    target.ivLove = null;
    target.tvLove = null;
    target.atyTime = null;
    target.atyAddress = null;
    target.ivatyTime = null;
    target.ivatyAddress = null;
    target.llTime = null;
    target.llAddress = null;
    target.ivAtyDetZbfLook = null;
    target.tvAtyComment = null;
  }
}
