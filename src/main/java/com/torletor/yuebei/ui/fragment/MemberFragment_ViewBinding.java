/*
 * Binds the fragment's view fields to the views with matching ids in source and sends clicks on
 * both pay buttons to initClickEvent. unbind clears those fields and listeners and may run only
 * once; a second call throws IllegalStateException.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.ObservableScrollView;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * Kept so unbind can remove the click listener from the btn_members view.
   */
  private View view7f0a00c2;

  /**
   * Kept for the same purpose for the btn_members1 view.
   */
  private View view7f0a00c3;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.rvDiff = Utils.findRequiredViewAsType(source, R.id.rv_diff, "field 'rvDiff'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_members, "field 'btnPay' and method 'initClickEvent'");
    target.btnPay = Utils.castView(view, R.id.btn_members, "field 'btnPay'", Button.class);
    view7f0a00c2 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching initClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEvent(v);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_members1, "field 'btnPay1' and method 'initClickEvent'");
    target.btnPay1 = Utils.castView(view, R.id.btn_members1, "field 'btnPay1'", Button.class);
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEvent(v);
      }
    });
    target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount1, "field 'tvDiscount1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // target also serves as the bound flag, and nulling it first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mRecyclerView = null;
    target.rvPrivilege = null;
    target.rvDiff = null;
    target.tvTips = null;
    target.btnPay = null;
    target.tvDiscount = null;
    target.llAuto = null;
    target.btnPay1 = null;
    target.tvDiscount1 = null;

    // Removing the listeners drops their references to the fragment.
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
  }
}
