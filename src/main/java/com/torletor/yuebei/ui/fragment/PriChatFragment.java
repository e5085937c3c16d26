/*
 * Shows a two-column grid of video-order items fetched 10 per page. The grid is filtered by a
 * country picked from a horizontal list, whose first entry, "All", sends no filter.
 * Pull-to-refresh, a country tap and onResume on an empty list all reset pageNum to 1. Load-more
 * increments it. Every path calls getData, which refetches the country list and then requests the
 * page with the current nationality. The selected country index, lastClick, survives each country
 * reload. Video playback through GSYVideoManager is paused when the fragment is hidden or paused,
 * and released on a country change and on destroy.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torletor.yuebei.R;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.VideoPageActivity;
import com.torletor.yuebei.ui.adapter.AgoAdapter;
import com.torletor.yuebei.ui.adapter.CountryAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.CountryCodeBean;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;
import com.torletor.yuebei.widget.multiVideo.ScrollCalculatorHelper;

import java.util.ArrayList;
import java.util.List;

public class PriChatFragment extends BaseFragment {
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.refresh_video_orders)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_auto)
    RecyclerView rvAuto;
    @BindView(R.id.recycler_view_country)
    RecyclerView rvCountry;
    private AgoAdapter mAdapter;
    CountryAdapter mCountryAdapter;
    ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * 1-based page requested next. It is rolled back by onError after a failed load-more so the
     * same page is retried.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row count reported by the server. It is compared with pageNum * pageSize to decide whether
     * more pages exist.
     */
    private int total = 0;
    /**
     * Sent as the nationality filter. It is set to empty when entry 0 is picked, otherwise to the
     * picked row's code.
     */
    private String nationality = "";
    TabService tabService = new TabServiceImpl();

    /**
     * Position 0 is always the synthetic "All" entry, followed by the server rows. This list is
     * what the country adapter is given, so its indices match adapter positions.
     */
    List<CountryCodeBean.RowsBean> codeBeanList = new ArrayList<>();
    /**
     * Adapter position of the selected country. getCountry reapplies it after every reload.
     */
    private int lastClick = 0;

    @Override
    public void setViewData(View view) {
        // Refresh starts again from page 1. getData's success handler then replaces the list
        // instead of appending.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData();
            }
        });
        rvCountry.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false));
        mCountryAdapter = new CountryAdapter(null);
        rvCountry.setAdapter(mCountryAdapter);
        mCountryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i1) {
                if (lastClick == i1) {
                    return;
                }

                CountryCodeBean.RowsBean rowsBean = codeBeanList.get(i1);
                rowsBean.setClick(true);
                codeBeanList.get(lastClick).setClick(false);
                mCountryAdapter.notifyItemChanged(lastClick);
                mCountryAdapter.notifyItemChanged(i1);
                if (i1 == 0) {
                    nationality = "";
                } else {
                    nationality = rowsBean.getCode();
                }
                lastClick = i1;
                pageNum = 1;
                // Stops any playing video before the grid's items are replaced by the new
                // country's results.
                GSYVideoManager.releaseAllVideos();
                getData();
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        rvAuto.setLayoutManager(new GridLayoutManager(getContext(),2));
        mAdapter = new AgoAdapter(null);
        rvAuto.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);
        rvAuto.setHasFixedSize(true);
        // With nested scrolling off, the grid does not pass scroll to its parent. onScrolled below
        // then decides on its own whether pull-to-refresh is allowed.
        rvAuto.setNestedScrollingEnabled(false);

        rvAuto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View firstChild = recyclerView.getChildAt(0);
                    firstItemTop = firstChild.getTop();
                }
                mRefreshLayout.setEnabled(firstItemTop >= 0);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Items with a video URL open VideoPageActivity. The item is serialized under
                // "VIDEO_PAGE_DATA" inside a bundle stored as "VIDEO_PAGE". Items without one open
                // the home sub-page by id.
                VideoOrdersBean.RowsBean data = (VideoOrdersBean.RowsBean) baseQuickAdapter.getData().get(i);
                if (!StringUtils.isEmpty(data.getVideoUrl())) {
                    Intent intent = new Intent(getContext(), VideoPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIDEO_PAGE_DATA", data);
                    //跳转并携带参数
                    intent.putExtra("VIDEO_PAGE", bundle);
                    startActivity(intent);
                } else {
                    IntentUtil.toHomeSubActivity(getActivity(),data.getId());
                }
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request. onError undoes this when the
                // request fails.
                pageNum++;
                getData();
            }
        });
        // If page 1 does not fill the screen, load-more is not triggered automatically.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 when a user id is stored and the grid is still empty. mAdapter is null
        // until onFragmentFirstVisible has run, so this check skips resumes that come before it.
        if (!StringUtils.isEmpty(SPUtils.getUserId())) {
            if (mAdapter != null && (mAdapter.getData() == null
                    || mAdapter.getData().size() == 0)) {
                pageNum = 1;
                getData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Rebuilds the country list from scratch on each success. "All" comes first and is flagged
     * only when lastClick is 0. The server rows follow, and the old selection is flagged again if
     * its index is still in range. Example: lastClick 5 with only 3 rows returned gives a list of
     * 4, and no entry is flagged.
     */
    private void getCountry() {
        tabService.queryCountry(new JsonCallback<CountryCodeBean>(CountryCodeBean.class) {

            @Override
            public void onSuccess(Response<CountryCodeBean> response) {
                codeBeanList.clear();

                CountryCodeBean.RowsBean firstBean = new CountryCodeBean.RowsBean();
                firstBean.setName("All");
                firstBean.setCode("");
                firstBean.setClick(lastClick == 0);
                codeBeanList.add(firstBean);
                CountryCodeBean bean = response.body();
                if (bean != null && bean.getRows() != null) {
                    codeBeanList.addAll(bean.getRows());
                }
                if (lastClick > 0 && lastClick < codeBeanList.size()) {
                    codeBeanList.get(lastClick).setClick(true);
                }
                mCountryAdapter.setList(codeBeanList);
            }

        });

    }

    private void getData() {
        // The country list is refetched on every page request, including each load-more. The two
        // requests run independently, so their responses may arrive in either order.
        getCountry();
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", 6);
        params.put("nationality", nationality);
        tabService.queryTabInfo(params, new DialogCallback<VideoOrdersBean>(getActivity(),
                VideoOrdersBean.class) {
            @Override
            public void onSuccess(Response<VideoOrdersBean> response) {
                VideoOrdersBean body = response.body();
                // Page 1 replaces the grid and later pages append to it. Example: total 25 with
                // pageSize 10 leaves load-more open after page 2 (25 > 20) and ends it after page
                // 3 (25 <= 30).
                if (body != null && body.getRows() != null && body.getRows().size() > 0) {
                    if (pageNum == 1) {
                        mAdapter.setList(body.getRows());
                    } else {
                        mAdapter.addData(body.getRows());
                    }
                    total = body.getTotal();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    if (total <= pageNum * pageSize) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // A missing or empty page also ends load-more. On page 1 it empties the list.
                    if (pageNum == 1) {
                        mAdapter.setList(new ArrayList<>());
                    }
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<VideoOrdersBean> response) {
                super.onError(response);
                // Undoes the increment from onLoadMore so the retry asks for the same page. Page 1
                // is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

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
    public int getLayoutId() {
        // Layout that holds the refresh layout and both recycler views bound above.
        return R.layout.fragment_pri_chat;
    }

    @Override
    public void initClickEvent(View view) {

    }
}
