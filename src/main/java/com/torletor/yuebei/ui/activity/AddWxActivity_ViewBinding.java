/*
 * Binds AddWxActivity's title bar and WeChat input by view ID when constructed, and clears both
 * fields on unbind. Both views are required, so a layout missing either ID fails at bind time.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddWxActivity_ViewBinding implements Unbinder {
  private AddWxActivity target;

  public AddWxActivity_ViewBinding(AddWxActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddWxActivity_ViewBinding(AddWxActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_add_wx, "field 'etWx'", EditText.class);
  }

  @Override
  public void unbind() {
    AddWxActivity target = this.target;
    // unbind works once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.etWx = null;
  }
}
