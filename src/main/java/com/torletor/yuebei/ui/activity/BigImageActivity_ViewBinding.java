/*
 * Binds BigImageActivity's title bar, pager recycler and two overlay ViewStubs from a root view,
 * and clears them in unbind. No click handlers are wired here because the activity sets its
 * listeners in code.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.ViewPagerRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  public BigImageActivity_ViewBinding(BigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigImageActivity_ViewBinding(BigImageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with a message
    // naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ViewPagerRecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_red_pack, "field 'viewStub'", ViewStub.class);
    target.viewStubRead = Utils.findRequiredViewAsType(source, R.id.view_read_burn, "field 'viewStubRead'", ViewStub.class);
  }

  @Override
  public void unbind() {
    BigImageActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.viewStub = null;
    target.viewStubRead = null;
  }
}
