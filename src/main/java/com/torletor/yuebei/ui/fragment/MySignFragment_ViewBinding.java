/*
 * Binds the grid view and the sign button of the inflated layout to the fragment, sends button
 * clicks to initClickEvent, and undoes both on unbind. The button is kept in a field so unbind can
 * remove its listener. Unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class MySignFragment_ViewBinding implements Unbinder {
  private MySignFragment target;

  private View btnSignView;

  public MySignFragment_ViewBinding(final MySignFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'initClickEvent'");
    btnSignView = view;
    // DebouncingOnClickListener hands each accepted click to doClick, which passes the clicked
    // view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops the button from calling into a fragment whose bindings are gone.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
