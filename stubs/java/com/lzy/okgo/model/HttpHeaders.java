package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Stand-in for OkGo's HttpHeaders: ordered header names and values. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public String get(String key) { return headersMap.get(key); }

    public void clear() { headersMap.clear(); }
}
