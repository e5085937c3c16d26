/*
 * Connects HomeSubDynamicFragment's RecyclerView field to the view with id rv_home_page_active
 * inside the given root view, and clears it again on unbind.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class HomeSubDynamicFragment_ViewBinding implements Unbinder {
  private HomeSubDynamicFragment target;

  @UiThread
  public HomeSubDynamicFragment_ViewBinding(HomeSubDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the view is missing or
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_page_active, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSubDynamicFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
