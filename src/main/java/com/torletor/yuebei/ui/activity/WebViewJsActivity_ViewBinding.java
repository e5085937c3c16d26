/*
 * Binds WebViewJsActivity's title bar and BridgeWebView by ID, both required, and nulls them on
 * unbind. After unbind the activity must not touch either field.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebViewJsActivity_ViewBinding implements Unbinder {
  private WebViewJsActivity target;

  public WebViewJsActivity_ViewBinding(WebViewJsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewJsActivity_ViewBinding(WebViewJsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    // Cast to BridgeWebView, so the layout's webView must be of that type or binding fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    WebViewJsActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.webView = null;
  }
}
