/*
 * Fills item_accost_two cards from a list of rows, each card showing a name, a price with a
 * per-minute suffix and an inline video player. On bind the player is tagged and given its
 * position. Only when it is not already playing is it pointed at the first non-empty address in
 * the row's comma-separated list. Playback then starts and restarts on each completion, so
 * previews loop. The position field records the last bound position for logging.
 */
package com.torletor.yuebei.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.AccostTwoBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.multiVideo.MultiVideoPlayer;

import java.util.List;

/**
 * 选聊
 */

public class AccostTwoAdapter extends BaseQuickAdapter<AccostTwoBean.RowsBean, BaseViewHolder> {

    public static final String TAG = "AccostTwoAdapter";

    /**
     * Overwritten on every bind, so it holds the most recently bound position, not the position of
     * any particular item.
     */
    private int position = 0;


    public AccostTwoAdapter(List<AccostTwoBean.RowsBean> data) {
        super(R.layout.item_accost_two, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LogUtils.d("选聊 position：" + position);
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTwoBean.RowsBean item) {
        helper.setText(R.id.item_tv_accost_name, StringUtils.doNullStr(item.getUser()));
        helper.setText(R.id.item_tv_accost_price, new StringBuffer().append(StringUtils.doNullStr0(item.getVideoCost())).append(getContext().getString(R.string.prove_charge_min)).toString());
        MultiVideoPlayer videoPlayer = helper.getView(R.id.item_videoplay);
        videoPlayer.setPlayTag(TAG);
        // Tag and position are set on every bind, so a recycled player carries the position of the
        // row it now shows.
        videoPlayer.setPlayPosition(helper.getPosition());
        // A player that is already playing keeps its current source, so binding its row again does
        // not reset the video.
        boolean isPlaying = videoPlayer.getCurrentPlayer().isInPlayingState();
        LogUtils.d("选聊 isPlaying：" + isPlaying + " position:" + position + " url:" + item.getPreVideoUrl());
        if (!isPlaying) {
            // Only the first non-empty entry is used. For ",a.mp4,b.mp4" the split gives an empty
            // string, a.mp4 and b.mp4, and a.mp4 is set up. If no entry is non-empty, no new
            // source is set here.
            String[] videoList = StringUtils.doNullStr(item.getPreVideoUrl()).split(",");
            for (String s : videoList) {
                if (!StringUtils.isEmpty(s)) {
                    videoPlayer.setUpLazy(s, false, null, null, "");
                    break;
                }
            }
        }

        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);//小屏不显示退出全屏动画
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setNeedLockFull(false);

        videoPlayer.loadCoverImage(item.getIcon(), R.mipmap.ic_launcher);

        // Started on every bind; the callback registered below restarts playback whenever a video
        // reaches its end, making the preview loop.
        videoPlayer.startPlayLogic();
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                LogUtils.d("选聊 onAutoComplete：url=" + url + "  objects:" + objects.toString());
                videoPlayer.startPlayLogic();
            }
        });
    }
}
