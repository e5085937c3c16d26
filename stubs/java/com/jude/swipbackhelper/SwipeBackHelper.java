package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Jude's SwipeBackHelper: keeps one page of swipe-back settings per activity. Swiping back is a
 * touch gesture the host cannot give here, so the page only holds its settings.
 */
public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    public static void onCreate(Activity activity) { PAGES.put(activity, new SwipeBackPage()); }

    /** The original attaches the swipe layout to the window here; nothing to attach in the stand-in. */
    public static void onPostCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) { PAGES.remove(activity); }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) throw new IllegalStateException("SwipeBackHelper.onCreate(activity) must be called first");
        return page;
    }
}
