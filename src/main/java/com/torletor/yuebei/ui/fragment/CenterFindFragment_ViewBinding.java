/*
 * Butter Knife binding for CenterFindFragment. The constructor looks up the four required views by
 * id in the inflated layout and stores each one in the fragment's matching field. unbind sets
 * those fields to null and drops the target, so a second unbind throws IllegalStateException.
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

public class CenterFindFragment_ViewBinding implements Unbinder {
  private CenterFindFragment target;

  public CenterFindFragment_ViewBinding(CenterFindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // string names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_video_orders, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_orders, "field 'mRecyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'frameLayout'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    CenterFindFragment target = this.target;
    // Guards against unbinding twice: the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.frameLayout = null;
    target.banner = null;
  }
}
