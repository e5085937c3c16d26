package io.rong.calllib;

import android.view.SurfaceView;

/** Stand-in for CallLib's CallUserProfile: a participant of a call and the surface of its video. */
public class CallUserProfile {
    private final String userId;
    private final SurfaceView videoView;

    CallUserProfile(String userId, SurfaceView videoView) {
        this.userId = userId;
        this.videoView = videoView;
    }

    public String getUserId() {
        return userId;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}
