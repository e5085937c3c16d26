/*
 * Fills MsgVisitActivity's title bar and pager fields with views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MsgVisitActivity_ViewBinding implements Unbinder {
  private MsgVisitActivity target;

  public MsgVisitActivity_ViewBinding(MsgVisitActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MsgVisitActivity_ViewBinding(MsgVisitActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_msg_visit, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MsgVisitActivity target = this.target;
    // Allowed only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
  }
}
