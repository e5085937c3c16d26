/*
 * Connects CallCommentActivity's labels view, rating bar and avatar fields, and its submit and
 * close clicks, to views under a root; unbind undoes all of it. Both clicks go through debouncing
 * listeners to the single initClickEvent method, which tells them apart by view id.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;

public class CallCommentActivity_ViewBinding implements Unbinder {
  private CallCommentActivity target;

  private View view7f0a00e2;

  private View view7f0a033f;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this runs.
   */
  public CallCommentActivity_ViewBinding(CallCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it. Every lookup is required and fails
   * with a message naming the field or method when the id is absent.
   */
  public CallCommentActivity_ViewBinding(final CallCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The button is also stored in a field so unbind can remove its listener later.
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
    CallCommentActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelsView = null;
    target.mRatingBar = null;
    target.ivHead = null;

    // The listeners are detached before the stored views are dropped, so the views no longer keep
    // the activity reachable.
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a033f.setOnClickListener(null);
    view7f0a033f = null;
  }
}
