/*
 * Stores MyWalletManActivity's title bar in its field, looking it up in the given root or, with
 * the one-argument constructor, in the window's decor view. On unbind it clears the field. A
 * missing or wrongly typed view makes the lookup throw, and a second unbind throws because target
 * is already null.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyWalletManActivity_ViewBinding implements Unbinder {
  private MyWalletManActivity target;

  @UiThread
  public MyWalletManActivity_ViewBinding(MyWalletManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletManActivity_ViewBinding(MyWalletManActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
  }

  /**
   * No listeners are attached, so unbind only has to clear the field.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyWalletManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
