/*
 * Shows a paged list of the rows the current user liked, loaded ten at a time into a
 * HomeLandAdapter. setViewData builds the list and wires up load-more and row taps.
 * onFragmentFirstVisible sends the first request, and each load-more raises pageNum before calling
 * getData. getData posts the page, the page size and the stored user id, appends any rows and ends
 * loading once the reported total is covered. On failure it steps pageNum back, never below 1, and
 * marks the load as failed.
 */
package com.torletor.yuebei.ui.fragment;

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
import com.torletor.yuebei.ui.adapter.HomeLandAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.HomeBean;
import com.torletor.yuebei.utils.SPUtils;

public class MyLikeFragment extends BaseFragment {
    @BindView(R.id.rv_my_like)
    RecyclerView mLikeView;
    private HomeLandAdapter mLikeAdapter;
    /**
     * Number of the page last requested. It is raised before each load-more call and lowered on
     * failure, but kept at 1 or above.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total reported by the server in the latest reply with at least one row; it stays 0 until
     * then.
     */
    private int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        initView();
        // Load-more stays off while the rows shown do not fill the screen, so a short first page
        // does not trigger another request.
        mLikeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // pageNum is raised first because getData reads it when it builds the request.
        mLikeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });
        mLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is read from mLikeAdapter directly, which keeps its HomeBean.RowsBean
                // type without a cast.
                HomeBean.RowsBean item = mLikeAdapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(),item.getId());
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is fetched only when the fragment is first shown.
        getData();
    }

    private void initView() {
        // The adapter starts empty, so the empty layout shows until the first reply brings rows.
        mLikeAdapter = new HomeLandAdapter(null);
        mLikeView.setAdapter(mLikeAdapter);
        mLikeView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLikeAdapter.setUseEmpty(true);
        mLikeAdapter.setEmptyView(R.layout.layout_empty_null_2);
        mLikeView.setNestedScrollingEnabled(false);
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", SPUtils.getUserId());

        OkGo.<HomeBean>post(ConstUrl.FANS_FOR_MY_LIKE).params(params).cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<HomeBean>(HomeBean.class) {
                    @Override
                    public void onSuccess(Response<HomeBean> response) {
                        HomeBean data = response.body();
                        if (data != null && data.getStatus() == ReturnCode.SUCCESS_CODE) {
                            // An empty or missing row list adds nothing, leaves total unchanged
                            // and does not call loadMoreComplete.
                            if (data.getRows() != null && data.getRows().size() > 0) {
                                mLikeAdapter.addData(data.getRows());
                                total = data.getTotal();
                                mLikeAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Example: with total 15 and pageSize 10, page 1 gives 15 > 10 and
                            // loading stays open, while page 2 gives 15 <= 20 and loading ends.
                            if (total <= pageNum * pageSize) {
                                mLikeAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            showToast(response.message());
                            // Keeps pageNum at least 1, so after a failed first request the next
                            // request still asks for page 1.
                            if (pageNum > 1) pageNum--;
                            mLikeAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<HomeBean> response) {
                        super.onError(response);
                        showToast(response.message());
                        // Same floored rollback as the non-success branch.
                        if (pageNum > 1) pageNum--;
                        mLikeAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
