/*
 * Binds the fragment's views by resource id, wires the three filter tabs to their click methods,
 * and clears the same references on unbind. bind looks up each view in source through the finder.
 * Where the field has a view subtype it casts the view, then stores it on the target. unbind nulls
 * the same twelve fields, so the fragment keeps no view references after its views are torn down.
 */
package com.example.roy.haiplay.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.R;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when the id is not in source, so all
   * twelve ids must be present in the inflated layout; the description text is used only for that
   * error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aty_region, "field 'tvAtyRegion'");
    target.tvAtyRegion = finder.castView(view, R.id.tv_aty_region, "field 'tvAtyRegion'");
    view = finder.findRequiredView(source, R.id.v_aty_region, "field 'vAtyRegion'");
    // The v_ indicator fields are plain View, so no cast is needed.
    target.vAtyRegion = view;
    view = finder.findRequiredView(source, R.id.rl_aty_region, "field 'rlAtyRegion' and method 'btn_Region'");
    target.rlAtyRegion = finder.castView(view, R.id.rl_aty_region, "field 'rlAtyRegion'");
    // The listener goes on the same view just stored as rlAtyRegion. The debouncing base ignores a
    // tap that arrives right after another, and target is final so the anonymous class can call
    // back into it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_Region();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aty_type, "field 'tvAtyType'");
    target.tvAtyType = finder.castView(view, R.id.tv_aty_type, "field 'tvAtyType'");
    view = finder.findRequiredView(source, R.id.v_aty_type, "field 'vAtyType'");
    target.vAtyType = view;
    view = finder.findRequiredView(source, R.id.rl_aty_type, "field 'rlAtyType' and method 'btn_Type'");
    target.rlAtyType = finder.castView(view, R.id.rl_aty_type, "field 'rlAtyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_Type();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aty_sort, "field 'tvAtySort'");
    target.tvAtySort = finder.castView(view, R.id.tv_aty_sort, "field 'tvAtySort'");
    view = finder.findRequiredView(source, R.id.v_aty_sort, "field 'vAtySort'");
    target.vAtySort = view;
    view = finder.findRequiredView(source, R.id.rl_aty_sort, "field 'rlAtySort' and method 'btn_Sort'");
    target.rlAtySort = finder.castView(view, R.id.rl_aty_sort, "field 'rlAtySort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_Sort();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_aty, "field 'lvAty'");
    target.lvAty = finder.castView(view, R.id.lv_aty, "field 'lvAty'");
    view = finder.findRequiredView(source, R.id.bga_aty_refresh_view, "field 'bgaAtyRefreshView'");
    target.bgaAtyRefreshView = finder.castView(view, R.id.bga_aty_refresh_view, "field 'bgaAtyRefreshView'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
  }

  /**
   * Must cover every field that bind sets; a field left out here would still point at the old view
   * tree after unbind.
   */
  @Override public void unbind(T target) {
    target.tvAtyRegion = null;
    target.vAtyRegion = null;
    target.rlAtyRegion = null;
    target.tvAtyType = null;
    target.vAtyType = null;
    target.rlAtyType = null;
    target.tvAtySort = null;
    target.vAtySort = null;
    target.rlAtySort = null;
    target.lvAty = null;
    target.bgaAtyRefreshView = null;
    target.tvNodata = null;
  }
}
