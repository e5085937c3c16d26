/*
 * Plays a video from the intent's "VIDEO_PATH" extra under a title bar whose left button closes
 * the screen. initData starts the first non-empty URL and loops it by restarting on each auto
 * completion. The lifecycle callbacks pause, resume and release the player with the activity. Back
 * clears the loop callback and releases all players before leaving, and the transition helpers
 * hold playback until a shared-element enter transition has ended.
 */
package com.torletor.yuebei.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.transition.Transition;
import android.view.View;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.multiVideo.EmptyControlVideo;
import com.torletor.yuebei.widget.multiVideo.OnTransitionListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShowVideoActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    public static final String IMG_TRANSITION = "IMG_TRANSITION";

    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    @BindView(R.id.video)
    EmptyControlVideo videoPlayer;

    OrientationUtils orientationUtils;

    private Transition transition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_video;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button of the title bar
                if (action == 2) {
                    finish();
                }
            }
        });

        // The extra is a comma-separated list, but only one entry is played: ",a.mp4,b.mp4" splits
        // into "", "a.mp4" and "b.mp4"; the empty entry is skipped, a.mp4 is played and the break
        // ends the loop before b.mp4.
        String videos = getIntent().getStringExtra("VIDEO_PATH");
        if (StringUtils.isEmpty(videos)) {
            return;
        }
        String[] videoArr = videos.split(",");

        for (String content : videoArr) {
            if (StringUtils.isEmpty(content)) {
                continue;
            }
            // The cover URL is the video URL with a fixed query appended, and the loading drawable
            // shows until it arrives.
            videoPlayer.loadCoverImage(content + "?vframe/jpg/offset/0", R.drawable.loading);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder()
                    .setUrl(content);
            gsyVideoOptionBuilder.build(videoPlayer);
            videoPlayer.startPlayLogic();
            // Restarting on each auto completion loops the video until back clears this callback.
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    LogUtils.d("视频展示 onAutoComplete：url=" + url + "  objects:" + objects.toString());
                    videoPlayer.startPlayLogic();
                }
            });
            break;
        }
    }

    /**
     * Releases the current playback, rebuilds the player for the new path and starts it one second
     * later through the player's message queue.
     */
    private void playVideo(String videoPath) {
        videoPlayer.release();
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder()
                .setUrl(videoPath);
        gsyVideoOptionBuilder.build(videoPlayer);

        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPlayer.startPlayLogic();
            }
        }, 1000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        // The callback is cleared first so the loop no longer restarts playback once the players
        // are released.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // From API 21 the default back handling runs; on older versions the screen finishes after
        // 500 ms with a fade.
        if (Build.VERSION.SDK_INT >= 21) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);
        }
    }

    /**
     * 初始化执行动画
     */
    private void initTransition() {
        // The enter transition is held back while the player gets its transition name and
        // listener, then released; playback starts when the listener sees the transition end.
        // Below API 21 there is no shared-element transition, so play starts at once.
        if (Build.VERSION.SDK_INT >= 21) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * 监听动画的改变
     */
    private boolean addTransitionListener() {
        // Returns true only when the window has a shared-element enter transition; otherwise no
        // listener is attached.
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    videoPlayer.startPlayLogic();
                    // The listener removes itself so a later run of the same transition does not
                    // restart playback.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }
}
