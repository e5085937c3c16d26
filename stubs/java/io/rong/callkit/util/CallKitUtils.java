package io.rong.callkit.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Stand-in for CallKit's CallKitUtils: call-screen helpers and the shared speaker / dialing state. */
public class CallKitUtils {
    public static boolean speakerphoneState;
    public static boolean isDial;

    public static void closeKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A dark shadow so white text stays readable over video. */
    public static void textViewShadowLayer(TextView text, Context context) {
        text.setShadowLayer(4, 0, 2, Color.argb(160, 0, 0, 0));
    }

    public static Drawable BackgroundDrawable(int drawable, Context context) {
        return ContextCompat.getDrawable(context, drawable);
    }
}
