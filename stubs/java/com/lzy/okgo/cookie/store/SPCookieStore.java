package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Stand-in for OkGo's SPCookieStore: cookies kept per host in SharedPreferences, one Set-Cookie line each; expired ones dropped. */
public class SPCookieStore implements CookieStore {
    /**
     * Each save and load re-reads and re-parses the host's entry from SharedPreferences, while
     * OkGo's store keeps the cookies in an in-memory map loaded at construction.
     */
    private final SharedPreferences sp;

    public SPCookieStore(Context context) {
        sp = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Map<String, String> kept = new LinkedHashMap<>();
        for (Cookie c : stored(url)) kept.put(c.name() + "@" + c.domain() + c.path(), c.toString());
        for (Cookie c : cookies) {
            String key = c.name() + "@" + c.domain() + c.path();
            if (c.expiresAt() < System.currentTimeMillis()) kept.remove(key);
            else kept.put(key, c.toString());
        }
        sp.edit().putString(url.host(), TextUtils.join("\n", kept.values())).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : stored(url)) if (c.matches(url)) out.add(c);
        return out;
    }

    private List<Cookie> stored(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (String line : sp.getString(url.host(), "").split("\n")) {
            Cookie c = Cookie.parse(url, line);
            if (c != null && c.expiresAt() >= System.currentTimeMillis()) out.add(c);
        }
        return out;
    }
}
