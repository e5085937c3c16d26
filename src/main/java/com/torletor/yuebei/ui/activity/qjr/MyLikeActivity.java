/*
 * Shows a paged list of HomeBean rows fetched for the stored user id from FANS_FOR_MY_LIKE, ten at
 * a time. initData sets up the title bar, adapter, empty view, item click and load-more, then
 * requests the first page. Each load-more advances pageNum before loadData posts the request. On
 * success loadData appends the rows and uses the reported count to decide whether more pages
 * remain. On a failed status or an error it rolls pageNum back so a retry asks for the same page.
 * pageNum, pageSize and total are the paging state these callbacks share.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.LikeAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.HomeBean;
import com.torletor.yuebei.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 功能：关注页
 */

public class MyLikeActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LikeAdapter mAdapter;
    /**
     * 1-based number of the page to request. Load-more advances it, and a failed request rolls it
     * back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row count reported with the last non-empty page. It is compared with pageNum * pageSize to
     * detect the last page.
     */
    private int total = 0;


    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 2 closes the screen; all other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        // Starts with no data; rows only arrive through addData in loadData.
        mAdapter = new LikeAdapter(null, 1);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's data list, so the tapped row's id is passed to
                // IntentUtil.toHomeSubActivity.
                HomeBean.RowsBean item = mAdapter.getData().get(position);
                IntentUtil.toHomeSubActivity(MyLikeActivity.this, item.getId());
            }
        });
        // Load-more does not fire when the loaded rows do not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // The page number is advanced first because loadData reads pageNum when it builds its
        // params.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            loadData();
        });

        // Initial request, for page 1.
        loadData();
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", SPUtils.getUserId());
        OkGo.<HomeBean>post(ConstUrl.FANS_FOR_MY_LIKE).params(params)
                .cacheMode(CacheMode.NO_CACHE).execute(new JsonCallback<HomeBean>(HomeBean.class) {
            @Override
            public void onSuccess(Response<HomeBean> response) {
                HomeBean homeBean = response.body();
                if (homeBean != null && homeBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                    // A missing or empty rows list adds nothing and leaves total unchanged.
                    if(homeBean.getRows() != null && homeBean.getRows().size() > 0){
                        mAdapter.addData(homeBean.getRows());
                        total = homeBean.getCount();
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // Example: with count 23 and pageSize 10, after page 2 (23 > 20) loading
                    // continues; after page 3 (23 <= 30) the list is marked finished.
                    if(total <= pageNum * pageSize){
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // A non-success status is handled like a network error: the page advance is
                    // undone so the retry asks for the same page.
                    showToast(response.message());
                    pageNum--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onError(Response<HomeBean> response) {
                super.onError(response);
                showToast(response.message());
                // Undoes the increment made by the load-more listener.
                pageNum--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_like_qjr;
    }

    @Override
    public void initClickEvent(View view) {

    }
}
