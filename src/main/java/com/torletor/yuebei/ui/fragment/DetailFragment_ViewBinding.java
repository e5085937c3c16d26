/*
 * Binds DetailFragment's refresh layout and list to views found by id in a given root view, and
 * clears them again on unbind. unbind may run only once.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails here, at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_detail, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mDetail = null;
  }
}
