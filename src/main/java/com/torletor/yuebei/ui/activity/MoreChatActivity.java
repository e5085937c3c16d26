/*
 * Shows a two-column grid of paged results fetched through TabService with type 6, for the
 * nationality and title passed in the launching Intent. initData sets up the back button, the
 * grid, item taps and load-more, then asks for page 1. getData sends the current pageNum and
 * pageSize, and its callback replaces the list on page 1 or appends on later pages. pageNum is
 * shared state: load-more raises it before the request, and an error lowers it again so the same
 * page is asked for next time.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.torletor.yuebei.ui.adapter.VideoOrdersAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MoreChatActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private VideoOrdersAdapter mAdapter;

    /**
     * 1-based index of the page last requested; every request reads it, and the callbacks change
     * it.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    private int total = 0;

    /**
     * Copied from the Intent in initData and sent as the nationality filter on every page request.
     */
    String nationality = "";

    TabService tabService = new TabServiceImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_chat;
    }

    @Override
    protected void initData() {
        nationality = getIntent().getStringExtra("nationality");
        titleBar.getCenterTextView().setText(getIntent().getStringExtra("title"));
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new VideoOrdersAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoOrdersBean.RowsBean item = ((VideoOrdersAdapter) adapter).getData().get(position);
                IntentUtil.toHomeSubActivity(MoreChatActivity.this, item.getId());
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before getData so the request asks for the next page; onError lowers it
                // again if that request fails.
                pageNum++;
                getData();
            }
        });
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // First load, with pageNum still 1, so the callback replaces the list rather than
        // appending to it.
        getData();
    }


    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", 6);
        params.put("nationality", nationality);
        tabService.queryTabInfo(params, new DialogCallback<VideoOrdersBean>(this, VideoOrdersBean.class) {
            @Override
            public void onSuccess(Response<VideoOrdersBean> response) {
                VideoOrdersBean body = response.body();
                // A missing body, or missing or empty rows, is treated as the end of the data and
                // stops further load-more.
                if (body != null && body.getRows() != null && body.getRows().size() > 0) {
                    if (pageNum == 1) {
                        mAdapter.setList(body.getRows());
                    } else {
                        mAdapter.addData(body.getRows());
                    }
                    total = body.getTotal();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    // For example, with total 25 and pageSize 10: page 2 gives 20, below 25, so
                    // loading continues; page 3 gives 30, at least 25, so loading ends after the
                    // completion call above.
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
                // Page 1 was never raised, so it is not lowered below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
