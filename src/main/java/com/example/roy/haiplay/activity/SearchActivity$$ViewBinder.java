/*
 * Connects a SearchActivity to its layout. bind finds three required views by id, casts each into
 * the target's field, and attaches click listeners to two more views that call the target's cancel
 * and search methods. unbind clears the three view fields so the activity no longer holds on to
 * them.
 */
package com.example.roy.haiplay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.roy.haiplay.R;

public class SearchActivity$$ViewBinder<T extends com.example.roy.haiplay.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.bga_refresh_view, "field 'bgaAtyRefreshView'");
    target.bgaAtyRefreshView = finder.castView(view, R.id.bga_refresh_view, "field 'bgaAtyRefreshView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs cancel or search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.search();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.lvHistory = null;
    target.bgaAtyRefreshView = null;
  }
}
