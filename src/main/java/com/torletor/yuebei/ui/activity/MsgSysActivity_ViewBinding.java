/*
 * Fills MsgSysActivity's title bar, list and swipe-refresh fields with views found by id under a
 * root view, and sets all three back to null on unbind.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MsgSysActivity_ViewBinding implements Unbinder {
  private MsgSysActivity target;

  public MsgSysActivity_ViewBinding(MsgSysActivity target) {
    // Uses the window's decor view as the root, so every id looked up must already exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MsgSysActivity_ViewBinding(MsgSysActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_sys, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_msg_sys, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgSysActivity target = this.target;
    // Allowed only once; a second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
