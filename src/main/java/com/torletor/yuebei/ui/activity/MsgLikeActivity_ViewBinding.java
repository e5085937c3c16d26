/*
 * Fills MsgLikeActivity's title bar and list fields with views found by id under a root view, and
 * sets them back to null on unbind.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MsgLikeActivity_ViewBinding implements Unbinder {
  private MsgLikeActivity target;

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_like, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgLikeActivity target = this.target;
    // Allowed only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
