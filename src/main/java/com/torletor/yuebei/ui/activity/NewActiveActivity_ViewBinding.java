/*
 * Connects NewActiveActivity's views and its confirm-button click for ButterKnife's Unbinder. The
 * constructor finds each required view by id in the source view, assigns it to the target's
 * fields, and wires the confirm button to initClickEvent through a debouncing listener. unbind
 * undoes this: it nulls the fields, detaches the listener, and throws if it is called again.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.SettingBar;
import com.torletor.yuebei.widget.SwitchButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NewActiveActivity_ViewBinding implements Unbinder {
  private NewActiveActivity target;

  /**
   * Holds the confirm button so unbind can remove the listener set on it.
   */
  private View view7f0a00b5;

  @UiThread
  public NewActiveActivity_ViewBinding(NewActiveActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewActiveActivity_ViewBinding(final NewActiveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_active_new_content, "field 'mContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_active_new_img, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.sbtnSex = Utils.findRequiredViewAsType(source, R.id.sbtn_active_sex, "field 'sbtnSex'", SwitchButton.class);
    target.sbtnComment = Utils.findRequiredViewAsType(source, R.id.sbtn_active_comment, "field 'sbtnComment'", SwitchButton.class);
    target.sbPosition = Utils.findRequiredViewAsType(source, R.id.sb_active_position, "field 'sbPosition'", SettingBar.class);
    target.sbtnPositon = Utils.findRequiredViewAsType(source, R.id.sbtn_active_positon, "field 'sbtnPositon'", SwitchButton.class);
    // Only the confirm button gets a click listener, and it forwards the clicked view to
    // initClickEvent.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'initClickEvent'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewActiveActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mContent = null;
    target.mRecyclerView = null;
    target.tvTips = null;
    target.sbtnSex = null;
    target.sbtnComment = null;
    target.sbPosition = null;
    target.sbtnPositon = null;

    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
  }
}
