/*
 * Shows one paged list of HomeBean rows for a single type and switches it between a two-column
 * grid and a vertical list. HomeFragment creates one instance per type. On first visibility it
 * reads the type from the arguments, builds both layout managers once, installs an adapter through
 * changeAdapter and loads page 1. Later pages come from the adapter's load-more hook, while a
 * swipe or a filter change restarts at page 1 through refreshData. The layout choice lives in the
 * HOME_DEFAULT_MODEL preference, and lastModel records which layout the current adapter reflects.
 * pageNum is shared by every request path and its callbacks, so success, error and load-more
 * handling all read and adjust it.
 */
package com.torletor.yuebei.ui.fragment.qjr;

import android.os.Bundle;
import android.view.View;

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
import com.torletor.yuebei.R;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.HomeHorizontalAdapter;
import com.torletor.yuebei.ui.adapter.HomeLandAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.HomeBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;

import java.util.List;

public class HomeChildrenFragment  extends BaseFragment {

    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Replaced on every layout switch; each new adapter is handed the previous adapter's data list
     * so the rows carry over.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Page index starting at 1. refreshData and onResume reset it, load-more advances it and a
     * failed later page steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Count from the last non-empty response; compared with pageNum * pageSize to decide whether
     * more pages remain.
     */
    private int total = 0;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    private int type = 0;
    /**
     * Layout the current adapter was built for, DEFAULT_GIRD or DEFAULT_LIN; compared with the
     * preference whenever the page becomes visible.
     */
    private String lastModel = HomeFragment.DEFAULT_LIN;
    /**
     * Sort order from the parent's popup, sent with requests only for type 2.
     */
    private String filter;

    TabService tabService = new TabServiceImpl();

    /**
     * The type is kept on the field and in the arguments, which a recreated fragment reads back,
     * and is sent as the "type" parameter with every page request.
     */
    public static HomeChildrenFragment newInstance(int typ) {
        HomeChildrenFragment fragment = new HomeChildrenFragment();
        fragment.type = typ;
        Bundle args = new Bundle();
        args.putInt("type", typ);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void initClickEvent(View v) {

    }

    @Override
    public void setViewData(View view) {

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe reads the parent's static filter rather than this fragment's field, so
                // it uses the latest popup choice.
                refreshData(HomeFragment.filter);
            }
        });
    }

    /**
     * Stores the filter and restarts at page 1, so loadData's success handler replaces the rows
     * instead of appending to them.
     */
    public void refreshData(String filter) {
        this.filter = filter;
        pageNum = 1;
        loadData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The arguments survive a recreation, while the field set in newInstance would fall back
        // to 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        IntentUtil.toGrilAuthActivity(getActivity());

        // Both managers are created once and reused, so changeAdapter can swap between them on
        // every toggle.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }

        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }

        // changeAdapter must run before loadData, because the request callbacks write into
        // mAdapter.
        changeAdapter();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 only for a logged-in user whose adapter exists but holds no rows; the
        // null check skips the time before first visibility has built an adapter.
        if(!StringUtils.isEmpty(SPUtils.getUserId())){
            if(mAdapter!=null&&(mAdapter.getData()==null||mAdapter.getData().size()==0)){
                pageNum = 1;
                loadData();
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The parent may have flipped HOME_DEFAULT_MODEL while this page was off screen;
            // rebuilding only on a mismatch avoids recreating the adapter on every visit.
            if (!SPUtils.getDefault("HOME_DEFAULT_MODEL", HomeFragment.DEFAULT_GIRD).equals(lastModel)) {
                changeAdapter();
            }
        }
    }


    /**
     * Picks grid when the preference is unset or set to grid, and list otherwise. Because each
     * call makes a new adapter, the item click and load-more listeners must be attached again
     * every time. A clicked row is cast to HomeBean.RowsBean, and its id opens the detail screen.
     */
    public void changeAdapter() {
        LogUtils.d("需求：" + SPUtils.getDefault("HOME_DEFAULT_MODEL", HomeFragment.DEFAULT_GIRD));
        if (SPUtils.getDefault("HOME_DEFAULT_MODEL", HomeFragment.DEFAULT_GIRD).equals(HomeFragment.DEFAULT_GIRD)) {
            recyclerView.setLayoutManager(gridLayoutManager);
            List existingData = null;
            if (mAdapter != null) {
                existingData = mAdapter.getData();
            }

            mAdapter = new HomeHorizontalAdapter(existingData);
            lastModel = HomeFragment.DEFAULT_GIRD;
        } else {
            recyclerView.setLayoutManager(linearLayoutManager);
            List existingData = null;
            if (mAdapter != null) {
                existingData = mAdapter.getData();
            }

            mAdapter = new HomeLandAdapter(existingData);
            lastModel = HomeFragment.DEFAULT_LIN;
        }

        LogUtils.d("当前变为：" + lastModel);

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeBean.RowsBean rowsBean = (HomeBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(), rowsBean.getId());
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before loading; onError steps it back so the next load-more asks for
                // the same page again.
                pageNum++;
                loadData();
            }
        });
        // With this off, load-more does not fire when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    /**
     * Sends pageNum, pageSize, type and the parent's current geography string; order is added only
     * for type 2 with a non-empty filter.
     */
    private void loadData() {

        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        httpParams.put("type", type);
        if (type == 2 && !StringUtils.isEmpty(filter)) {
            httpParams.put("order", filter);
        }
        httpParams.put("geography", HomeFragment.getGeography());

        tabService.queryTabInfo(httpParams, new DialogCallback<HomeBean>(getActivity(), HomeBean.class) {
            @Override
            public void onSuccess(Response<HomeBean> response) {
                HomeBean homeBean = response.body();
                // A non-empty page replaces the list on page 1 and is appended otherwise.
                if (homeBean != null && homeBean.getRows() != null && homeBean.getRows().size() > 0) {
                    if (pageNum == 1)
                        mAdapter.setList(homeBean.getRows());
                    else
                        mAdapter.addData(homeBean.getRows());
                    total = homeBean.getCount();
                    mAdapter.getLoadMoreModule().loadMoreComplete();

                    // Example: with total 23 and pageSize 10, pages 1 and 2 keep loading (23 > 10,
                    // 23 > 20) and page 3 ends the list (23 <= 30).
                    if (total <= pageNum * pageSize) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // An empty or missing page clears the list only on page 1; on a later page the
                    // loaded rows stay and loading ends.
                    if (pageNum == 1)
                        mAdapter.setList(null);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<HomeBean> response) {
                super.onError(response);
                // Page 1 is never decremented, so pageNum stays at least 1.
                if (pageNum > 1)
                    pageNum--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either outcome, so the pull-to-refresh spinner stops after both
                // success and error.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
