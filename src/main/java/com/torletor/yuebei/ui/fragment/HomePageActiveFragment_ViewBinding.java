/*
 * Binds HomePageActiveFragment's RecyclerView field to the rv_home_page_active view of the
 * inflated layout, throwing if that view is missing. unbind clears the field and throws if called
 * a second time.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class HomePageActiveFragment_ViewBinding implements Unbinder {
  private HomePageActiveFragment target;

  public HomePageActiveFragment_ViewBinding(HomePageActiveFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_page_active, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
