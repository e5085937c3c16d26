/*
 * Shows a paged list of video order rows from TabService in a two-column grid or a one-column
 * list, chosen by the stored HOME_DEFAULT_MODEL preference, with an optional image banner above
 * it. onFragmentFirstVisible builds both layout managers and the adapter, attaches the scroll,
 * click and load-more listeners, then calls getData. getData first calls queryBanner, then
 * requests page pageNum and either replaces the rows (page 1) or appends them. When scrolling
 * stops, delStopScroll flags one visible row for autoplay and lastCount remembers it so it can be
 * cleared later. On becoming visible, changeAdapter rebuilds the adapter over the current rows if
 * the preference no longer matches lastModel.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.VideoPageActivity;
import com.torletor.yuebei.ui.activity.WebViewJsActivity;
import com.torletor.yuebei.ui.adapter.VideoOrdersAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.BannerBean;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class VideoOrdersFragment extends BaseFragment {

    @BindView(R.id.refresh_video_orders)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_video_orders)
    RecyclerView mVideoView;

    @BindView(R.id.fl_banner)
    FrameLayout frameLayout;
    @BindView(R.id.banner)
    BGABanner banner;

    /**
     * Replaced by changeAdapter whenever the layout mode changes, so every listener must be
     * attached again to each new instance.
     */
    private VideoOrdersAdapter mAdapter;

    /**
     * Both managers are created once in onFragmentFirstVisible and reused by changeAdapter when
     * switching modes.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page index: refresh and onResume reset it to 1, load-more increments it, and a
     * failed later page decrements it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row total from the last non-empty response; with pageSize 10 and total 25, page 3 gives 30
     * >= 25 and ends load-more.
     */
    private int total = 0;
    /**
     * Position of the row currently flagged for autoplay, or -1 when none; the scroll and
     * visibility handlers call releaseVideo only when it is 0 or more.
     */
    private int lastCount = -1;
    /**
     * visibleCount holds the adapter position chosen for autoplay, not a number of items.
     */
    public int firstVisibleItem, lastVisibleItem, visibleCount;
    private int type = 0;  //列表分类
    private String nationality = ""; // 国家分类
    /**
     * Serves both the paged list request and the banner request.
     */
    TabService tabService = new TabServiceImpl();

    /**
     * Sets only type; nationality stays empty, so queryBanner shows a banner only for TYPE_06.
     */
    public static VideoOrdersFragment newInstance(int type) {
        VideoOrdersFragment homeFragment = new VideoOrdersFragment();
        homeFragment.type = type;
        return homeFragment;
    }

    /**
     * Sets only nationality; type keeps 0, and a non-empty nationality alone is enough for
     * queryBanner to request a banner.
     */
    public static VideoOrdersFragment newInstance(String nationality) {
        VideoOrdersFragment homeFragment = new VideoOrdersFragment();
        homeFragment.nationality = nationality;
        return homeFragment;
    }

    /**
     * 顶部banner
     */
    List<BannerBean.RowsBean> mBanners = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_orders;
    }

    @Override
    public void setViewData(View view) {
        // A pull-down goes back to page 1, so getData replaces the whole list with setList instead
        // of appending to it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData();
            }
        });
    }

    @Override
    public void initClickEvent(View view) {
    }

    /**
     * Tracks which layout the current adapter was built for, "gird" or "linear"; the spelling
     * "gird" must match the value stored under HOME_DEFAULT_MODEL and the defaults passed to
     * SPUtils.getDefault.
     */
    private String lastModel = "gird";

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Null checks keep a single instance of each manager across calls.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }
        // Only the exact value "linear" picks the list layout with item_video_orders_recommend;
        // anything else picks the grid, and only the grid adapter gets an empty view here.
        if (SPUtils.getDefault("HOME_DEFAULT_MODEL","gird").equals("linear")){
            mVideoView.setLayoutManager(linearLayoutManager);
            mAdapter = new VideoOrdersAdapter(R.layout.item_video_orders_recommend,null);
            mVideoView.setAdapter(mAdapter);
            lastModel="linear";
        }else {
            mAdapter = new VideoOrdersAdapter(null);
            mVideoView.setLayoutManager(gridLayoutManager);
            mVideoView.setAdapter(mAdapter);
            mAdapter.setEmptyView(R.layout.layout_empty_null);
            lastModel="gird";
        }
        mVideoView.setHasFixedSize(true);
        mVideoView.setNestedScrollingEnabled(false);

        mVideoView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:    //2 - 正在惯性滚动
                    case RecyclerView.SCROLL_STATE_DRAGGING:    //1 - 正在滚动，手指拖动
                        // Dragging or settling releases the adapter's video only while some row is
                        // flagged for autoplay.
                        if (lastCount >= 0) {
                            mAdapter.releaseVideo();
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:       // 0 - 没有滚动
                        // delStopScroll runs before the release check, so that check sees any
                        // lastCount it has just set.
                        delStopScroll();
                        if (lastCount >= 0) {
                            mAdapter.releaseVideo();
                        }
                        break;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh is enabled only while the first attached child's top is at or below the
                // list's top edge (0 or more), so a pull-down while that child is clipped scrolls
                // the list instead of refreshing.
                int topRowVerticalPosition = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                mRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();//寻找正在显示的第一项的位置
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//寻找正在显示的最后一项的位置
                // Example: with first visible 3 and last visible 5, a first-child top of -40 (at
                // most 100) picks row 3, while a top of 150 picks row 4; with only one row
                // visible, that row is picked.
                if (lastVisibleItem - firstVisibleItem > 0) {//可见项多于一个时，根据首项的偏移决定播放位置
                    if (topRowVerticalPosition <= 100) {
                        visibleCount = firstVisibleItem;
                    } else {
                        visibleCount = firstVisibleItem + 1;
                    }
                } else {
                    visibleCount = firstVisibleItem;
                }
            }
        });
        //item的点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast assumes every adapter row is a VideoOrdersBean.RowsBean, as getData
                // supplies.
                VideoOrdersBean.RowsBean rowsBean = (VideoOrdersBean.RowsBean) adapter.getData().get(position);
                // Only TYPE_01 rows with a non-empty video URL open VideoPageActivity, with the
                // row serialized as VIDEO_PAGE_DATA inside the VIDEO_PAGE bundle; every other row
                // goes to IntentUtil.toHomeSubActivity with its id.
                if (type == PalFragment.TYPE_01 && !StringUtils.isEmpty(rowsBean.getVideoUrl())) {
                    Intent intent = new Intent(getContext(), VideoPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIDEO_PAGE_DATA", rowsBean);
                    intent.putExtra("VIDEO_PAGE", bundle);
                    startActivity(intent);
                } else {
                    IntentUtil.toHomeSubActivity(getActivity(), rowsBean.getId());
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, and onError steps it back if this page
                // fails.
                pageNum++;
                getData();
            }
        });
        // Keeps load-more from firing when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 only when a user id is stored and the adapter already exists with no
        // rows; before onFragmentFirstVisible mAdapter is null and nothing happens.
        if (!StringUtils.isEmpty(SPUtils.getUserId())) {
            if (mAdapter != null && (mAdapter.getData() == null || mAdapter.getData().size() == 0)) {
                pageNum = 1;
                getData();
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // A preference changed while the fragment was hidden is applied as soon as it shows
            // again.
            if (!SPUtils.getDefault("HOME_DEFAULT_MODEL","gird").equals(lastModel)){
                changeAdapter();
            }
        }
        // Hiding the fragment releases the video if a row is flagged.
        if (!isVisible&&lastCount >= 0) {
            mAdapter.releaseVideo();
        }
    }

    /**
     * 动态改变视频列表分布
     */
    public void changeAdapter(){
        LogUtils.d("需求："+SPUtils.getDefault("HOME_DEFAULT_MODEL","gird"));
        // Grid is chosen here only for the exact value "gird", whereas onFragmentFirstVisible
        // chooses the list only for the exact value "linear"; the new adapter is built over the
        // old adapter's data, so loaded rows are kept.
        if (SPUtils.getDefault("HOME_DEFAULT_MODEL","gird").equals("gird")){
            mVideoView.setLayoutManager(gridLayoutManager);
            mAdapter =new VideoOrdersAdapter( mAdapter.getData());
            lastModel="gird";
        }else {
            mVideoView.setLayoutManager(linearLayoutManager);
            mAdapter = new VideoOrdersAdapter(R.layout.item_video_orders_recommend,mAdapter.getData());
            lastModel="linear";
        }
        LogUtils.d("当前变为："+lastModel);
        // The new adapter must be attached before listeners are set on it, and the click and
        // load-more listeners are repeated because they were registered on the replaced adapter.
        mVideoView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //item的点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoOrdersBean.RowsBean rowsBean = (VideoOrdersBean.RowsBean) adapter.getData().get(position);
                if (type == PalFragment.TYPE_01 && !StringUtils.isEmpty(rowsBean.getVideoUrl())) {
                    Intent intent = new Intent(getContext(), VideoPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIDEO_PAGE_DATA", rowsBean);
                    intent.putExtra("VIDEO_PAGE", bundle);
                    startActivity(intent);
                } else {
                    IntentUtil.toHomeSubActivity(getActivity(), rowsBean.getId());
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getData();
            }
        });
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Example: with row 2 flagged and visibleCount 4, row 2 is unflagged and redrawn, lastCount
     * becomes -1, then row 4 is flagged and lastCount becomes 4 if it has a video URL; otherwise
     * lastCount stays -1.
     */
    private void delStopScroll() {
        //滚动停止时，自动播放当前可见项的视频
        if (mAdapter.getData() != null && visibleCount >= 0 && visibleCount < mAdapter.getData().size()) {
            // The same row stopping again needs no change.
            if (lastCount == visibleCount) {
                return;
            }
            if (lastCount >= 0 && lastCount < mAdapter.getData().size()) {
                VideoOrdersBean.RowsBean rowsBean1 = mAdapter.getData().get(lastCount);
                // lastCount is reset only when the previous row was still flagged; if it was not,
                // lastCount keeps the old position until a new row is flagged.
                if (rowsBean1 != null && rowsBean1.isAutoPlay()) {
                    mAdapter.getData().get(lastCount).setAutoPlay(false);
                    mAdapter.notifyItemChanged(lastCount);
                    lastCount = -1;
                }
            }
            VideoOrdersBean.RowsBean rowsBean = mAdapter.getData().get(visibleCount);
            if (!StringUtils.isEmpty(rowsBean.getVideoUrl())) {
                rowsBean.setAutoPlay(true);
                mAdapter.notifyItemChanged(visibleCount);// 这里在刷新当前列是非常必要的，让自动播放状态接口同步当前列的状态
                lastCount = visibleCount;

            }
        }
    }

    private void getData() {
        // Called on every fetch, but queryBanner only sends a request while mBanners is still
        // empty.
        queryBanner();
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("nationality", nationality);
        tabService.queryTabInfo(params, new DialogCallback<VideoOrdersBean>(getActivity(), VideoOrdersBean.class) {

            @Override
            public void onSuccess(Response<VideoOrdersBean> response) {
                VideoOrdersBean data = response.body();
                LogUtils.d("获取的总条数:" + (data != null ? data.getTotal() : 0));
                if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                    // Page 1 replaces the list, as after a refresh; later pages are appended after
                    // the existing rows.
                    if (pageNum == 1) {
                        mAdapter.setList(data.getRows());
                    } else
                        mAdapter.addData(data.getRows());
                    total = data.getTotal();
                    mAdapter.getLoadMoreModule().loadMoreComplete();

                    // Example: total 18 with pageSize 10 keeps load-more open after page 1 (10 <
                    // 18) and ends it after page 2 (20 >= 18).
                    if (total <= (pageNum) * pageSize) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // A null or empty page ends load-more, and pageNum keeps the value it was
                    // advanced to.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<VideoOrdersBean> response) {
                super.onError(response);
                // Stepping back lets the next load-more request the same page again; page 1 never
                // drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the refresh spinner stops either way.
                if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void queryBanner() {
        //TYPE_06分类或按国家筛选时查询顶部banner
        LogUtils.d("type:" + type + "  nationality:" + nationality);
        // A banner is requested only for TYPE_06 or a non-empty nationality, and only while
        // mBanners is empty; the frame stays hidden until a non-empty response arrives, so a
        // failed or empty reply lets the next getData try again.
        if ((type == PalFragment.TYPE_06 || !StringUtils.isEmpty(nationality)) && mBanners.size() == 0) {
            frameLayout.setVisibility(View.GONE);
            tabService.queryBanner(2,  new JsonCallback<BannerBean>(BannerBean.class) {

                @Override
                public void onSuccess(Response<BannerBean> response) {
                    BannerBean data = response.body();
                    if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing before adding keeps rows from doubling if two requests
                                // were sent before the first reply filled the list.
                                mBanners.clear();
                                frameLayout.setVisibility(View.VISIBLE);
                                mBanners.addAll(data.getRows());
                                initBanner();
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Image URLs from getMsgImg are listed in mBanners order, so the click position indexes
     * mBanners directly; a click opens WebViewJsActivity with getMsgAbstract as loadUrl only when
     * that value is non-empty.
     */
    private void initBanner() {
        List<String> mData = new ArrayList<>();
        for (BannerBean.RowsBean data : mBanners) {
            mData.add(data.getMsgImg());
        }
        banner.setData(mData, null);
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView imageView, String model, int position) {
                GlideUtils.loadImage(getActivity(), model, imageView);
            }
        });

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                if (!StringUtils.isEmpty(mBanners.get(position).getMsgAbstract())) {
                    Intent intent = new Intent(getActivity(), WebViewJsActivity.class);
                    intent.putExtra("loadUrl", mBanners.get(position).getMsgAbstract());
                    startActivity(intent);
                }


            }
        });
    }
}
