/*
 * Connects AppointDialog's avatar and tips fields and its click handler to views found under a
 * root view. Both the submit and close buttons send their clicks to initClickEvent through
 * debouncing listeners. unbind clears the same references.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class AppointDialog_ViewBinding implements Unbinder {
  private AppointDialog target;

  private View view7f0a00e2;

  private View view7f0a033f;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public AppointDialog_ViewBinding(AppointDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it. Each required lookup fails with an
   * error naming the field or method if the id is absent from the layout.
   */
  public AppointDialog_ViewBinding(final AppointDialog target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'initClickEvent'");
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'initClickEvent'");
    view7f0a033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointDialog target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTips = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a033f.setOnClickListener(null);
    view7f0a033f = null;
  }
}
