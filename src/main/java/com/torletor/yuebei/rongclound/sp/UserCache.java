/*
 * Saves and loads one UserCacheInfo as a single JSON string under one key, so each save replaces
 * the whole object.
 */
package com.torletor.yuebei.rongclound.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torletor.yuebei.rongclound.model.UserCacheInfo;

/**
 * 登录用户缓存，以 JSON 存在 SharedPreferences（user_cache）中。
 */
public class UserCache {
    private static final String KEY_USER = "user";
    private final SharedPreferences sp;

    public UserCache(Context context) {
        sp = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }

    public void saveUserCache(UserCacheInfo info) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(KEY_USER, new Gson().toJson(info)).apply();
    }

    /**
     * Null when nobody has logged in on this device.
     */
    public UserCacheInfo getUserCache() {
        String json = sp.getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserCacheInfo.class);
    }
}
