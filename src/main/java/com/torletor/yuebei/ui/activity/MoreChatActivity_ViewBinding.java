/*
 * Fills MoreChatActivity's title bar and grid fields with views found by id under a root view, and
 * sets them back to null on unbind.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MoreChatActivity_ViewBinding implements Unbinder {
  private MoreChatActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public MoreChatActivity_ViewBinding(MoreChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreChatActivity_ViewBinding(MoreChatActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreChatActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
