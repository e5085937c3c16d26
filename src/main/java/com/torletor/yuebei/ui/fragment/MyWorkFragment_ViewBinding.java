/*
 * Assigns the rv_my_like view of the inflated layout to the fragment's mRecyclerView and sets it
 * to null on unbind. Unbind clears the target before the field, so a second call throws
 * IllegalStateException.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class MyWorkFragment_ViewBinding implements Unbinder {
  private MyWorkFragment target;

  public MyWorkFragment_ViewBinding(MyWorkFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_like, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
