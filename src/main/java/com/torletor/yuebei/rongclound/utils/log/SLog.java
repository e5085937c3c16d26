/*
 * Forwards error-level messages to Android's Log.e under the caller's tag.
 */
package com.torletor.yuebei.rongclound.utils.log;

import android.util.Log;

/**
 * IM 模块日志（tag 见 LogTag）。
 */
public class SLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
