/*
 * Binds MainActivity's bottom bar, pager and barrage view from a source view tree, and fails if
 * any of the three ids is missing. unbind clears them again and may run only once per binding.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.barrage.BarrageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", BarrageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.mViewPager = null;
    target.barrageView = null;
  }
}
