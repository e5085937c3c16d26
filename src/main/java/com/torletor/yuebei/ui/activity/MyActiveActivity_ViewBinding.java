/*
 * Butter Knife binder that looks up the activity's title bar, list and refresh layout under a root
 * view and assigns them to its fields. unbind nulls those fields again; it can be called only
 * once.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyActiveActivity_ViewBinding implements Unbinder {
  private MyActiveActivity target;

  public MyActiveActivity_ViewBinding(MyActiveActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyActiveActivity_ViewBinding(MyActiveActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type; the string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mActiveView = Utils.findRequiredViewAsType(source, R.id.rv_my_active, "field 'mActiveView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyActiveActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mActiveView = null;
    target.mRefresh = null;
  }
}
