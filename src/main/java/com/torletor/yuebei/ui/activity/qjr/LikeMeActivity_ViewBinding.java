/*
 * Binds LikeMeActivity's title bar, list, like frame and like-count text to its fields, and routes
 * clicks on the VIP button to the activity's initClickEvent; unbind reverses both. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each id in the given root and throws if a view is missing or of the wrong type.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LikeMeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is what makes a second unbind call throw.
   */
  private LikeMeActivity target;

  /**
   * Holds the VIP button so unbind can remove the listener from the same view it was attached to.
   */
  private View view7f0a00e8;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(final LikeMeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flLike = Utils.findRequiredViewAsType(source, R.id.fl_like, "field 'flLike'", FrameLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_me_num, "field 'tvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip, "method 'initClickEvent'");
    view7f0a00e8 = view;
    // The debouncing listener passes the clicked view to initClickEvent, so the handler can tell
    // the source apart by id.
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
    LikeMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.flLike = null;
    target.tvLikeNum = null;

    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
  }
}
