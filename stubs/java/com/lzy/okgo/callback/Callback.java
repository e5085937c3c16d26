package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Stand-in for OkGo's Callback: onStart, convertResponse off the main thread, then onSuccess/onError and onFinish on it. */
public interface Callback<T> {
    /**
     * This interface has no onCacheSuccess, uploadProgress or downloadProgress, which OkGo's
     * Callback also declares.
     */
    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
