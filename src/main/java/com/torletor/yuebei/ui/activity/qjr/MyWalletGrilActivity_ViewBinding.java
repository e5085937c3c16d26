/*
 * Connects MyWalletGrilActivity's fields to views in a root view and routes clicks on five views
 * to the activity's initClickEvent; unbind reverses both. The decor-view constructor delegates to
 * the two-argument one, where each lookup throws if the id is missing or the view has the wrong
 * type. The account row is both stored in settingBar and given a listener, so it is looked up once
 * and then cast. Each clickable view is kept in its own field so unbind can detach the listeners
 * it set. A second unbind throws because target is already null.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.SettingBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyWalletGrilActivity_ViewBinding implements Unbinder {
  private MyWalletGrilActivity target;

  /**
   * One field per clickable view, held only so unbind can remove that view's listener.
   */
  private View view7f0a071b;

  private View view7f0a00b5;

  private View view7f0a0825;

  private View view7f0a0247;

  private View view7f0a098b;

  @UiThread
  public MyWalletGrilActivity_ViewBinding(MyWalletGrilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletGrilActivity_ViewBinding(final MyWalletGrilActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvCoinCash = Utils.findRequiredViewAsType(source, R.id.tv_coin_withdraw, "field 'tvCoinCash'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View because the same view also receives a listener; castView then checks
    // that it is a SettingBar.
    view = Utils.findRequiredView(source, R.id.sb_withdraw_way, "field 'settingBar' and method 'initClickEvent'");
    target.settingBar = Utils.castView(view, R.id.sb_withdraw_way, "field 'settingBar'", SettingBar.class);
    view7f0a071b = view;
    // Every listener forwards to the same initClickEvent, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'initClickEvent'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'initClickEvent'");
    view7f0a0825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_share, "method 'initClickEvent'");
    view7f0a0247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'initClickEvent'");
    view7f0a098b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletGrilActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCoinNum = null;
    target.tvCoinCash = null;
    target.recyclerView = null;
    target.settingBar = null;

    // Listeners are removed so the views no longer call back into the activity after unbind.
    view7f0a071b.setOnClickListener(null);
    view7f0a071b = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a0825.setOnClickListener(null);
    view7f0a0825 = null;
    view7f0a0247.setOnClickListener(null);
    view7f0a0247 = null;
    view7f0a098b.setOnClickListener(null);
    view7f0a098b = null;
  }
}
