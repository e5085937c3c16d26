/*
 * Attaches AuthLiveActivity to its layout: it stores the title bar in the activity's field and
 * sends clicks on the next button and the photo area to initClickEvent through debouncing
 * listeners. Those two views are kept only so that unbind can remove their listeners; unbind
 * clears the title bar field and throws if called twice.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AuthLiveActivity_ViewBinding implements Unbinder {
  private AuthLiveActivity target;

  private View viewPhoto;

  private View viewNext;

  /**
   * Uses the decor view as the lookup root, so the content view must be set first.
   */
  public AuthLiveActivity_ViewBinding(AuthLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthLiveActivity_ViewBinding(final AuthLiveActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    // Only the click method is bound here, not a field, because the activity declares no field for
    // this view; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'initClickEvent'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_photo, "method 'initClickEvent'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing both listeners drops the views' links back to the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
