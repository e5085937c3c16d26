package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for MNProgressHUD's MProgressBarDialog: a dialog with a horizontal progress bar and a message. */
public class MProgressBarDialog {
    private final Dialog dialog;
    private final ProgressBar bar;
    private final TextView text;
    private final Handler main = new Handler(Looper.getMainLooper());

    private MProgressBarDialog(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (20 * dp));
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        text = new TextView(context);
        box.addView(bar, new LinearLayout.LayoutParams((int) (220 * dp), LinearLayout.LayoutParams.WRAP_CONTENT));
        box.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
    }

    /** Shows the dialog (from any thread) at the given percent with the message. */
    public void showProgress(int progress, String message, boolean animate) {
        main.post(() -> {
            bar.setProgress(progress, animate);
            text.setText(message);
            if (!dialog.isShowing()) dialog.show();
        });
    }

    public void dismiss() { main.post(dialog::dismiss); }

    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        /** The stand-in has one bar style; the style number is accepted for the caller's sake. */
        public Builder setStyle(int style) { return this; }

        public MProgressBarDialog build() { return new MProgressBarDialog(context); }
    }
}
