/*
 * Binds the fragment's list field to the rv_my_fans view of the inflated layout and sets it to
 * null again on unbind. Unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class MyFansFragment_ViewBinding implements Unbinder {
  private MyFansFragment target;

  public MyFansFragment_ViewBinding(MyFansFragment target, View source) {
    this.target = target;

    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.rv_my_fans, "field 'mLikeView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeView = null;
  }
}
