/*
 * Connects HomeFragment to its inflated layout. It looks up the banner, tab layout, pager and the
 * clickable views, failing if any required id is missing or has the wrong type. Clicks on the
 * change, refresh, location text, search and location icon views all go to initClickEvent through
 * debouncing listeners. Those five views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.torletor.yuebei.ui.fragment.qjr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivChangeView;
  private View ivRefreshView;
  private View tvLocationView;
  private View ivSearchView;
  private View ivLocationView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the raw view is found first, then cast for the three that
    // also fill a fragment field.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_pal, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'initClickEvent'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    ivChangeView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a fast double tap runs initClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivFilter' and method 'initClickEvent'");
    target.ivFilter = Utils.castView(view, R.id.iv_refresh, "field 'ivFilter'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'initClickEvent'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // Search and the location icon have no field on the fragment; they are looked up only to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'initClickEvent'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'initClickEvent'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivChange = null;
    target.ivFilter = null;
    target.tvLocation = null;

    // Removing each listener drops its reference to the fragment, so these views no longer call
    // into it after unbinding.
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
