/*
 * Butter Knife binder that finds the title bar, banner and recycler view under a root view and
 * assigns them to the activity's fields. unbind sets them back to null and throws if called twice.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyGuardActivity_ViewBinding implements Unbinder {
  private MyGuardActivity target;

  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    // Uses the decor view of the activity's window as the search root, so the layout must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MyGuardActivity_ViewBinding(MyGuardActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGuardActivity target = this.target;
    // target is cleared before the fields, so this check turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.banner = null;
    target.mRecyclerView = null;
  }
}
