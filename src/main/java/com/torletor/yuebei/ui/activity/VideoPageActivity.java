/*
 * Shows one user's video page: profile details and the first playable video, with actions to chat,
 * place a video call or open the user's home page. initData reads the user record from the launch
 * intent, then initView fills the header, and the player starts the video. The click handler
 * depends on that record being set first. A static helper separately extracts a still frame from a
 * video URL.
 */
package com.torletor.yuebei.ui.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.JZVideoPlayerVideo;

import java.io.IOException;
import java.util.HashMap;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class VideoPageActivity extends BaseActivity {
    @BindView(R.id.tv_video_page_chat)
    TextView mChat;
    @BindView(R.id.vv_video_page)
    JZVideoPlayerVideo mVideoView;
    @BindView(R.id.iv_video_page_head)
    ImageView mHead;
    @BindView(R.id.tv_video_page_name)
    TextView mName;
    @BindView(R.id.tv_video_page_signature)
    TextView mSignature;
    @BindView(R.id.tv_video_page_status)
    TextView mStatus;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_video_user_age)
    TextView tvAge;
    @BindView(R.id.tv_video_user_rich)
    TextView tvRich;
    @BindView(R.id.tv_video_user_star)
    TextView tvStar;
    @BindView(R.id.iv_king_level)
    ImageView ivKingLevel;
    @BindView(R.id.tv_video_page_coin)
    TextView tvCoin;
    @BindView(R.id.ll_video_page_bottom)
    LinearLayout mBottomLayout;
    /**
     * Set once in initData from the launch intent and read by initView and initClickEvent, which
     * rely on it being non-null.
     */
    private VideoOrdersBean.RowsBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_page;
    }

    @Override
    protected void initData() {
        // The launching intent must carry a bundle under VIDEO_PAGE holding the record under
        // VIDEO_PAGE_DATA; if either is missing, the following calls fail on a null.
        Bundle mBundle = getIntent().getBundleExtra("VIDEO_PAGE");
        mData = (VideoOrdersBean.RowsBean) mBundle.getSerializable("VIDEO_PAGE_DATA");
        mBack.setOnClickListener(v -> finish());
        initView();
        if (!StringUtils.isEmpty(mData.getVideoUrl())) {
            // The URL field may list several URLs separated by commas, and only the first
            // non-empty one is played. For example, ",a.mp4,b.mp4" skips the empty first entry,
            // plays a.mp4 and ignores b.mp4.
            String[] strs = mData.getVideoUrl().split(",");
            for (String str : strs) {
                if (!StringUtils.isEmpty(str)) {
                    mVideoView.setUp(str, "");
                    JZVideoPlayerVideo.setVideoImageDisplayType(1);
                    // The poster is loaded from the same URL with a fixed query suffix appended
                    // and shown in the player's poster view.
                    GlideUtils.loadImage(this, str + "?vframe/jpg/offset/0", mVideoView.posterImageView);
                    mVideoView.startVideo();
                    break;
                }
            }

        }
    }

    @Override
    @OnClick({R.id.tv_video_page_chat, R.id.ll_video_page_call, R.id.ll_video_page_bottom})
    public void initClickEvent(View v) {
        // The base handler runs first for every click; then the view id picks the action.
        super.initClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_video_page_bottom:
                IntentUtil.toHomeSubActivity(this, mData.getId());
                break;
            case R.id.ll_video_page_call:
                IMManager.getInstance().startVideoCall(this, mData.getId());
                break;
            case R.id.tv_video_page_chat:
                IMManager.getInstance().startChat(this, mData.getId(), mData.getUser());
                // Only the chat action closes this page after opening its target screen.
                finish();
                break;
        }
    }

    /**
     * Only shows a toast; the call button goes through IMManager in initClickEvent instead.
     */
    protected void startVideoCall(String targetId) {
        showToast("开启语音");
    }

    private void initView() {
        Label.getBusyStatus(mStatus, mData.getBussinessStatus());
        if (!StringUtils.isEmpty(mData.getIcon())) {
            GlideUtils.loadCircleImage(this, mData.getIcon(), mHead);
        }
        if (!StringUtils.isEmpty(mData.getUser())) {
            mName.setText(StringUtils.doNullStr(mData.getUser()));
        }
        if (!StringUtils.isEmpty(mData.getSignature())) {
            mSignature.setText(mData.getSignature());
        }
        StringBuffer sb = new StringBuffer();
        // The price text is the video cost followed by the prove_charge_min string.
        sb.append(StringUtils.doNullStr0(mData.getVideoCost()));
        sb.append(getString(R.string.prove_charge_min));
        tvCoin.setText(sb.toString());
        tvAge.setText(StringUtils.doNullStr0(mData.getAge()));
        // A missing or zero rich level hides the badge; any other value is shown as text and then
        // styled by Label.setRichLevel.
        if (StringUtils.isEmpty(mData.getRichLevel()) || mData.getRichLevel() == 0) {
            tvRich.setVisibility(View.GONE);
        } else {
            tvRich.setText(StringUtils.doNullStr0(mData.getRichLevel()));
            tvRich.setVisibility(View.VISIBLE);
            Label.setRichLevel(this, tvRich, mData.getRichLevel());
        }
        Label.setKingLevel(ivKingLevel, mData.getStarLevel());
    }

    /*
     * 视频静帧截图
     * @param videoUrl
     * @return bitmap
     * */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Returns null when setDataSource rejects the URL with IllegalArgumentException, and the
        // retriever is released in every case. setDataSource with a URL reads over the network, so
        // this blocks the calling thread. getFrameAtTime without arguments lets the retriever
        // choose the frame.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url,生成一张缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            // 获得第一帧缩略图 ,参数可为 int指定的时间戳务必为微秒。
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open.
        if (JZVideoPlayerVideo.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
