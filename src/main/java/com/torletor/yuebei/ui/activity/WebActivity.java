/*
 * Shows the page named by the "loadUrl" extra. Either it hands the URL to an outside app and
 * closes at once, or it sets up the title bar and adds WebViewFragment with that URL into fl_web.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.net.Uri;

import butterknife.BindView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.fragment.WebViewFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 网页：loadUrl 在页面内打开（WebViewFragment），isBrowser 为 true 时交给系统浏览器打开
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("loadUrl");
        if (getIntent().getBooleanExtra("isBrowser", false)) {
            // ACTION_VIEW lets the system choose the app that opens the URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // Finishing and returning skips the title bar and fragment setup, since this page is
            // never shown.
            finish();
            return;
        }
        mTitleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // The fragment loads the URL; this activity holds no WebView of its own.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_web, WebViewFragment.newInstance(url)).commit();
    }
}
