package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.WebActivity;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.utils.LogUtils;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * The page URL, set only by newInstance. It is used for the first load, for refresh, and to
     * recognise links that stay in this view.
     */
    private String mstrLoginUrl="";

    public static WebViewFragment newInstance(String url) {
        WebViewFragment tabTwoFragment=new WebViewFragment();
        tabTwoFragment.mstrLoginUrl=url;
        return tabTwoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void setViewData(View view) {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh loads the URL passed to newInstance again.
                webView.loadUrl(mstrLoginUrl);
                // The spinner is turned off right after loading starts, not when the page
                // finishes.
                webView.reload();
                if(mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
            }
        });

        initWebData();
        setListener();
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initWebData() {
        setWebViewConfig(webView);
        LogUtils.d("mstrLoginUrl："+mstrLoginUrl);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // This client decides where each link opens. Only the last setWebViewClient call stays in
        // effect.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                LogUtils.d("加载的url："+url);
                // A link to the starting URL is loaded in this same view. Returning true tells the
                // WebView the URL has been handled.
                if(url.equals(mstrLoginUrl)){
                    webView.loadUrl(url);
                    return true;
                }else if(url.startsWith("yy://"))//应用内
                    return super.shouldOverrideUrlLoading(wv, url);
                else{
                    // Any other link opens WebActivity, with the URL in the "loadUrl" extra. This
                    // view stays on its current page.
                    Intent intent=new Intent();
                    intent.setClass(getContext() , WebActivity.class);
                    intent.putExtra("loadUrl",url);
                    startActivity(intent);
                    return true;
                }
            }
        });
        webView.loadUrl(mstrLoginUrl);
    }
    public void setWebViewConfig(WebView webView) {
        // A null WebView leaves everything unchanged.
        if (webView == null)
            return;
        WebSettings settings = webView.getSettings();
        //设置支持JavaScript或与JavaScript互动
        settings.setJavaScriptEnabled(true);
        // 是否支持缩放
        settings.setSupportZoom(false);
        //缓存路径
        settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "cache/");

        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024*1024*8);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //允许页面支持多窗口
        settings.setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容http与https
        }
    }

    private void setListener(){
        // The page calls this handler by the name "JumptoRechagre". The data it sends is only
        // logged, and any exception from opening the recharge screen is printed, not rethrown.
        webView.registerHandler("JumptoRechagre", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("得到JS传过来的数据 data =" + data);
                try {
                    IntentUtil.toRecharge(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
