/*
 * Shows a paged, pull-to-refresh list of records for the label type passed to newInstance, fetched
 * from ConstUrl.DETAIL_ORDERS. onCreate reads the label type from the arguments before setViewData
 * builds the adapter with it. The first page loads when the fragment first becomes visible.
 * Refresh and load-more both go through getDetailData, which uses the shared pageNum counter to
 * decide whether to replace or append rows and when paging ends.
 */
package com.torletor.yuebei.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.DetailAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.DetailBean;

import java.util.ArrayList;

public class DetailFragment extends BaseFragment {
    @BindView(R.id.refresh_detail)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_detail)
    RecyclerView mDetail;
    private static final String LABEL_TYPE = "labelType";
    private int labelType;
    private DetailAdapter mAdapter;

    /**
     * One-based page last asked for. Refresh resets it to 1, load-more raises it before calling
     * getDetailData, and a failed load-more lowers it again.
     */
    private int pageNum = 1;

    /**
     * The label type goes into the fragment arguments rather than a field, so onCreate can read it
     * back when the system recreates the fragment.
     */
    public static DetailFragment newInstance(int mLabelType) {
        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        args.putInt(LABEL_TYPE, mLabelType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, labelType stays 0, and both the adapter and the "type" request
        // parameter use 0.
        if (getArguments() != null) {
            labelType = getArguments().getInt(LABEL_TYPE);
        }
    }

    @Override
    public void setViewData(View view) {

        mRefreshLayout.setColorSchemeResources(R.color.theme_color, R.color.white);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getDetailData(pageNum);
            }
        });

        // The adapter starts empty and is given the label type, so rows appear only after the
        // first successful response.
        mAdapter = new DetailAdapter(new ArrayList<>(), labelType);
        mDetail.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mDetail.setAdapter(mAdapter);
        mDetail.setNestedScrollingEnabled(false);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getDetailData(pageNum);
            }
        });


        // Load-more will not fire while the first page is too short to fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first request waits until the fragment is first shown, not until its views are
        // built.
        getDetailData(pageNum);
    }

    public void getDetailData(int pageNumb){

        HttpParams  params = new HttpParams();
        params.put("pageNo", pageNumb);
        params.put("pageSize", 10);
        params.put("type", labelType);

        OkGo.<DetailBean>post(ConstUrl.DETAIL_ORDERS).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<DetailBean>(getActivity(), DetailBean.class) {

                    @Override
                    public void onSuccess(Response<DetailBean> response) {
                        DetailBean detailBeans = response.body();

                        // Page 1 replaces the list, so a refresh drops old rows, while later pages
                        // append.
                        if(detailBeans.getRows()!=null &&detailBeans.getRows().size()>0) {
                            if (pageNumb == 1) {
                                mAdapter.setList(detailBeans.getRows());
                            } else {
                                mAdapter.addData(detailBeans.getRows());
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // With 10 rows per page and a count of 25, page 3 gives 30 >= 25, so
                            // paging stops after it.
                            if (detailBeans.getCount() <= pageNumb * 10)
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            // An empty or missing row list ends paging but keeps the rows already
                            // shown.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<DetailBean> response) {
                        super.onError(response);
                        // The counter is lowered only if no later load has changed it since this
                        // request, so a retry asks for the same page again.
                        if (pageNumb > 1 && pageNum == pageNumb) {
                            pageNum--;
                        }
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This runs after success or error, so the refresh spinner stops either
                        // way.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }
}
