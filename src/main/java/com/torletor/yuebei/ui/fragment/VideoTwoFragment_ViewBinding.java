/*
 * Connects VideoTwoFragment's two view fields to views found by id in the source view, and clears
 * them again on unbind. The constructor must run once, after the layout exists.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class VideoTwoFragment_ViewBinding implements Unbinder {
  private VideoTwoFragment target;

  public VideoTwoFragment_ViewBinding(VideoTwoFragment target, View source) {
    this.target = target;

    // Each lookup requires its view to exist with the given type. The quoted field name is used in
    // the error for a missing view.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    VideoTwoFragment target = this.target;
    // A second unbind fails here, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.viewPager2 = null;
  }
}
