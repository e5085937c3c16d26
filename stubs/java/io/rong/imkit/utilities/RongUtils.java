package io.rong.imkit.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** Stand-in for IMKit's RongUtils: dp to px, and the app's ids for the kit's views built in code. */
public class RongUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Gives the view the app's id of this name when the app's resources define one (the kit's layouts are built in code). */
    public static <T extends View> T withAppId(T view, String name) {
        Context c = view.getContext();
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        if (id != 0) view.setId(id);
        return view;
    }
}
