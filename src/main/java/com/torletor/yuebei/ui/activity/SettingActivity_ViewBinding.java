/*
 * Connects SettingActivity's views. It binds the title bar field and routes clicks on the password
 * and logout rows to initClickEvent. It keeps the two row views so unbind can detach their
 * listeners. Every view is required, so construction must follow layout inflation, and a missing
 * ID fails at bind time.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewPassword;
  private View viewLogout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_setting_password, "method 'initClickEvent'");
    viewPassword = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one page or one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // The logout row shares initClickEvent; the method tells the rows apart by view ID.
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "method 'initClickEvent'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of clearing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    // Detaching the listeners stops clicks from reaching the activity after unbind.
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
