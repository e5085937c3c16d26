/*
 * Paged list of share records. initData sets up the list and its empty view; pull-to-refresh and
 * load-more both adjust pageNum and then call loadData. loadData sends the current page, replaces
 * the list for page 1 and appends for later pages, and compares total with the rows requested so
 * far to end or continue load-more. On failure pageNum is rolled back so the next load-more asks
 * for the same page. The refresh spinner stops when the request finishes either way.
 */
package com.torletor.yuebei.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.adapter.ShareAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.ShareRecordBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 分享记录：通过我的分享注册的用户，他们的充值和我的收益；下拉刷新，上拉加载
 */
public class ShareRecordActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.rv_share_record)
    RecyclerView mRecord;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Starts with no data; setList and addData fill it.
     */
    private ShareAdapter mAdapter;
    /**
     * Page sent to the server, starting at 1. Refresh, load-more and the response handlers all
     * share it.
     */
    private int pageNum = 1;
    /**
     * Rows per page, also used to detect the last page.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_record;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        mAdapter = new ShareAdapter(R.layout.item_share_record, null);
        mRecord.setLayoutManager(new LinearLayoutManager(this));
        mRecord.setAdapter(mAdapter);
        // Shown while the list is empty, for example before the first response or when the server
        // returns no rows.
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mRefreshLayout.setOnRefreshListener(() -> {
            // Reset to 1 so the response replaces the list instead of appending.
            pageNum = 1;
            loadData();
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Incremented before the request; the failure paths undo it.
            pageNum++;
            loadData();
        });
        loadData();
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkGo.<ShareRecordBean>post(ConstUrl.SHARE_RECORD_LIST).params(params)
                .cacheMode(CacheMode.NO_CACHE).execute(new JsonCallback<ShareRecordBean>(ShareRecordBean.class) {
            @Override
            public void onSuccess(Response<ShareRecordBean> response) {
                ShareRecordBean bean = response.body();
                if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE && bean.getRows() != null) {
                    // Chosen by pageNum at response time, so page 1 replaces and any later page
                    // appends.
                    if (pageNum == 1) {
                        mAdapter.setList(bean.getRows());
                    } else {
                        mAdapter.addData(bean.getRows());
                    }
                    // With total 25 and pageSize 10: page 2 checks 25 <= 20, which is false, so
                    // load-more stays on. Page 3 checks 25 <= 30 and calls loadMoreEnd. A total of
                    // 0 ends at page 1.
                    if (bean.getTotal() <= pageNum * pageSize) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    showToast(bean == null ? response.message() : bean.getMessage());
                    // Rolls back so the next load-more retries the same page; pageNum never drops
                    // below 1.
                    if (pageNum > 1) pageNum--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onError(Response<ShareRecordBean> response) {
                super.onError(response);
                showToast(response.message());
                // Same rollback for network or parse errors as for a failed status.
                if (pageNum > 1) pageNum--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so a pull-to-refresh spinner always stops.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
