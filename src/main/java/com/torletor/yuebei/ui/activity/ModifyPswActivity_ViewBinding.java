/*
 * Binds ModifyPswActivity's title bar and two password fields, and routes the confirm button to
 * initClickEvent through a debouncing listener. The button view is held in confirmClickView so
 * that unbind can detach its listener after clearing the activity's fields. unbind runs once, and
 * a second call throws IllegalStateException. The one-argument constructor uses the decor view, so
 * the activity's layout must be set first.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  private View confirmClickView;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", EditText.class);
    target.edtPswConfirm = Utils.findRequiredViewAsType(source, R.id.edt_psw_confirm, "field 'edtPswConfirm'", EditText.class);
    // The confirm button has no activity field, so this reference is the only handle unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'initClickEvent'");
    confirmClickView = view;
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
    ModifyPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.edtPsw = null;
    target.edtPswConfirm = null;

    // Removing the listener drops the anonymous class that captured the final target, so the
    // button no longer reaches the activity.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
