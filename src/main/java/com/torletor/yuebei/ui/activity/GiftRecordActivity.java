/*
 * Lists the user's gift records in pages of ten, loading page 1 on open and the next page whenever
 * the adapter's load-more module asks for one. getData posts pageNum and pageSize to
 * ConstUrl.GIFT_RECORD with caching off. Its callback replaces or appends rows and then sets the
 * load-more state from the total count the server returns. pageNum is the shared cursor: the
 * load-more listener advances it before each request, and the error path rolls it back.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.GiftRecordAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.GiftRecordBean;
import com.torletor.yuebei.widget.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

//礼物记录
public class GiftRecordActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private GiftRecordAdapter mAdapter;
    /**
     * This list is handed to the adapter once; after that, updates go through the adapter's
     * setList and addData.
     */
    private List<GiftRecordBean.RowsBean> mDataList = new ArrayList<>();

    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Holds the total record count the server reports in the response's data field; it is compared
     * against the number of records the fetched pages cover.
     */
    private int total = 0;

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 finishes the screen; every other title bar action is ignored.
                switch (action) {
                    case 2: {
                        finish();
                    }
                    break;
                }
            }
        });

        mAdapter = new GiftRecordAdapter(mDataList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this layout while it holds no rows, for example when the first page
        // comes back empty.
        mAdapter.setEmptyView(R.layout.layout_empty_null);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 4, ContextCompat.getColor(this, R.color.item_bg_color)));
        // The increment comes first so that getData requests the next page; onError undoes it if
        // the request fails.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkGo.<GiftRecordBean>post(ConstUrl.GIFT_RECORD)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<GiftRecordBean>(this, GiftRecordBean.class) {
                    @Override
                    public void onSuccess(Response<GiftRecordBean> response) {
                        super.onSuccess(response);
                        GiftRecordBean content = response.body();
                        if (content != null && content.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (content.getRows() != null && content.getRows().size() > 0) {
                                // Page 1 replaces the list contents, while later pages are
                                // appended after the rows already shown.
                                if (pageNum == 1) {
                                    mAdapter.setList(content.getRows());
                                } else {
                                    mAdapter.addData(content.getRows());
                                    mAdapter.notifyDataSetChanged();
                                }
                                total = content.getData();

                                // Loading is done once the fetched pages cover every record. With
                                // total 25 and pageSize 10, page 2 covers 20, so load-more
                                // continues; page 3 covers 30, so loading ends.
                                if (total <= pageNum * pageSize) {
                                    // 完成
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    mAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            } else {
                                // An empty page means there is nothing more to load, so the module
                                // is marked complete and then ended.
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else showToast(response.message());

                    }

                    @Override
                    public void onError(Response<GiftRecordBean> response) {
                        super.onError(response);
                        showToast(response.message());
                        // Rolling back makes the next load-more request ask for the same page
                        // again; page 1 is never decremented below 1.
                        if (pageNum > 1) pageNum--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_record;
    }
}
