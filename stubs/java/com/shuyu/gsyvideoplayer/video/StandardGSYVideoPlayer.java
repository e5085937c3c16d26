/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the player with its controls built in code (cover layer,
 * title, back, start, full-screen and lock buttons) and the touch gestures (double tap; drag to seek, or up and down
 * for brightness on the left half and volume on the right). A subclass's getLayoutId() view is inflated into the
 * cover layer.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected View mThumbImageViewLayout;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIsTouchWiget = true;
    private TextView mTitleTextView;
    private TextView mBackButton;
    private TextView mFullscreenButton;
    private TextView mStartButton;
    private TextView mLockScreen;
    private GestureDetector mGestureDetector;
    private boolean mLocked;
    private boolean mMoved;
    private float mDownX;
    private float mDownY;
    private int mDownPosition;
    private int mDownVolume;
    private float mDownBrightness;
    private int mSeekTimePosition;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        FrameLayout thumb = new FrameLayout(context);
        // In GSYVideoPlayer the getLayoutId() layout is the player's whole view and holds its
        // controls; here it only fills the cover layer over the video.
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), thumb);
        }
        mThumbImageViewLayout = thumb;
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // No seek bar, time labels, loading indicator or drag dialogs are built, unlike
        // GSYVideoPlayer's standard layout, so a drag shows nothing until it ends.
        mTitleTextView = addControl(context, "", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mBackButton = addControl(context, "<", Gravity.TOP | Gravity.START);
        mFullscreenButton = addControl(context, "[ ]", Gravity.BOTTOM | Gravity.END);
        mStartButton = addControl(context, "▶", Gravity.CENTER);
        mLockScreen = addControl(context, "锁", Gravity.CENTER_VERTICAL | Gravity.START);
        mLockScreen.setVisibility(GONE);
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            }
        });
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        mStartButton.setOnClickListener(v -> clickStart());
        mLockScreen.setOnClickListener(v -> {
            mLocked = !mLocked;
            mLockScreen.setText(mLocked ? "解锁" : "锁");
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        mTextureViewContainer.setOnTouchListener((v, e) -> onSurfaceTouch(e));
    }

    private TextView addControl(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setShadowLayer(2, 1, 1, 0xFF000000);
        view.setPadding(24, 16, 24, 16);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** The layout inflated into the cover layer; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
        mTitleTextView.setText(title);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        boolean started = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING;
        setViewShowState(mThumbImageViewLayout, started || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        mStartButton.setText(started ? "❚❚" : "▶");
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    /** A double tap on the video: pause or play. */
    protected void touchDoubleUp() {
        clickStart();
    }

    /** Decides what a drag does, from how far it went across and up or down. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= absDeltaY) {
            mChangePosition = isInPlayingState();
        } else if (mDownX < getWidth() / 2f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    private boolean onSurfaceTouch(MotionEvent e) {
        if (mLocked) {
            return true;
        }
        mGestureDetector.onTouchEvent(e);
        if (!mIfCurrentIsFullscreen && !mIsTouchWiget) {
            return true;
        }
        float dx = e.getX() - mDownX;
        float dy = e.getY() - mDownY;
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mMoved = mChangePosition = mChangeVolume = mBrightness = false;
                mDownPosition = getCurrentPositionWhenPlaying();
                mDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mDownBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
                if (mDownBrightness < 0) {
                    mDownBrightness = 0.5f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mMoved && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    mMoved = true;
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                if (mChangePosition) {
                    int duration = getDuration();
                    mSeekTimePosition = Math.max(0, Math.min(duration, mDownPosition + (int) (dx * duration / getWidth())));
                } else if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, mDownVolume - (int) (dy * max / getHeight())));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                } else if (mBrightness && activity != null) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.screenBrightness = Math.max(0.01f, Math.min(1f, mDownBrightness - dy / getHeight()));
                    activity.getWindow().setAttributes(lp);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition) {
                    seekTo(mSeekTimePosition);
                }
                break;
        }
        return true;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** false: no drag gestures while the player is small. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }
}
