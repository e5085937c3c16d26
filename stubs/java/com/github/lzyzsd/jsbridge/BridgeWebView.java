/**
 * Stand-in for JsBridge's BridgeWebView: a WebView keeping Java handlers by name. The page calls them with
 * window.WebViewJavascriptBridge.callHandler(name, data, callback), which BridgeWebViewClient injects when a page
 * has loaded; the call arrives as a yy://call/name/callbackId/data URL (callbackId "_": none).
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(h,d,cb){var id='_';if(cb){id='cb'+(++n);cbs[id]=cb;}"
            + "if(typeof d!='string')d=JSON.stringify(d);var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='yy://call/'+encodeURIComponent(h)+'/'+id+'/'+encodeURIComponent(d==null?'':d);"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.remove();},0);},"
            + "_reply:function(id,r){var c=cbs[id];delete cbs[id];if(c)c(r);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    /**
     * Only named calls from the page reach Java: unlike the library, there is no default handler
     * for the page's send(), and Java has no send() or callHandler() toward the page.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Runs the handler that a yy://call/name/callbackId/data URL names ("_": no callback). */
    void handleMessage(String url) {
        Uri uri = Uri.parse(url);
        List<String> parts = uri.getPathSegments();
        BridgeHandler handler = "call".equals(uri.getAuthority()) && parts.size() >= 2 ? handlers.get(parts.get(0)) : null;
        if (handler == null) {
            return;
        }
        final String callbackId = parts.get(1);
        handler.handler(parts.size() > 2 ? parts.get(2) : "", answer -> {
            if (!callbackId.equals("_")) {
                loadUrl("javascript:WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(answer) + ")");
            }
        });
    }
}
