/*
 * Connects HomeFragment's annotated fields and its single click handler to the views of an
 * inflated layout, and undoes that connection on unbind. The constructor looks up every bound view
 * in source and casts it to the field's type. For the four clickable views it also installs a
 * listener that forwards to initClickEvent. Those four views are kept in fields so unbind can
 * remove their listeners. unbind nulls every field it set on the fragment and may run only once.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these four fields holds one clickable view, so unbind can later clear its listener.
   */
  private View view7f0a00b9;

  private View view7f0a085c;

  private View view7f0a0353;

  private View view7f0a00ba;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted description names the field in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_pal, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_pal, "field 'mViewPager'", ViewPager.class);
    // A view that is both a field and a click target is looked up once, cast into the field,
    // stored for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_home_new_active, "field 'newActive' and method 'initClickEvent'");
    target.newActive = Utils.castView(view, R.id.btn_home_new_active, "field 'newActive'", Button.class);
    view7f0a00b9 = view;
    // DebouncingOnClickListener ignores a tap that arrives while a previous one is still pending,
    // so a quick double tap does not open two popups or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEvent(v);
      }
    });
    target.mChangeLocation = Utils.findRequiredViewAsType(source, R.id.ll_home_change_location, "field 'mChangeLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_change_location, "field 'mLocation' and method 'initClickEvent'");
    target.mLocation = Utils.castView(view, R.id.tv_home_change_location, "field 'mLocation'", TextView.class);
    view7f0a085c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_change_location, "field 'mLocationRefresh' and method 'initClickEvent'");
    target.mLocationRefresh = Utils.castView(view, R.id.iv_home_change_location, "field 'mLocationRefresh'", ImageView.class);
    view7f0a0353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_screen, "field 'mScreen' and method 'initClickEvent'");
    target.mScreen = Utils.castView(view, R.id.btn_home_screen, "field 'mScreen'", Button.class);
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.newActive = null;
    target.mChangeLocation = null;
    target.mLocation = null;
    target.mLocationRefresh = null;
    target.mScreen = null;

    // The listeners capture the fragment, so removing them keeps it from staying reachable through
    // these views.
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    view7f0a085c.setOnClickListener(null);
    view7f0a085c = null;
    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
  }
}
