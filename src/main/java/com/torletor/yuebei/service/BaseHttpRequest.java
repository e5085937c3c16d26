/*
 * Shared base for the service classes: each request goes out as an OkGo POST with form parameters
 * and caching switched off, and the reply is handed to the given callback.
 */
package com.torletor.yuebei.service;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public abstract class BaseHttpRequest {

    public void httpRequest(String url, HttpParams httpParams, AbsCallback absCallback){
        PostRequest postRequest=OkGo.post(url).params(httpParams);
        postRequest.cacheMode(CacheMode.NO_CACHE).execute(absCallback);
    }
}
