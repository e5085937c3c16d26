/*
 * Loads the "loadUrl" page into a BridgeWebView with JavaScript and DOM storage on. The page's
 * title appears in the title bar as it arrives, and a bridge handler lets the page open the
 * recharge tab. The handler and the chrome client are registered before loadUrl runs.
 */
package com.torletor.yuebei.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 带 JS 桥的网页（横幅链接 loadUrl）：标题栏显示网页标题，网页可调起充值（JumptoRechagre，与 WebViewFragment 相同）
 */
public class WebViewJsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_js;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // The bridge works through page script, so JavaScript must be on; DOM storage serves pages
        // that use localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the title bar text each time the WebView reports a title.
                mTitleBar.getCenterTextView().setText(title);
            }
        });
        // The handler ignores data and never calls the callback; it only opens MembersActivity on
        // the recharge tab.
        webView.registerHandler("JumptoRechagre", (data, function) -> IntentUtil.toRecharge(this));
        webView.loadUrl(getIntent().getStringExtra("loadUrl"));
    }
}
