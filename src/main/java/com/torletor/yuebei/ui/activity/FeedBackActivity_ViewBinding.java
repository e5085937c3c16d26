/*
 * Wires the views of FeedBackActivity to its bound fields by looking each one up by id under a
 * root view, and clears those fields again when unbound.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.edtFeedBack = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedBack'", EditText.class);
    target.btnFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnFeedBack'", Button.class);
    target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.iv_feedback_add, "field 'ivAddImage'", ImageView.class);
    target.rgpFeedBack = Utils.findRequiredViewAsType(source, R.id.rgp_fb, "field 'rgpFeedBack'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.edtFeedBack = null;
    target.btnFeedBack = null;
    target.ivAddImage = null;
    target.rgpFeedBack = null;
  }
}
