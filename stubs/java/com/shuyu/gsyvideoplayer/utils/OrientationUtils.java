/** Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity with the device while a player is full screen. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class OrientationUtils {
    private final OrientationEventListener listener;

    public OrientationUtils(final Activity activity) {
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Only turns to landscape are followed; GSYVideoPlayer's class also turns the
                // activity back to portrait.
                if (degrees >= 60 && degrees <= 120) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (degrees >= 240 && degrees <= 300) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
        listener.enable();
    }

    public void releaseListener() {
        listener.disable();
    }
}
