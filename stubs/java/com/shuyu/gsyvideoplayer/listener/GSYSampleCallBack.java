/** Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player's callbacks, overridden as needed. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only this callback exists and fires here; GSYVideoPlayer's class also reports preparing, play
 * errors and entering or leaving full screen.
 */
public class GSYSampleCallBack {
    /** A video played to its end (objects: title, player). */
    public void onAutoComplete(String url, Object... objects) {
    }
}
