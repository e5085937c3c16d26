package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;

/** Stand-in for MNProgressHUD's MProgressDialog: one shared spinner dialog with an optional message. */
public class MProgressDialog {
    private static Dialog dialog;

    public static void showProgress(Context context) { showProgress(context, null); }

    public static void showProgress(Context context, String msg) {
        showProgress(context, msg, new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, String msg, MDialogConfig config) {
        dismissProgress();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (20 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(config.backgroundViewColor);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        if (msg != null && !msg.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(msg);
            // The text is always white here, while MNProgressHUD takes the text colour from
            // MDialogConfig.
            text.setTextColor(0xffffffff);
            box.addView(text);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(config.backgroundWindowColor));
        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    public static boolean isShowing() { return dialog != null && dialog.isShowing(); }
}
