package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/** Stand-in for OkGo 3.x's entry point: global client, common headers, retry count and cache mode, built on okhttp3. */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private int retryCount;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public static OkGo getInstance() { return INSTANCE; }

    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    /**
     * The application is ignored in this stub, whereas OkGo's init keeps it as the context that
     * its other parts read later.
     */
    public OkGo init(Application app) { return this; }

    public OkGo addCommonHeaders(HttpHeaders headers) { commonHeaders.headersMap.putAll(headers.headersMap); return this; }

    public HttpHeaders getCommonHeaders() { return commonHeaders; }

    /**
     * A negative count becomes 0 in this stub, whereas OkGo's setRetryCount throws
     * IllegalArgumentException for it.
     */
    public OkGo setRetryCount(int count) { retryCount = Math.max(0, count); return this; }

    public int getRetryCount() { return retryCount; }

    public OkGo setCacheMode(CacheMode mode) { cacheMode = mode; return this; }

    public CacheMode getCacheMode() { return cacheMode; }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) { client = okHttpClient; return this; }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /** Handler of the main looper, where callbacks are delivered. */
    public Handler getDelivery() { return delivery; }
}
