/*
 * Finds PriChatFragment's refresh layout and its two recycler views in the root view and assigns
 * them to the fragment's fields. unbind nulls those fields again. Because target is cleared on the
 * first unbind, a second call throws.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;

public class PriChatFragment_ViewBinding implements Unbinder {
  private PriChatFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * provide all three views.
   */
  public PriChatFragment_ViewBinding(PriChatFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_video_orders, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.rvAuto = Utils.findRequiredViewAsType(source, R.id.recycler_view_auto, "field 'rvAuto'", RecyclerView.class);
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.recycler_view_country, "field 'rvCountry'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    final PriChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvAuto = null;
    target.rvCountry = null;
  }
}
