/*
 * Binds AttitudeFragment's grid, refresh layout and new-post button by id, and routes that
 * button's clicks to initClickEvent. unbind nulls the fields and detaches the click listener, so
 * the fragment no longer holds those views once its view is gone.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class AttitudeFragment_ViewBinding implements Unbinder {
  private AttitudeFragment target;

  /**
   * Kept so unbind can remove the click listener set on the button.
   */
  private View fabClickView;

  public AttitudeFragment_ViewBinding(final AttitudeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_pal_attitude, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_attitude, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The button is found once as a plain View, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_new_active, "field 'mFABtn' and method 'initClickEvent'");
    target.mFABtn = Utils.castView(view, R.id.btn_new_active, "field 'mFABtn'", ImageButton.class);
    fabClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid repeat
    // taps do not fire initClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AttitudeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mFABtn = null;

    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
