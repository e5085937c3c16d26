/*
 * Connects RechargeFragment's view fields to its inflated layout and routes clicks on five views
 * to initClickEvent. The constructor looks up each required view by id, assigns the typed ones to
 * the fragment's fields, and keeps each clickable view so unbind can detach its listener. unbind
 * works once: it nulls the fragment's fields and the listeners, and a second call throws.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private RechargeFragment target;

  /**
   * Kept only so unbind can remove the click listener from each view.
   */
  private View vipView;
  private View wechatView;
  private View contactView;
  private View shareView;
  private View alipayView;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvCoinSY = Utils.findRequiredViewAsType(source, R.id.tv_coin_withdraw, "field 'tvCoinSY'", TextView.class);
    target.tvWithdrawTips = Utils.findRequiredViewAsType(source, R.id.tv_coin_withdraw_tips, "field 'tvWithdrawTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // tv_vip is both a field and a click target, so one lookup serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'initClickEvent'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    vipView = view;
    // Each listener passes the clicked view through, so initClickEvent can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wechat, "method 'initClickEvent'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'initClickEvent'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_share, "method 'initClickEvent'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_alipay, "method 'initClickEvent'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // Bindings are single-use; calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNum = null;
    target.tvCoinSY = null;
    target.tvWithdrawTips = null;
    target.recyclerView = null;
    target.tvVip = null;

    // Clearing the listeners stops the views from keeping the fragment reachable after unbinding.
    vipView.setOnClickListener(null);
    vipView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
