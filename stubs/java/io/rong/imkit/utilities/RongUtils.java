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
        int id = appId(view.getContext(), name);
        if (id != 0) view.setId(id);
        return view;
    }

    /** The app's id of this name, or 0. */
    public static int appId(Context c, String name) {
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }
}
