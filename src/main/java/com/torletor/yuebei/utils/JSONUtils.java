/*
 * Reads one top-level field from a JSON object string and falls back to a default on any failure.
 */
package com.torletor.yuebei.utils;

import org.json.JSONObject;

/**
 * 从 JSON 字符串取值，解析失败或没有该字段时返回默认值
 */
public class JSONUtils {

    public static String getString(String json, String key, String defaultValue) {
        try {
            // A null, empty or malformed string, or a top-level array, throws inside the
            // constructor and returns the default.
            return new JSONObject(json).optString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String json, String key, int defaultValue) {
        try {
            // A numeric string such as "12" is coerced to 12; a value that cannot be read as a
            // number yields the default.
            return new JSONObject(json).optInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
