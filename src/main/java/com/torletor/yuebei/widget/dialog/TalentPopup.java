/*
 * A popup that hosts a BridgeWebView whose page talks back through two JavaScript bridge handlers.
 * The constructor binds and configures the web view and registers both handlers. Callers then
 * chain setUrl, setItemListener and build; build loads the page, so setUrl must come before it. A
 * ClickTalent message opens a confirmation dialog and, on confirm, hands the message data to
 * ItemListener. A Close message dismisses the popup.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;

public class TalentPopup extends BasePopupWindow {

    /**
     * Kept so the bridge handlers can build EnsureDialog and resolve strings and colours from it.
     */
    private Context mContext;

    BridgeWebView webView;

    private String url;

    private ItemListener itemListener;

    public ItemListener getItemListener() {
        return itemListener;
    }

    public TalentPopup setUrl(String url) {
        this.url = url;
        return this;
    }

    public TalentPopup setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    /**
     * Runs once per instance, so each popup configures its web view and registers its bridge
     * handlers exactly once.
     */
    public TalentPopup(Context context) {
        super(context);
        mContext = context;
        webView = findViewById(R.id.webView);
        setWebViewConfig(webView);
        webView.setWebChromeClient(new WebChromeClient());

        setListener();
    }

    /**
     * Loads whatever url holds at this moment, so setUrl has to be called first.
     */
    public TalentPopup build() {
        webView.loadUrl(url);
        return this;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_talent);
        return view;
    }

    public void setWebViewConfig(WebView webView) {
        if (webView == null) {
            return;
        }
        // JavaScript and DOM storage are on, and the bridge depends on JavaScript. Wide viewport
        // with overview mode fits pages to the width, caching is off, and text zoom is pinned at
        // 100 percent whatever the system font scale.
        WebSettings settings = webView.getSettings();

        settings.setSupportZoom(false);

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // 1024 * 1024 * 8 is 8,388,608 bytes, which is 8 MB.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);
        settings.setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an https page load some http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void setListener() {
        // The name "ClickTalent" must match the handler name the page calls. The data string is
        // forwarded unchanged to ItemListener.click.
        webView.registerHandler("ClickTalent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                new EnsureDialog(mContext)
                        .builder()
                        .setTitle(mContext.getString(R.string.common_tips))
                        .setSubTitle(mContext.getString(R.string.str_call_talent_confirm), ContextCompat.getColor(mContext, R.color.content_sub_color))
                        .setNegativeButton(mContext.getString(R.string.common_cancel), ContextCompat.getColor(mContext, R.color.content_sub_color), new View.OnClickListener() {
                            // Cancel does nothing here, so the popup and the page stay as they
                            // were.
                            @Override
                            public void onClick(View view) {
                            }
                        }).setPositiveButton(mContext.getString(R.string.common_confirm), ContextCompat.getColor(mContext, R.color.content_main_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without an ItemListener, confirm does nothing and the popup stays open.
                        // With one, the popup is dismissed before the data is passed on.
                        if (itemListener != null) {
                            dismiss();
                            itemListener.click(data);
                        }
                    }
                }).show();
            }
        });

        // Lets the page close the popup itself. The data argument is ignored.
        webView.registerHandler("Close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                dismiss();
            }
        });
    }

    public interface ItemListener {

        void click(String data);

    }

}
