/*
 * Shows a two-column grid of AudioOrdersBean rows from a paged POST to ConstUrl.USER_TAB with type
 * PalFragment.TYPE_02. A tap on a row opens its detail screen, and a tap on the audio-length view
 * plays the row's voice clip. A refresh resets pageNum to 1 and load-more increments it; getData's
 * callback replaces or appends rows only when the body reports ReturnCode.SUCCESS_CODE, and
 * otherwise steps the page back. One MediaPlayer and mVoice, the clip it last loaded, are shared
 * by all audio taps, and the player is released in onDestroy.
 */
package com.torletor.yuebei.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.AudioOrdersAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.AudioOrdersBean;

import java.io.IOException;
import java.util.ArrayList;

public class AudioOrdersFragment extends BaseFragment {
    @BindView(R.id.refresh_audio_orders)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_audio_orders)
    RecyclerView mVideoView;

    private AudioOrdersAdapter mAdapter;
    /**
     * pageNum is the 1-based page to request, and total is the row count from the last successful
     * non-empty response.
     */
    private int pageNum = 1, pageSize = 10, total = 0;
    private String mVoice = "";
    private MediaPlayer mMediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_orders;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the response replace the grid.
                pageNum = 1;
                getData();
            }
        });
        mAdapter = new AudioOrdersAdapter(new ArrayList<>());
        mVideoView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mVideoView.setAdapter(mAdapter);
        mVideoView.setNestedScrollingEnabled(false);

        mAdapter.setEmptyView(R.layout.layout_empty_null);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AudioOrdersBean.RowsBean item = (AudioOrdersBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(), item.getId());
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advance before fetching; onError or a non-success status steps it back.
                pageNum++;
                getData();
            }
        });
        // Stops load-more from triggering by itself when the first page is shorter than the
        // screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);


        // Only ids registered here are delivered to the child click listener.
        mAdapter.addChildClickViewIds(R.id.tv_audio_length);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_audio_length) {
                    AudioOrdersBean.RowsBean item = (AudioOrdersBean.RowsBean) adapter.getData().get(position);
                    mediaPlayerReady(item.getVoice());

                }
            }
        });

    }

    private void mediaPlayerReady(String voice) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        // A repeat tap on the loaded clip toggles between pause and resume instead of reloading
        // it.
        if (voice.equals(mVoice)) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        } else {
            try {
                // A new source needs an idle player, so the old one is released and replaced
                // instead of being reset.
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(getContext(), Uri.parse(voice));
                // prepareAsync() returns at once; playback starts when the clip is ready.
                mMediaPlayer.setOnPreparedListener(mp -> mp.start());
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // When the source fails to load, mVoice becomes empty, so the next tap on that row
                // tries to load it again.
                voice = "";
            }
        }
        mVoice = voice;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", PalFragment.TYPE_02);
        OkGo.<AudioOrdersBean>post(ConstUrl.USER_TAB)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<AudioOrdersBean>(getActivity(), AudioOrdersBean.class) {

                    @Override
                    public void onSuccess(Response<AudioOrdersBean> response) {
                        AudioOrdersBean body = response.body();
                        // Only a body with status 200 changes the list.
                        if (body != null && body.getStatus() == ReturnCode.SUCCESS_CODE) {
                            // A success with no rows means the last page was already shown, so
                            // paging ends.
                            if (body.getRows() != null && body.getRows().size() > 0) {
                                if (pageNum == 1) {
                                    mAdapter.setList(body.getRows());
                                } else {
                                    mAdapter.addData(body.getRows());
                                }
                                total = body.getTotal();
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                // For example, total 42 on page 4 gives 42 <= 40, which is false,
                                // so one more page is allowed; page 5 ends paging.
                                if (total <= pageNum * pageSize) {
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // A non-success status is handled like an error: the page is rolled
                            // back so a retry fetches it again, and page 1 stays at 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<AudioOrdersBean> response) {
                        super.onError(response);
                        // This is the same rollback as for a bad status, so a retry from the
                        // failed footer asks for the same page.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both outcomes, so the spinner stops in each case.
                        if(mRefreshLayout.isRefreshing()){
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only after the first audio tap, which is why it is checked for null.
        if(mMediaPlayer!=null){
            mMediaPlayer.release();
        }
    }
}
