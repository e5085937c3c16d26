/*
 * Extends the standard GSY video player with its own layout, keeps the cover thumbnail up until
 * video actually renders, and turns off touch gestures. A cover can be set from a URL or a
 * drawable resource; the source is remembered so the fullscreen copy created by
 * startWindowFullscreen shows the same cover. Hide requests for the thumbnail that arrive through
 * setViewShowState are ignored; the thumbnail is hidden in onSurfaceUpdated, and in
 * onSurfaceAvailable for non-texture render types. Double-tap pause and swipe control of position,
 * volume and brightness are disabled.
 */
package com.torletor.yuebei.widget.multiVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.torletor.yuebei.R;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    private Context mContext;

    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;
    /**
     * Zero means no resource cover was set; startWindowFullscreen relies on this to choose which
     * cover to copy.
     */
    int mCoverOriginId = 0;

    public EmptyControlVideo(Context context, Boolean fullFla) {
        super(context, fullFla);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        mContext = context;
        mCoverImage = findViewById(R.id.thumbImage);
        // Shows the cover when the player is in state -1, normal or error, so a thumbnail is
        // visible before playback starts or after a failure.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == GSYVideoView.CURRENT_STATE_NORMAL || mCurrentState == GSYVideoView.CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The URL and res are stored so a fullscreen copy can repeat the same cover load.
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        GlideUtils.loadImage(mContext, url, mCoverImage);
    }

    /**
     * Records the resource id, making it the cover source used by startWindowFullscreen when no
     * URL has been set.
     */
    public void loadCoverImageBy(int resId, int res) {
        mCoverOriginId = resId;
        mDefaultRes = res;
        mCoverImage.setImageResource(resId);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The base class builds the fullscreen player, and the code casts it to this class; a
        // stored URL takes precedence over a stored resource id.
        EmptyControlVideo sampleVideo = (EmptyControlVideo) gsyBaseVideoPlayer;
        if (mCoverOriginUrl != null) {
            sampleVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        } else if (mCoverOriginId != 0) {
            sampleVideo.loadCoverImageBy(mCoverOriginId, mDefaultRes);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The flags are cleared after the base logic runs, so whatever it decided is overridden
        // for the rest of the move.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }


    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        //第一帧出来后才隐藏
        if (mThumbImageViewLayout != null &&
                mThumbImageViewLayout.getVisibility() == VISIBLE) {
            // INVISIBLE hides the cover but keeps its space in the layout.
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        //封面只允许在这里显示，隐藏由首帧回调处理
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            // Only non-visible requests for the thumbnail are dropped; every other view and state
            // passes through.
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With a non-texture render type the cover is hidden as soon as the surface exists,
        // without waiting for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null &&
                    mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

}
