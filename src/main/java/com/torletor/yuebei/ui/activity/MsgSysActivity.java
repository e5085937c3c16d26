/*
 * Shows paged notices from the NOTICE_ALL endpoint, filtered by the type passed in the Intent,
 * with pull-to-refresh and load-more. pageNum is shared state: refresh sets it to 1, load-more
 * raises it, and a failed request lowers it again. The callback replaces the list on page 1 and
 * appends on later pages, and onFinish stops the refresh spinner after success or failure. Opening
 * the screen also stores the current time under QUERY_SYS_MSG_TIME through SPUtils.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.MsgSysAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.MsgSysBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MsgSysActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.rv_msg_sys)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_msg_sys)
    SwipeRefreshLayout mRefreshLayout;

    private MsgSysAdapter mAdapter;
    private List<MsgSysBean.RowsBean> mDataList = new ArrayList<>();

    private int pageNum = 1;

    private int pageSize = 10;

    private int total = 0;


    /**
     * Notice type sent with each request; stays 0 when the Intent has no type extra.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_sys;
    }

    @Override
    protected void initData() {
        // If reading the extras throws, type stays 0 and the title keeps its layout text.
        try {
            type = getIntent().getIntExtra("type", 0);
            mTitleBar.getCenterTextView().setText(getIntent().getStringExtra("title"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }

        });

        mAdapter = new MsgSysAdapter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to the old rows.
                pageNum = 1;
                getData();
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before the request; onError lowers it again if the request fails.
            pageNum++;
            getData();
        });
        // The request runs asynchronously, so the timestamp below is written whether or not this
        // load succeeds.
        getData();
        //记录查看系统消息的时间
        SPUtils.put("QUERY_SYS_MSG_TIME", TimeUtils.getNowTimeString());
    }


    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);

        PostRequest<MsgSysBean> request = OkGo.<MsgSysBean>post(ConstUrl.NOTICE_ALL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new DialogCallback<MsgSysBean>(this, MsgSysBean.class) {
            @Override
            public void onSuccess(Response<MsgSysBean> response) {
                super.onSuccess(response);
                MsgSysBean body = response.body();
                if (body != null && body.getStatus() == ReturnCode.SUCCESS_CODE) {
                    if (body.getRows() != null && body.getRows().size() > 0) {
                        if (pageNum == 1) {
                            mAdapter.setList(body.getRows());
                        } else {
                            mAdapter.addData(body.getRows());
                            mAdapter.notifyDataSetChanged();
                        }
                        // For example, with count 15 and pageSize 10: page 1 gives 10, below 15,
                        // so loading completes and can continue; page 2 gives 20, at least 15, so
                        // loading ends.
                        total = body.getCount();
                        if (total <= pageNum * pageSize) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // An empty page is treated as the end, even if count suggested more rows.
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onError(Response<MsgSysBean> response) {
                super.onError(response);
                showToast(response.message());
                // Page 1 was never raised, so it is not lowered below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so a pull-to-refresh spinner is always
                // cleared.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
