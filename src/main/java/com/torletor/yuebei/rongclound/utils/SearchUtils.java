/*
 * Turns display text into a search key. init starts a one-time background load of the Han-to-Latin
 * transliterator, and fullSearchableString uses it once the field is set.
 */
package com.torletor.yuebei.rongclound.utils;

import android.content.Context;
import android.icu.text.Transliterator;
import android.os.Build;

import com.torletor.yuebei.rongclound.common.ThreadManager;

import java.util.Locale;

/**
 * 搜索用的拼写：汉字转成拼音（Android 10 起系统自带的 ICU 转写），去空格并转小写，如 "小雨 Rain" → "xiaoyurain"。
 */
public class SearchUtils {
    /**
     * Written once by the worker thread and volatile so that other threads see the write. It stays
     * null until the load finishes, and is always null below Android 10.
     */
    private static volatile Object hanToLatin;

    /**
     * Loads the transliterator in the background: building it takes a while.
     */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThreadManager.getInstance().runOnWorkThread(() -> hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII"));
        }
    }

    public static String fullSearchableString(String text) {
        if (text == null) return "";
        // While hanToLatin is null the text passes through unchanged, so "Rain Man" still becomes
        // "rainman" but Chinese characters are not converted.
        String latin = hanToLatin == null ? text : ((Transliterator) hanToLatin).transliterate(text);
        return latin.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
