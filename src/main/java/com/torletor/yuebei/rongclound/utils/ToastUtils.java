/*
 * Shows a short toast through the application instance, so callers need no Activity.
 */
package com.torletor.yuebei.rongclound.utils;

import android.widget.Toast;

import io.rong.gift.GiftApp;

/**
 * 短时 Toast 提示。
 */
public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(GiftApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
