/*
 * Connects AuthCenterActivity to its layout: it finds each required view by id, casts it, and
 * stores it in the activity's field. Clicks on the two auth buttons are routed to initClickEvent
 * through debouncing listeners. The two button views are kept so that unbind can remove their
 * listeners; unbind also clears the activity's fields and may run only once.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AuthCenterActivity_ViewBinding implements Unbinder {
  private AuthCenterActivity target;

  private View viewZR;

  private View viewNS;

  /**
   * Binds against the window's decor view, so the content view must already be set, because
   * findRequiredView throws for an id it cannot find.
   */
  public AuthCenterActivity_ViewBinding(AuthCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthCenterActivity_ViewBinding(final AuthCenterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    // The description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_auth_zr, "field 'btnZR' and method 'initClickEvent'");
    target.btnZR = Utils.castView(view, R.id.btn_auth_zr, "field 'btnZR'", Button.class);
    viewZR = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap sends one status
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth_ns, "field 'btnNS' and method 'initClickEvent'");
    target.btnNS = Utils.castView(view, R.id.btn_auth_ns, "field 'btnNS'", Button.class);
    viewNS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.tvZR = Utils.findRequiredViewAsType(source, R.id.tv_auth_zr, "field 'tvZR'", TextView.class);
    target.tvZR1 = Utils.findRequiredViewAsType(source, R.id.tv_auth_zr_1, "field 'tvZR1'", TextView.class);
    target.tvZR2 = Utils.findRequiredViewAsType(source, R.id.tv_auth_zr_2, "field 'tvZR2'", TextView.class);
    target.tvNS = Utils.findRequiredViewAsType(source, R.id.tv_auth_ns, "field 'tvNS'", TextView.class);
    target.tvNS1 = Utils.findRequiredViewAsType(source, R.id.tv_auth_ns_1, "field 'tvNS1'", TextView.class);
    target.tvNS2 = Utils.findRequiredViewAsType(source, R.id.tv_auth_ns_2, "field 'tvNS2'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthCenterActivity target = this.target;
    // A second unbind throws, because the first call clears target here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnZR = null;
    target.btnNS = null;
    target.tvZR = null;
    target.tvZR1 = null;
    target.tvZR2 = null;
    target.tvNS = null;
    target.tvNS1 = null;
    target.tvNS2 = null;

    // The listeners are removed so the button views no longer reach back to the activity through
    // these anonymous listeners.
    viewZR.setOnClickListener(null);
    viewZR = null;
    viewNS.setOnClickListener(null);
    viewNS = null;
  }
}
