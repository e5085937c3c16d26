/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: full screen is a copy of the player (same class, made with its
 * (Context, Boolean) constructor) laid over the activity's content, playing on from where the small one was.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;
    private OrientationUtils mOrientationUtils;
    private int mOldOrientation;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The full-screen copy while there is one, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /** actionBar / statusBar: hide the activity's action bar / status bar while full screen. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mSmallPlayer = this;
        full.mNeedLockFull = mNeedLockFull;
        full.mLooping = mLooping;
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.setUpLazy(mUrl, false, null, mMapHeadData, mTitle);
        full.mSeekOnStart = getCurrentPositionWhenPlaying();
        boolean playing = isInPlayingState();
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only the platform action bar is hidden, so an AppCompat support action bar stays;
        // GSYVideoPlayer hides that one too.
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        mOldOrientation = activity.getRequestedOrientation();
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mRotateViewAuto) {
            mOrientationUtils = new OrientationUtils(activity);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f);
        }
        mFullPlayer = full;
        // The copy opens the URL anew with its own MediaPlayer and seeks to the saved spot; in
        // GSYVideoPlayer both views share the manager's one player, so play goes on without
        // preparing again.
        if (playing) {
            full.startPlayLogic();
        }
        return full;
    }

    /** Called on the full-screen copy: removes it and lets the small player play on. */
    protected void clearFullscreenLayout() {
        GSYBaseVideoPlayer small = mSmallPlayer;
        Activity activity = activityOf(getContext());
        boolean playing = isInPlayingState();
        small.mSeekOnStart = getCurrentPositionWhenPlaying();
        release();
        ((ViewGroup) getParent()).removeView(this);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
        activity.setRequestedOrientation(small.mOldOrientation);
        if (small.mOrientationUtils != null) {
            small.mOrientationUtils.releaseListener();
            small.mOrientationUtils = null;
        }
        small.mFullPlayer = null;
        if (playing) {
            small.startPlayLogic();
        }
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Full screen turns the activity to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Full screen shows a lock button that, when on, ignores touches on the video. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }
}
