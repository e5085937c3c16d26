/*
 * Assigns the fragment's four bound view fields by id from the given view, failing when a view is
 * missing or has the wrong type, and sets them to null again on unbind.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;

public class VideoOrdersFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which marks the bindings as released.
   */
  private VideoOrdersFragment target;

  public VideoOrdersFragment_ViewBinding(VideoOrdersFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_video_orders, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.rv_video_orders, "field 'mVideoView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'frameLayout'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    VideoOrdersFragment target = this.target;
    // A second unbind call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mVideoView = null;
    target.frameLayout = null;
    target.banner = null;
  }
}
