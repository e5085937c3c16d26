/*
 * Shows a paged two-column grid of video rows from the tab service, with an image banner above it,
 * filtered by either the type or the nationality chosen in newInstance. Pull-to-refresh resets to
 * page 1, and scrolling to the end advances pageNum before fetching. getData handles both cases
 * and steps pageNum back on error. Each getData also calls queryBanner, which fetches banners only
 * while none are held and builds the banner once they arrive on the UI thread. The list is set up
 * when the fragment first becomes visible, and onResume fetches while that list is still empty.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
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
import com.torletor.yuebei.ui.activity.WebViewJsActivity;
import com.torletor.yuebei.ui.adapter.AgoAdapter;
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

/**
 * 视频列表
 */
public class AgoFragment extends BaseFragment {
    /**
     * Sets only the type filter; nationality stays empty.
     */
    public static AgoFragment newInstance(int type) {
        AgoFragment agoFragment = new AgoFragment();
        agoFragment.type = type;
        return agoFragment;
    }


    /**
     * Sets only the nationality filter; type stays 0.
     */
    public static AgoFragment newInstance(String nationality) {
        AgoFragment agoFragment = new AgoFragment();
        agoFragment.nationality = nationality;
        return agoFragment;
    }


    @BindView(R.id.rv_video_orders)
    RecyclerView mVideoView;

    @BindView(R.id.refresh_video_orders)
    CustomSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fl_banner)
    FrameLayout frameLayout;

    @BindView(R.id.banner)
    BGABanner banner;
    private AgoAdapter mAdapter;

    private GridLayoutManager gridLayoutManager;

    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Row count reported by the server, used with pageNum * pageSize to end load-more.
     */
    private int total = 0;

    private int lastCount = -1;
    public int visibleCount;
    public int firstVisibleItem;
    public int lastVisibleItem;
    private int type = 0; //默认
    private String nationality = "";
    List<BannerBean.RowsBean> mBanners = new ArrayList<>();
    private String lastModel = "gird";
    TabService tabService = new TabServiceImpl();
    private LinearLayoutManager linearLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_orders;
    }

    @Override
    public void initClickEvent(View view) {


    }

    @Override
    public void setViewData(View view) {
        // Only the refresh listener is set here; the adapter and layout managers are built in
        // onFragmentFirstVisible.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData();
            }
        });

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The layout managers are created once and kept across calls, while the adapter is rebuilt
        // each time and starts with no rows.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }
        mAdapter = new AgoAdapter(null);
        mVideoView.setLayoutManager(gridLayoutManager);
        mVideoView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        lastModel = "gird";
        mVideoView.setHasFixedSize(true);
        mVideoView.setNestedScrollingEnabled(false);
        mVideoView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh only when the list is scrolled to its top
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Example: if the first row's top is at -40 px, refresh is disabled; at 0 it is
                // enabled. With no children, the list counts as being at the top.
                mRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The numeric id is turned into a string for the profile screen.
                VideoOrdersBean.RowsBean rowsBean = (VideoOrdersBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(), String.valueOf(rowsBean.getId()));
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum moves forward before the request, and onError moves it back so the
                // failed page is retried.
                pageNum++;
                getData();
            }
        });
        // Load-more is not triggered when the rows do not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens until onFragmentFirstVisible has created the adapter. After that, every
        // resume with a stored user and an empty list fetches page 1, including after the server
        // returned no rows.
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
        // When the fragment is hidden, the adapter's video is released only if lastCount is
        // non-negative.
        if (!isVisible) {
            if (lastCount >= 0) {
                mAdapter.releaseVideo();
            }
        }

    }

    private void getData() {
        // Called on every fetch, but queryBanner makes no request once banners are held.
        queryBanner();
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("nationality", nationality);
        tabService.queryTabInfo(params, new DialogCallback<VideoOrdersBean>(getActivity(), VideoOrdersBean.class) {
            @Override
            public void onSuccess(Response<VideoOrdersBean> response) {
                VideoOrdersBean result = response.body();
                if (result != null) {
                    LogUtils.d("总数:" + result.getTotal());
                }
                // Null or empty rows count as the last page: load-more ends and the current rows
                // stay in place, even on a page-1 refresh.
                if (result != null && result.getRows() != null && result.getRows().size() > 0) {
                    if (pageNum == 1) {
                        mAdapter.setList(result.getRows());
                    } else {
                        mAdapter.addData(result.getRows());
                    }
                    total = result.getTotal();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    // Example with total 15 and pageSize 10: page 1 gives 10 < 15, so more can
                    // load; page 2 gives 20 >= 15, and load-more ends.
                    if (total <= pageNum * pageSize) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<VideoOrdersBean> response) {
                super.onError(response);
                // Undoes the increment made by load-more; page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                // Stops the refresh spinner after success or error.
                super.onFinish();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void queryBanner() {
        // The banner area stays hidden until at least one banner arrives. An empty reply leaves it
        // hidden, and the next getData asks again.
        if (mBanners == null || mBanners.size() == 0) {
            frameLayout.setVisibility(View.GONE);
            tabService.queryBanner(1, new JsonCallback<BannerBean>(BannerBean.class) {
                @Override
                public void onSuccess(Response<BannerBean> response) {
                    BannerBean bannerBean = response.body();
                    if (bannerBean != null && bannerBean.getRows() != null && bannerBean.getRows().size() > 0) {

                        // The banner is updated on the UI thread. Clearing first keeps two
                        // overlapping replies from doubling the list.
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mBanners.clear();
                                frameLayout.setVisibility(View.VISIBLE);
                                mBanners.addAll(bannerBean.getRows());
                                initBanner();

                            }
                        });

                    }
                }
            });
        }


    }

    private void initBanner() {
        // Image URLs are taken from mBanners in order, so a clicked banner position indexes the
        // same entry in mBanners.
        List<String> urls = new ArrayList<>();
        for (BannerBean.RowsBean item : mBanners) {
            urls.add(item.getMsgImg());
        }
        banner.setData(urls, null);
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String url, int position) {
                // Each page loads its URL into the banner's ImageView through Glide.
                GlideUtils.loadImage(getActivity(), url, itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // A banner with an empty msgAbstract does nothing on click; otherwise that value
                // is passed as loadUrl to the web view screen.
                if (!StringUtils.isEmpty(mBanners.get(position).getMsgAbstract())) {
                    Intent intent = new Intent(getActivity(), WebViewJsActivity.class);
                    intent.putExtra("loadUrl", mBanners.get(position).getMsgAbstract());
                    startActivity(intent);
                }
            }
        });
    }

}
