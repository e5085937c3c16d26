/*
 * Butter Knife binder that looks up the title bar and the recycler view under a root view and
 * assigns them to the activity's fields. unbind nulls them and refuses a second call.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyAppointActivity_ViewBinding implements Unbinder {
  private MyAppointActivity target;

  public MyAppointActivity_ViewBinding(MyAppointActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyAppointActivity_ViewBinding(MyAppointActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLikeView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAppointActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLikeView = null;
  }
}
