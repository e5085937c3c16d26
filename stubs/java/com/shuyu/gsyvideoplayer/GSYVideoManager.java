/** Stand-in for GSYVideoPlayer's GSYVideoManager: the one manager that lets a single player play at a time. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        GSYVideoView player = INSTANCE.listener();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoView player = INSTANCE.listener();
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoView player = INSTANCE.listener();
        if (player != null) {
            player.release();
        }
    }
}
