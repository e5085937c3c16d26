/*
 * Fills HomeChildrenFragment's refresh layout and recycler view from the inflated view and fails
 * if either id is missing or has the wrong type. unbind nulls both fields and clears the target,
 * so a second unbind throws IllegalStateException instead of running again.
 */
package com.torletor.yuebei.ui.fragment.qjr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;

public class HomeChildrenFragment_ViewBinding implements Unbinder {
  private HomeChildrenFragment target;

  public HomeChildrenFragment_ViewBinding(HomeChildrenFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeChildrenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
