/*
 * Shows a paged, vertically scrolling list of video entries under a banner header, with
 * pull-to-refresh, load-more and auto-play of the row that is in view when scrolling stops.
 * setViewData wires the adapter, header, refresh, load-more and scroll listeners. onResume starts
 * queryBanner and getData when a user id is stored and the list is empty. getData sends pageNum
 * and pageSize and either replaces or appends rows. Refresh resets pageNum to 1 and load-more
 * raises it. The scroll listener computes visibleCount, which delStopScroll compares with
 * lastCount to move the auto-play flag between rows; scrolling, pausing and hiding release the
 * video.
 */
package com.torletor.yuebei.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.maning.mndialoglibrary.MProgressDialog;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.HomeAdapter;
import com.torletor.yuebei.ui.adapter.VideoOrdersAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.BannerBean;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment {

    @BindView(R.id.rv_home)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_recommend)
    SwipeRefreshLayout mRefreshLayout;
    LinearLayoutManager layoutManager;

    private HomeAdapter homeAdapter;
    private VideoOrdersAdapter mAdapter;
    /**
     * 1-based page index sent by getData; set to 1 on refresh and first load, raised by load-more
     * and stepped back by onError. Being static, it is shared by every instance of this class.
     */
    private static int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row count reported by the server, compared with pageNum * pageSize to decide whether another
     * page exists.
     */
    private int total = 0;

    /**
     * Taken from the inflated header view in setViewData rather than bound by annotation, so it
     * stays null until setViewData runs.
     */
    BGABanner banner;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initClickEvent(View root) {

    }

    @Override
    public void setViewData(View root) {


        //配置SwipeRefreshLayout
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With -1 no row counts as playing, so the scroll listener skips releaseVideo
                // until delStopScroll flags a row again.
                lastCount = -1;
                pageNum = 1;
                getData();
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(true);
        //让RecyclerView禁用嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);


        // The adapter starts with no data, and the banner header is added before setAdapter.
        // Adapter positions are therefore one ahead of data indexes, which is why delStopScroll
        // notifies index + 1.
        mAdapter = new VideoOrdersAdapter(R.layout.item_video_orders_recommend, null);
        View headerView = getLayoutInflater().inflate(R.layout.layout_recommend_top, (ViewGroup) mRecyclerView.getParent(), false);
        banner = headerView.findViewById(R.id.banner);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                VideoOrdersBean.RowsBean rowsBean = (VideoOrdersBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(), rowsBean.getId());

            }
        });
        // pageNum is raised before the request; if it fails, onError lowers it again so a retry
        // asks for the same page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getData();
            }
        });
        // Load-more does not fire while the first page is too short to fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Idle picks the row to auto-play. Dragging or settling releases the current
                // video, but only while some row is flagged (lastCount >= 0).
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        delStopScroll();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滑动时
                        if (lastCount >= 0) {
                            mAdapter.releaseVideo();
                        }
                        break;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //第一个子视图的顶部位置
                int top = 0;
                // top stays 0 when no child is attached, which leaves refresh enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(0).getTop();
                }

                //仅当列表位于顶部时启用下拉刷新
                mRefreshLayout.setEnabled(top >= 0);

                // Subtracting the header count turns adapter positions into data indexes. Example:
                // with one header and the first visible adapter position 3, firstVisibleItem
                // becomes 2. Only the first index is clamped at 0, so lastVisibleItem can be -1
                // when only the header shows.
                firstVisibleItem = Math.max(0, layoutManager.findFirstVisibleItemPosition() - mAdapter.getHeaderLayoutCount());
                lastVisibleItem = layoutManager.findLastVisibleItemPosition() - mAdapter.getHeaderLayoutCount();

                // When more than one row is visible, the first row is chosen if the first child's
                // top is at most 100 px, otherwise the next row. Example: firstVisibleItem 2,
                // lastVisibleItem 4 and top -40 give visibleCount 2; top 150 gives 3.
                if (lastVisibleItem - firstVisibleItem > 0) {
                    if (top <= 100) {
                        visibleCount = firstVisibleItem;
                    } else {
                        visibleCount = firstVisibleItem + 1;
                    }
                } else {
                    visibleCount = firstVisibleItem;
                }
            }
        });

    }

    /**
     * Data indexes written by onScrolled and read by delStopScroll.
     */
    public int firstVisibleItem, lastVisibleItem, visibleCount;
    /**
     * Data index of the row currently flagged for auto-play, or -1 when none is flagged.
     */
    private int lastCount = -1;

    /**
     * Acts only when visibleCount is a valid index that differs from lastCount. It first clears
     * the old row's flag and redraws that row, then flags the new row if it has a non-empty video
     * URL. Example: lastCount 2 and visibleCount 3 with a URL unflag row 2, flag row 3, notify
     * adapter positions 3 and 4, and set lastCount to 3. If row 3 has no URL, lastCount is -1 when
     * row 2 was cleared and 2 when it was not.
     */
    private void delStopScroll() {
        if (mAdapter.getData() != null) {

            // 有效范围判断
            if (visibleCount >= 0 && visibleCount < mAdapter.getData().size() && lastCount != visibleCount) {
                if (lastCount >= 0 && lastCount < mAdapter.getData().size()) {
                    VideoOrdersBean.RowsBean lastRowsBean = (VideoOrdersBean.RowsBean) mAdapter.getData().get(lastCount);
                    if (lastRowsBean != null && lastRowsBean.isAutoPlay()) {
                        ((VideoOrdersBean.RowsBean) mAdapter.getData().get(lastCount)).setAutoPlay(false);
                        mAdapter.notifyItemChanged(lastCount + 1);
                        lastCount = -1;
                    }

                }

                VideoOrdersBean.RowsBean rowsBean = (VideoOrdersBean.RowsBean) mAdapter.getData().get(visibleCount);
                if (!StringUtils.isEmpty(rowsBean.getVideoUrl())) {
                    rowsBean.setAutoPlay(true);
                    mAdapter.notifyItemChanged(visibleCount + 1);
                    lastCount = visibleCount;
                }

            }
        }

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Leaving view releases the video only while a row is flagged.
        if (!isVisible && lastCount >= 0) {
            mAdapter.releaseVideo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads only when a user id is stored and the adapter holds no rows, so coming back to a
        // filled list keeps its rows and page.
        if (!StringUtils.isEmpty(SPUtils.getUserId())) {
            if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                pageNum = 1;
                queryBanner();
                getData();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The voice player exists only once it has been created, so it is checked for null before
        // release.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses voice playback and releases the list's video; both are checked for null first.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }

        if (mAdapter != null) {
            mAdapter.releaseVideo();
        }
    }

    /**
     * Voice player paused in onPause and released in onDestroy; mVoice holds the URL it was last
     * set up for.
     */
    private MediaPlayer mMediaPlayer;
    private String mVoice = "";

    private void mediaPlayerReady(String voiceUrl) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        if (voiceUrl.equals(mVoice)) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        } else {
            try {
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(getContext(), Uri.parse(voiceUrl));
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        MProgressDialog.dismissProgress();
                        mMediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                voiceUrl = "";
            }
        }
        mVoice = voiceUrl;

    }

    /**
     * 获取广告
     */
    private void queryBanner() {
        // Requests banner type 1. A success status with rows builds the banner, and any other
        // status hides it. A null body, or a success with no rows, leaves the banner unchanged.
        HttpParams params = new HttpParams();
        params.put("type", 1);
        OkGo.<BannerBean>post(ConstUrl.PERSONAL_GET_BANNER)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<BannerBean>(BannerBean.class) {
                    @Override
                    public void onSuccess(Response<BannerBean> response) {
                        BannerBean bannerBean = response.body();
                        if (bannerBean != null) {
                            if (bannerBean.getStatus() == ReturnCode.SUCCESS_CODE) {

                                if (bannerBean.getRows() != null && bannerBean.getRows().size() > 0) {
                                    initBanner(bannerBean.getRows());
                                }
                            } else {
                                banner.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Requests list type 6, page pageNum, pageSize rows per page.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", 6);

        OkGo.<VideoOrdersBean>post(ConstUrl.USER_TAB)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<VideoOrdersBean>(getActivity(), VideoOrdersBean.class) {
                    @Override
                    public void onSuccess(Response<VideoOrdersBean> response) {
                        VideoOrdersBean ordersBean = response.body();
                        if (ordersBean.getRows() != null && ordersBean.getRows().size() > 0) {

                            // Page 1 replaces the whole list (first load or refresh); later pages
                            // are appended.
                            if (pageNum == 1) {
                                mAdapter.setList(ordersBean.getRows());
                            } else {
                                mAdapter.addData(ordersBean.getRows());
                            }
                            total = ordersBean.getTotal();
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // Example: total 25 and pageSize 10. Page 2 covers 20 rows, so more
                            // can load; page 3 covers 30 ≥ 25, so load-more ends.
                            if (total <= (pageNum * pageSize)) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }

                        } else {
                            // An empty page also ends load-more.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(Response<VideoOrdersBean> response) {
                        super.onError(response);
                        // The load-more footer is marked as failed, and pageNum steps back so
                        // that a retry requests the same page again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows success or error, so the refresh spinner stops either
                        // way.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Image URLs are taken in the same order as rowsBeans, so a click's position indexes back into
     * rowsBeans. That row's msgAbstract is opened with toWebActivity when it is non-empty.
     */
    private void initBanner(List<BannerBean.RowsBean> rowsBeans) {
        final List<String> bannerUrls = new ArrayList<>();
        for (BannerBean.RowsBean rowsBean : rowsBeans) {
            bannerUrls.add(rowsBean.getMsgImg());
        }
        banner.setData(bannerUrls, null);

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideUtils.loadImage(getActivity(), model, itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                if (!StringUtils.isEmpty(rowsBeans.get(position).getMsgAbstract())) {
                    toWebActivity(rowsBeans.get(position).getMsgAbstract());
                }
            }
        });
    }
}
