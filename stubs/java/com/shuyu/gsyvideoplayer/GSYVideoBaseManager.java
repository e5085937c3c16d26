/** Stand-in for GSYVideoPlayer's GSYVideoBaseManager: remembers the player that plays under it, with its tag and list position. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoBaseManager {
    private GSYVideoView listener;
    private String playTag = "";
    private int playPosition = -22;

    /** The player now playing under this manager, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** Negative when nothing plays. */
    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
