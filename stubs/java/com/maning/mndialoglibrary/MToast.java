package com.maning.mndialoglibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.maning.mndialoglibrary.config.MToastConfig;

/** Stand-in for MNProgressHUD's MToast: a short Toast showing the text in the config's colours. */
public class MToast {
    public static Toast makeTextShort(Context context, String text) {
        return makeTextShort(context, text, new MToastConfig.Builder().build());
    }

    public static Toast makeTextShort(Context context, String text, MToastConfig config) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        float dp = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(config.textColor);
        view.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(config.backgroundColor);
        bg.setCornerRadius(config.backgroundCornerRadius * dp);
        view.setBackground(bg);
        toast.setView(view);
        if (config.gravity == MToastConfig.MToastGravity.CENTRE) toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }
}
