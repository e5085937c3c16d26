/*
 * Shows a two-column grid of AttitudeBean posts from a paged POST to ConstUrl.USER_TAB, plays a
 * post's voice clip on tap, and opens a new-post screen from the floating button. A swipe refresh
 * sets pageNum to 1 and load-more increments it before getData runs; its callback replaces the
 * grid for page 1 and appends otherwise. One MediaPlayer and mVoice, the clip that player last
 * took, are shared by every audio tap. mediaPlayerReady toggles the current clip or swaps in a new
 * one, and onDestroyView releases the player.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.NewActiveActivity;
import com.torletor.yuebei.ui.adapter.AttitudeAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.AttitudeBean;
import com.torletor.yuebei.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 动态
 */
public class AttitudeFragment extends BaseFragment {

    @BindView(R.id.btn_new_active)
    ImageButton mFABtn;
    @BindView(R.id.rv_pal_attitude)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_attitude)
    SwipeRefreshLayout mRefreshLayout;

    private AttitudeAdapter mPalAdapter;
    /**
     * pageNum is the 1-based page to request, and pageSize is fixed at 10.
     */
    private int pageNum = 1, pageSize = 10;
    private MediaPlayer mMediaPlayer;
    /**
     * The voice string the player was last given; mediaPlayerReady compares a tapped clip against
     * it to choose between toggling and reloading.
     */
    private String mVoice = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attitude;
    }

    @Override
    public void setViewData(View view) {
        mPalAdapter = new AttitudeAdapter(new ArrayList<>());
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerview.setAdapter(mPalAdapter);
        mPalAdapter.setEmptyView(R.layout.layout_empty_null);
        mRecyclerview.setNestedScrollingEnabled(false);
        // Advance the page before fetching so getData requests the next one.
        mPalAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });

        mRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the grid instead of being
                // appended.
                pageNum = 1;
                getData();
            }
        });

        mPalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AttitudeBean.RowsBean item= (AttitudeBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(),item.getId());
            }
        });

        // Registers the audio-length view for child clicks, since only ids added here reach the
        // child click listener.
        mPalAdapter.addChildClickViewIds(R.id.tv_audio_length);
        mPalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId()==R.id.tv_audio_length){
                    AttitudeBean.RowsBean item= (AttitudeBean.RowsBean) adapter.getData().get(position);

                    // Passes the row's voice string, so tapping the same row again pauses or
                    // resumes instead of restarting.
                    mediaPlayerReady(item.getVoice());
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getData();
    }

    /**
     * The binding class wires the new-post button to this method through a debouncing listener.
     */
    @OnClick(R.id.btn_new_active)
    @Override
    public void initClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_new_active:
                startActivity(new Intent(getActivity(), NewActiveActivity.class));
                break;
        }
    }

    private void mediaPlayerReady(String voice) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        // For the same clip as last time the tap toggles: a second tap on a playing clip pauses
        // it, and a third resumes from the paused spot.
        if (voice.equals(mVoice)) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        } else {
            try {
                // setDataSource needs a player in its idle state, so the old player is released
                // and a new one is made instead of reusing it.
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(getContext(), Uri.parse(voice));
                // prepareAsync() returns at once; playback starts when the clip is ready.
                mMediaPlayer.setOnPreparedListener(mp -> mp.start());
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing voice stores an empty mVoice, so another tap on the same row takes the
                // reload path and retries.
                voice = "";
            }
        }
        mVoice = voice;
    }

    @Override
    public void onDestroyView() {
        // Releases the player before the view goes, and clears mVoice so a rebuilt view starts
        // with no current clip.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mVoice = "";
        super.onDestroyView();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // This request names the page parameter pageNo and posts directly with OkGo, with response
        // caching turned off.
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", PalFragment.TYPE_07);

        OkGo.<AttitudeBean>post(ConstUrl.USER_TAB)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<AttitudeBean>(getActivity(), AttitudeBean.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the refresh spinner always stops.
                        if(mRefreshLayout.isRefreshing()){
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<AttitudeBean> response) {
                        AttitudeBean body = response.body();
                        if (body.getRows() != null && body.getRows().size() > 0) {
                            if (pageNum == 1) {
                                mPalAdapter.setList(body.getRows());
                            } else {
                                mPalAdapter.addData(body.getRows());
                            }
                            mPalAdapter.getLoadMoreModule().loadMoreComplete();
                            // Paging ends when the pages fetched reach the total: with total 15 on
                            // page 2, 15 <= 20, so no more pages load.
                            if (body.getTotal() <= pageNum * pageSize) {
                                mPalAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }else{
                            // A page with no rows shows the server's message through
                            // StringUtils.doNullStr, and marks load-more failed so the footer
                            // offers a retry.
                            showToast(StringUtils.doNullStr(body.getMessage()));
                            mPalAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<AttitudeBean> response) {
                        super.onError(response);
                        // Shows the error's message as a toast after the base callback has handled
                        // the error.
                        showToast(response.message());
                    }
                });
    }
}
