/*
 * Offers the Google sign-in calls used by login screens but completes none of them. initGoogle
 * sends a cancelled activity result back to the caller's onActivityResult. onActivityResult then
 * always reports failure to the listener, and sign-out only runs its completion callback.
 */
package com.torletor.yuebei.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Google 登录的替身：本机没有 Google 登录服务。发起登录会以取消结果回到调用方的
 * onActivityResult，再由 onActivityResult(data, listener) 把失败交给调用方的回调。
 */
public class GoogleLoginManager {
    private static final String NOT_AVAILABLE = "Google sign-in is not available";

    public interface OnLoginSuccessListener {
        void onSuccessResult(String idToken);

        void onFailResult(String msg);
    }

    /**
     * 发起登录：登录界面无法打开，随后以 RESULT_CANCELED 和 requestCode 回到 activity 的 onActivityResult
     */
    public static void initGoogle(final Activity activity, String serverClientId, final int requestCode) {
        // Posting to the main looper delivers the result after the current call returns and on the
        // UI thread, as a real activity result would arrive.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected on Activity, so reflection with setAccessible
                    // is needed. invoke still dispatches to the caller's override, where
                    // requestCode lets it route to onActivityResult below.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    // The Intent passed is null, so the override must not read data for this
                    // request code.
                    onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
                } catch (Exception e) {
                    // Errors from the lookup or the invocation are only logged, and no result
                    // reaches the caller.
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 处理登录结果：没有 Google 登录服务，总是失败
     */
    public static void onActivityResult(Intent data, OnLoginSuccessListener listener) {
        // listener must be non-null; data is never read.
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
