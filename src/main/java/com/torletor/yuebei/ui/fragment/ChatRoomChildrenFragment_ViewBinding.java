/*
 * Butter Knife binding for ChatRoomChildrenFragment: the constructor finds the refresh layout and
 * the RecyclerView by id and assigns them to the fragment. unbind sets both to null and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class ChatRoomChildrenFragment_ViewBinding implements Unbinder {
  private ChatRoomChildrenFragment target;

  public ChatRoomChildrenFragment_ViewBinding(ChatRoomChildrenFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatRoomChildrenFragment target = this.target;
    // The target is already null after one unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
