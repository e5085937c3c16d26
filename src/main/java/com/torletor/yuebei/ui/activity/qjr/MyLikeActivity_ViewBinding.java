/*
 * Finds MyLikeActivity's title bar and list in a root view, stores them in its fields, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root. A
 * missing or wrongly typed view makes the lookup throw, and no click listeners are attached.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyLikeActivity_ViewBinding implements Unbinder {
  private MyLikeActivity target;

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
