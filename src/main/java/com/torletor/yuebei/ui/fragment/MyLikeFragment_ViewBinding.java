/*
 * Binds the fragment's mLikeView field to the rv_my_like view of the inflated layout and sets it
 * to null on unbind. Unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class MyLikeFragment_ViewBinding implements Unbinder {
  private MyLikeFragment target;

  public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
    this.target = target;

    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.rv_my_like, "field 'mLikeView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeView = null;
  }
}
