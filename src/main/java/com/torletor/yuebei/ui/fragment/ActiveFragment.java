/*
 * Shows a paged list of users fetched from the user-tab endpoint with type 4; pull-to-refresh
 * reloads page 1 and scrolling to the end loads the next page. getData is the only fetch path: it
 * replaces or appends rows, and it updates pageNum and total only after a page arrives. Tapping a
 * row opens that user's page. Tapping its voice area plays or toggles the clip through one shared
 * MediaPlayer, which is paused in onPause and released in onDestroy. getLimitData narrows the rows
 * already loaded to an age range.
 */
package com.torletor.yuebei.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.maning.mndialoglibrary.MProgressDialog;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.HomeAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.ScreenBean;
import com.torletor.yuebei.ui.entity.UserBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActiveFragment extends BaseFragment {

    @BindView(R.id.rv_active)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_recommend)
    SwipeRefreshLayout mRefreshLayout;

    private HomeAdapter homeAdapter;
    /**
     * Pages are 1-based. Refresh resets this to 1 and load-more advances it once the requested
     * page has arrived.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Row count reported by the server, compared against page * pageSize to decide when no more
     * pages exist.
     */
    private int total = 0;
    private MediaPlayer mMediaPlayer;
    /**
     * URL of the clip last given to the player; a tap on the same URL toggles playback instead of
     * reloading it.
     */
    private String mVoice = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeAdapter(R.layout.item_home_user_2, null, 2);
        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setEmptyView(R.layout.layout_empty_null);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Asks for pageNum + 1 without advancing pageNum, so a failed load leaves pageNum
        // unchanged and the next scroll retries the same page.
        homeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(pageNum + 1);
            }
        });
        // Load-more is not triggered when the rows do not fill the screen.
        homeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(pageNum);
            }
        });

        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows are cast to UserBean.RowsBean, the type getData puts into the adapter.
                UserBean.RowsBean rowsBean = (UserBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(), rowsBean.getId());
            }
        });
        // The voice area must be registered here for the child-click listener below to receive its
        // taps.
        homeAdapter.addChildClickViewIds(R.id.ll_home_user_voice);
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_home_user_voice) {
                    UserBean.RowsBean rowsBean = (UserBean.RowsBean) adapter.getData().get(position);
                    if (rowsBean.getVoice() != null) {
                        mediaPlayerReady(rowsBean.getVoice());
                    }
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is requested only when a user id is stored.
        if (!StringUtils.isEmpty(SPUtils.getUserId())) {
            getData(pageNum);
        }
    }

    private void mediaPlayerReady(String voice) {
        // 执行初始化媒体播放器
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // Example: the first tap on clip A takes the reload branch and starts A; a second tap on A
        // pauses it and a third resumes it; a tap on clip B releases the player and prepares B
        // from scratch.
        if (voice.equals(mVoice)) {  //同一个
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        } else { //不同的地址
            try {
                // The old player is released and replaced rather than reused. Playback starts only
                // from the prepared callback, because prepareAsync returns before the source is
                // ready.
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(getContext(), Uri.parse(voice));
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        MProgressDialog.dismissProgress();
                        mMediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing voice stores an empty mVoice, so a second tap on the failed URL goes
                // through the reload branch again instead of toggling a player that has no source.
                voice = "";
            }
        }
        mVoice = voice;
    }


    /**
     * Keeps rows whose age lies in the inclusive range min..max; for example, min 20 and max 30
     * keeps ages 20 and 30 and drops 31. The dropped rows are removed from the adapter while
     * pageNum and total stay as they were, so later load-more pages are appended unfiltered.
     */
    public void getLimitData(ScreenBean data) {
        List<UserBean.RowsBean> listData = new ArrayList<>();
        for (UserBean.RowsBean rowsBean : homeAdapter.getData()) {
            if (rowsBean.getAge() <= data.getMax() && rowsBean.getAge() >= data.getMin()) {
                listData.add(rowsBean);
            }
        }
        homeAdapter.setList(listData);
    }

    private void getData(int page) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("type", 4);

        OkGo.<UserBean>post(ConstUrl.USER_TAB)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<UserBean>(getActivity(), UserBean.class) {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        UserBean result = response.body();
                        if (result != null && result.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (result.getRows() != null) {
                                // Page 1 replaces the list, which is how a refresh drops old rows;
                                // other pages append.
                                if (page == 1) {
                                    homeAdapter.setList(result.getRows());

                                } else {
                                    homeAdapter.addData(result.getRows());
                                }
                                pageNum = page;
                                total = result.getTotal();
                                homeAdapter.getLoadMoreModule().loadMoreComplete();
                                // Example with total 23 and pageSize 10: page 2 gives 20 < 23, so
                                // more can load; page 3 gives 30 >= 23, and load-more ends.
                                if (total <= page * pageSize) {
                                    homeAdapter.getLoadMoreModule().loadMoreEnd();
                                }

                            } else {
                                // A success status with no rows shows the server message and marks
                                // the load as failed; a non-success status fails without a
                                // message.
                                showToast(StringUtils.doNullStr(result.getMessage()));
                                homeAdapter.getLoadMoreModule().loadMoreFail();
                            }
                        } else {
                            homeAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        homeAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    // Runs after both success and error, so the refresh spinner stops however the
                    // request ended.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing clip is paused. mVoice is kept, so the next tap on that clip resumes it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
