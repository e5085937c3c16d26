/*
 * Turns an OkHttp response body into T with Gson, using a Type (useful for generic targets) or a
 * Class chosen at construction. With the no-argument constructor both stay null, so the result is
 * null.
 */
package com.torletor.yuebei.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.torletor.yuebei.utils.LogUtils;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Type mType;
    private Class<T> clazz;

    public JsonCallback() {
    }
    public JsonCallback(Type type) {
        this.mType = type;
    }
    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }
    @Override
    public T convertResponse(Response response) throws Throwable {
        Gson gson = new Gson();
        T data = null;
        ResponseBody body = response.body();
        // With no body, null is returned without parsing.
        if (body == null) {
            LogUtils.d("qwh body is null...");
            return null;
        }
        // The body can be read only once, so its string is kept and reused by both parse branches.
        String bodyStr = body.string();
        if (mType != null) {
            data = gson.fromJson(bodyStr, mType);
        }
        // clazz, when set, takes precedence over mType
        if (clazz != null) {
            data = gson.fromJson(bodyStr, clazz);
        }
        response.close();

        return data;

    }
}
