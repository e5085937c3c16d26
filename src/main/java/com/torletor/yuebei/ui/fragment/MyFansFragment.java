/*
 * Shows a paged list of the current user's fans, loaded from the server ten rows at a time and
 * appended to a HomeLandAdapter. setViewData builds the list and wires up load-more and row taps.
 * onFragmentFirstVisible sends the first request. Each later page comes from the load-more
 * listener, which raises pageNum before calling getData. getData posts pageNum, pageSize and the
 * stored user id, then either appends the rows and checks the reported total, or steps pageNum
 * back and marks the load as failed.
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

public class MyFansFragment extends BaseFragment {
    @BindView(R.id.rv_my_fans)
    RecyclerView mLikeView;
    private HomeLandAdapter mFansAdapter;
    /**
     * pageNum is incremented before each load-more request, so it holds the number of the page
     * just requested, and it is stepped back when that request fails.
     */
    private int pageNum = 1;
    /**
     * Rows asked for in each request; multiplied by pageNum to decide whether the last page has
     * arrived.
     */
    private int pageSize = 10;
    /**
     * Row count reported by the server in the latest reply that carried a row list; it stays 0
     * until such a reply comes.
     */
    private int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        initView();
        // Load-more is not offered while the rows shown do not fill the screen, so a short first
        // page does not pull a second one by itself.
        mFansAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // The page number is raised before fetching because getData reads pageNum when it builds
        // its parameters.
        mFansAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });
        mFansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener's adapter is typed with wildcards, so the row is cast back to
                // HomeBean.RowsBean before its id is passed on.
                HomeBean.RowsBean item = (HomeBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(),item.getId());
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is requested here rather than in setViewData, once the fragment is first
        // shown.
        getData();
    }

    private void initView() {
        // The adapter starts with no data, so the empty layout set below shows until addData in
        // getData supplies rows.
        mFansAdapter = new HomeLandAdapter(null);
        mLikeView.setAdapter(mFansAdapter);
        mLikeView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFansAdapter.setUseEmpty(true);
        mFansAdapter.setEmptyView(R.layout.layout_empty_null_2);
        mLikeView.setNestedScrollingEnabled(false);
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", SPUtils.getUserId());

        OkGo.<HomeBean>post(ConstUrl.FANS_FOR_MY_FANS).params(params).cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<HomeBean>(HomeBean.class) {
                    @Override
                    public void onSuccess(Response<HomeBean> response) {
                        HomeBean data = response.body();
                        // A page counts only when the body is non-null and carries the success
                        // status; anything else goes to the failure branch.
                        if (data != null && data.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (data.getRows() != null ) {
                                mFansAdapter.addData(data.getRows());
                                mFansAdapter.getLoadMoreModule().loadMoreComplete();
                                // total is refreshed only when a row list was present, so a reply
                                // without rows keeps the previous value.
                                total = data.getTotal();
                            }
                            // Example: with total 23 and pageSize 10, page 2 gives 23 > 20 and
                            // loading stays open, while page 3 gives 23 <= 30 and loading ends. If
                            // total is still 0, the first reply ends loading at once.
                            if (total <= pageNum * pageSize) {
                                mFansAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            showToast(response.message());
                            // Steps pageNum back so that a retried load-more asks for the same
                            // page again.
                            pageNum--;
                            mFansAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<HomeBean> response) {
                        super.onError(response);
                        showToast(response.message());
                        // Same rollback as the non-success branch, so a retry requests the page
                        // that failed.
                        pageNum--;
                        mFansAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
