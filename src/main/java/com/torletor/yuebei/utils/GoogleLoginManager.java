package com.torletor.yuebei.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * Google 登录。本机没有 Google 登录服务：发起登录会立即以取消结果回到调用方的
 * onActivityResult，再由 onActivityResult(data, listener) 把失败交给调用方的回调。
 */
public class GoogleLoginManager {
    private static final String NOT_AVAILABLE = "Google sign-in is not available";

    public interface OnLoginSuccessListener {
        void onSuccessResult(String idToken);

        void onFailResult(String msg);
    }

    /**
     * 发起登录，结果以 requestCode 回到 activity 的 onActivityResult
     */
    public static void initGoogle(Activity activity, String serverClientId, int requestCode) {
        PendingIntent result = activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 处理登录结果：没有 Google 登录服务，总是失败
     */
    public static void onActivityResult(Intent data, OnLoginSuccessListener listener) {
        listener.onFailResult(NOT_AVAILABLE);
    }

    /**
     * 退出 Google 账号；本机没有登录过 Google 账号，完成后只回调 onSignedOut
     */
    public static void GoogleSingOut(Activity activity, String serverClientId, Runnable onSignedOut) {
        if (onSignedOut != null) {
            onSignedOut.run();
        }
    }
}
