/*
 * Keeps at most one overlay TextView in the window manager, together with the call-state Bundle
 * saved alongside it. Both are static so the reopened call screen can find them. showFloatBox
 * replaces any existing box, and hideFloatBox removes it. getFloatBoxState returns the state only
 * while a box is shown, so callers must read the state before hiding.
 */
package com.torletor.yuebei.rongclound.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.torletor.yuebei.R;

import io.rong.callkit.RongCallAction;

/**
 * 通话悬浮窗：最小化的通话显示为屏幕上方的小窗，点击回到通话页（以保存时的 action 打开，
 * callAction 为 ACTION_RESUME_CALL），通话页再从保存的状态恢复。
 */
public class CallFloatBoxView {
    private static TextView floatBox;
    private static Bundle floatBoxState;

    public static void showFloatBox(Context context, final String action, Bundle state) {
        hideFloatBox();
        // The application context lets the box outlive the call screen, which finishes right after
        // showing it.
        final Context app = context.getApplicationContext();
        floatBoxState = state;
        TextView box = new TextView(app);
        box.setText(R.string.rc_voip_call_on_going);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(0xFF2E7D32);
        box.setPadding(30, 20, 30, 20);
        // A tap starts the saved action, limited to this app's package. FLAG_ACTIVITY_NEW_TASK is
        // required when starting an activity from a non-activity context. The box stays up until
        // the reopened screen hides it.
        box.setOnClickListener(v -> app.startActivity(new Intent(action).setPackage(app.getPackageName())
                .putExtra("callAction", RongCallAction.ACTION_RESUME_CALL.name()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(box, params);
        floatBox = box;
    }

    /** The state saved when the call was minimized; null when none is. */
    public static Bundle getFloatBoxState() {
        return floatBox == null ? null : floatBoxState;
    }

    public static void hideFloatBox() {
        if (floatBox != null) {
            ((WindowManager) floatBox.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(floatBox);
            // Clearing the reference makes getFloatBoxState return null and lets a second
            // hideFloatBox call do nothing.
            floatBox = null;
        }
    }
}
