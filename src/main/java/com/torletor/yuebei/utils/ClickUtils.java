/*
 * Throttles taps app-wide with one shared timestamp, so a tap on one button can block a tap on
 * another.
 */
package com.torletor.yuebei.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上一次有效点击不足 500 毫秒时为 true（这次点击应忽略）
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted taps move the mark: after a tap accepted at 1000 ms, a tap at 1300 is
        // ignored and one at 1500 passes.
        lastClickTime = now;
        return false;
    }
}
