/*
 * Shows a paged, vertical list of AttentionBean rows fetched through TabService.queryTabInfo with
 * a fixed type of 7. The first page loads on the fragment's first-visible hook, a swipe refresh
 * resets pageNum to 1, and the adapter's load-more module increments it. All three paths end in
 * getData, whose callback replaces the list for page 1, appends for later pages and uses the
 * returned total to decide when to stop offering more. Tapping a row opens its detail screen with
 * the row's id.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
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
import com.torletor.yuebei.ui.adapter.AttentionAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.AttentionBean;

public class AttentionFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    AttentionAdapter mAdapter;
    /**
     * pageNum is the 1-based page getData requests next, pageSize is fixed at 10, and total holds
     * the server's row count from the last non-empty page.
     */
    private int pageNum = 1, pageSize = 10, total = 0;

    TabService tabService = new TabServiceImpl();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess replace the list with setList instead of
                // appending to it.
                pageNum = 1;
                getData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts without rows; they arrive only through getData's callback.
        mAdapter = new AttentionAdapter(null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // With setUseEmpty on, the empty layout is shown while the list has no rows.
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AttentionBean.RowsBean item = (AttentionBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(), item.getId());
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advance first so getData asks for the next page; onError steps it back if the
                // request fails.
                pageNum++;
                getData();
            }
        });
        // Keeps load-more from firing by itself when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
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
        params.put("type", 7);
        tabService.queryTabInfo(params, new DialogCallback<AttentionBean>(getActivity(), AttentionBean.class) {
            @Override
            public void onSuccess(Response<AttentionBean> response) {
                AttentionBean body = response.body();
                // A null body, null rows or an empty page all take the else branch, which ends
                // paging.
                if (body != null && body.getRows() != null && body.getRows().size() > 0) {
                    if (pageNum == 1) {
                        mAdapter.setList(body.getRows());
                    } else {
                        mAdapter.addData(body.getRows());
                    }
                    total = body.getTotal();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    // Paging ends once the pages fetched cover the total: with total 25, page 2
                    // covers 20 so more stays open, and page 3 covers 30 so it ends.
                    if (total <= pageNum * pageSize) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<AttentionBean> response) {
                super.onError(response);
                // Stepping back lets a retry from the load-more footer ask for the same page
                // again, and page 1 never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the refresh spinner stops either
                // way.
                if(mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

}
