/*
 * Shows a paged list of call records fetched from ConstUrl.USER_ORDER_BY_TYPE, with
 * pull-to-refresh and load-more. pageNum is the shared cursor: the refresh listener resets it to
 * 1, the load-more listener increments it, and getData requests whatever page it holds. A failed
 * request undoes the increment. The first fetch happens in the first-visible hook, and each row's
 * button opens CallCommentActivity unless the row's comment status is 1.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.view.View;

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
import com.torletor.yuebei.ui.activity.CallCommentActivity;
import com.torletor.yuebei.ui.adapter.MessageRecordAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.RecordBean;

import java.util.ArrayList;

public class MessageRecordFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_message_record)
    RecyclerView mRecyclerView;
    /**
     * Created in setViewData; getData's callbacks use it, so setViewData must have run before any
     * response arrives.
     */
    private MessageRecordAdapter mAdapter;
    /**
     * 1-based page index sent as pageNo; failures roll it back so it matches the last page
     * actually shown.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_record;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        getData();
    }

    @Override
    public void setViewData(View view) {
        mAdapter = new MessageRecordAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        // Only btn_message_record is registered, so the child-click listener fires only for that
        // view; the id check still filters any other.
        mAdapter.addChildClickViewIds(R.id.btn_message_record);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.btn_message_record){
                    RecordBean.RowsBean rowsBean = (RecordBean.RowsBean) adapter.getData().get(position);
                    // Any commStatus other than 1 opens the comment screen with the row's id and
                    // user icon; status 1 shows the str_this_order_is_comment toast instead.
                    if(rowsBean.getCommStatus() != 1){
                        startActivity(new Intent(getContext(), CallCommentActivity.class).putExtra("CALL_ORDER_ID", rowsBean.getId()).putExtra("CALL_USER_ICON", rowsBean.getToUserIcon()));
                    }else{
                        showToast(getString(R.string.str_this_order_is_comment));
                    }
                }
            }
        });
        // With this off, load-more is not triggered when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum ++;
                getData();
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.theme_color,R.color.white);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1. The spinner stays on until onFinish, which lets
                // onSuccess replace the list rather than append.
                pageNum = 1;
                getData();
            }
        });
    }

    private void getData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNo", pageNum);
        // The page size 10 here and the 10 in the end-of-list check below must change together;
        // type is always 7.
        httpParams.put("pageSize", 10);
        httpParams.put("type", 7);
        OkGo.<RecordBean>post(ConstUrl.USER_ORDER_BY_TYPE).
                params(httpParams).
                cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<RecordBean>(getActivity(), RecordBean.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after onSuccess or onError, so the spinner is still
                        // on while onSuccess decides between replacing and appending.
                        if(mRefreshLayout.isRefreshing()){
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<RecordBean> response) {
                        super.onSuccess(response);
                        RecordBean recordBean = response.body();
                        // A null body or non-success status counts as failure. pageNum steps back
                        // so the next load-more asks for the same page again; for example, a
                        // failed page 3 leaves pageNum at 2.
                        if (recordBean == null || recordBean.getStatus() != ReturnCode.SUCCESS_CODE) {
                            showToast("获取通话记录失败，请重试");
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            mAdapter.getLoadMoreModule().loadMoreFail();
                            return;
                        }
                        // When rows is null, the list and the load-more state are left unchanged.
                        if(recordBean.getRows() != null){
                            // Replaces the list during a refresh or for page 1, and appends for
                            // later pages.
                            if(mRefreshLayout.isRefreshing()){
                                mAdapter.setList(recordBean.getRows());
                            }else{
                                if (pageNum != 1) {
                                    mAdapter.addData(recordBean.getRows());
                                }else {
                                    mAdapter.setList(recordBean.getRows());
                                }
                            }

                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // getData() is compared with the number of rows requested so far. With
                            // 25 and pageNum 2, 25 <= 20 is false, so more can load; at pageNum 3,
                            // 25 <= 30 ends loading.
                            if(recordBean.getData() <= 10 * pageNum){
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RecordBean> response) {
                        super.onError(response);
                        showToast("获取通话记录失败，请重试");
                        // Same rollback as a failed status, so a network error on page 2 leaves
                        // pageNum at 1, and the next load-more requests page 2 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
