/*
 * Lists the user's order records of type 7 page by page, with pull-to-refresh and load-more, and
 * opens a comment screen for records not yet commented. initData wires the title bar, adapter,
 * item button, load-more and refresh listeners, then loads the first page. pageNum is the shared
 * cursor: refresh resets it to 1 and load-more increments it before getData. On failure it steps
 * back so the next attempt retries the same page. getData's callback replaces or appends rows
 * depending on whether a refresh is running and on pageNum.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.MessageRecordAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.RecordBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * 聊天记录
 */
public class MessageRecordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_message_record)
    RecyclerView mRecyclerView;

    private MessageRecordAdapter mAdapter;
    /**
     * 1-based page index sent as pageNo; the page size is fixed at 10 in getData.
     */
    private int pageNum = 1;

    @Override
    protected void initData() {
        titleBar.setListener((v, action, extra) -> {
            // The left button closes the screen, and the right text opens GiftRecordActivity.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }else if (action == CommonTitleBar.ACTION_RIGHT_TEXT){
                startActivity(new Intent(MessageRecordActivity.this,GiftRecordActivity.class));
            }
        });

        mAdapter = new MessageRecordAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(R.layout.layout_empty_null);

        // The button must be registered as a child click view, or onItemChildClick never fires for
        // it.
        mAdapter.addChildClickViewIds(R.id.btn_message_record);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btn_message_record){
                    RecordBean.RowsBean bean = (RecordBean.RowsBean) adapter.getData().get(position);
                    // Any commStatus other than 1 opens the comment screen with the record id and
                    // the other user's icon; a status of 1 shows an already-commented toast
                    // instead.
                    if(bean.getCommStatus()!=1) {
                        startActivity(new Intent(MessageRecordActivity.this, CallCommentActivity.class)
                                .putExtra("CALL_ORDER_ID", bean.getId())
                                .putExtra("CALL_USER_ICON", bean.getToUserIcon()));
                    }else {
                        showToast(getString(R.string.str_this_order_is_comment));
                    }
                }
            }
        });
        // Load-more is not triggered while the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; a failed status or an error rolls it back.
                pageNum += 1;
                getData();
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.theme_color, R.color.white);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData();
            }
        });

        getData();
    }

    private void getData(){
        HttpParams params = new HttpParams();
        params.put("pageNo",pageNum);
        params.put("pageSize",10);
        params.put("type",7);
        OkGo.<RecordBean>post(ConstUrl.USER_ORDER_BY_TYPE).params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<RecordBean>(this,RecordBean.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after onSuccess or onError, so the spinner stops either way,
                // and onSuccess still sees isRefreshing as true.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<RecordBean> response) {
                super.onSuccess(response);
                RecordBean bean = response.body();
                if (bean!=null && bean.getStatus()==ReturnCode.SUCCESS_CODE){
                    if (bean.getRows() != null){
                        // During a refresh pageNum has been reset to 1, so the list is replaced.
                        // Otherwise page 1 replaces the list and later pages are appended.
                        if(mRefreshLayout.isRefreshing()){
                            mAdapter.setList(bean.getRows());
                        }else {
                            if (pageNum!=1){
                                mAdapter.addData(bean.getRows());
                            }else {
                                mAdapter.setList(bean.getRows());
                            }
                        }
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                        // getData() is compared as a total against the rows loaded so far. With a
                        // total of 25 and pageNum 3, 25 <= 30, so loading ends. With pageNum 2, 25
                        // > 20, so more pages remain.
                        if (bean.getData()<=pageNum*10){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }else {
                    // Stepping back lets the next load-more request the same page again; page 1 is
                    // never decremented.
                    if (pageNum > 1) pageNum -= 1;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onError(Response<RecordBean> response) {
                super.onError(response);
                if (pageNum > 1) pageNum -= 1;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_record;
    }
}
