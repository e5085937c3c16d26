/*
 * Looks up the fragment's refresh layout and pager by id in the inflated view, failing if either
 * is missing or of the wrong type. unbind clears both fields again.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class VideoOneFragment_ViewBinding implements Unbinder {
  private VideoOneFragment target;

  public VideoOneFragment_ViewBinding(VideoOneFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    VideoOneFragment target = this.target;
    // Because target is cleared below, a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.viewPager2 = null;
  }
}
