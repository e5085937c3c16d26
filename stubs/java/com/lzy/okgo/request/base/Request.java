package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's request base: url, params, tag and cache mode; execute() sends it with okhttp3 on a
 * background thread, retrying IO failures, and hands the result to the callback on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected CacheMode cacheMode;
    protected int retryCount;

    protected Request(String url) {
        this.url = url;
        cacheMode = OkGo.getInstance().getCacheMode();
        retryCount = OkGo.getInstance().getRetryCount();
    }

    public R params(HttpParams httpParams) { params.put(httpParams); return (R) this; }

    public R tag(Object tag) { this.tag = tag; return (R) this; }

    public R cacheMode(CacheMode mode) { cacheMode = mode; return (R) this; }

    /** The okhttp3 request this one stands for. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * The cacheMode field is never read here, so every call goes to the network, whereas OkGo's
     * execute picks a cache policy by the request's mode.
     */
    public void execute(final Callback<T> callback) {
        OkGo go = OkGo.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) callback.onStart(this);
        else go.getDelivery().post(() -> callback.onStart(this));
        Call call;
        try {
            okhttp3.Request.Builder builder = generateRequest().tag(tag);
            for (Map.Entry<String, String> e : go.getCommonHeaders().headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
            OkHttpClient client = go.getOkHttpClient();
            call = client.newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(callback, new Response<>(null, -1, e.getMessage(), e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            int tries;

            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && tries++ < retryCount) c.clone().enqueue(this);
                else deliver(callback, new Response<>(null, -1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                int code = raw.code();
                try {
                    if (code == 404 || code >= 500) throw new IOException("HTTP " + code + " " + raw.message());
                    deliver(callback, new Response<>(callback.convertResponse(raw), code, raw.message(), null));
                } catch (Throwable t) {
                    deliver(callback, new Response<>(null, code, raw.message(), t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
