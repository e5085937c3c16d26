/*
 * Lists the visit entries of type VISIT_THEY from ConstUrl.ACCESS_BY_TYPE and opens a user's home
 * page on tap. setViewData creates the adapter over mDataList in initView and requests the first
 * page. It then installs the load-more listener, which increments pageNum and requests the next
 * page. Every successful page is appended to the adapter, and total from the latest response
 * decides when load-more stops.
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
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.VisitTheyAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.VisitBean;

import java.util.ArrayList;
import java.util.List;

public class MsgVisitTheyFragment extends BaseFragment {

    @BindView(R.id.rv_my_like)
    RecyclerView mLikeView;

    private VisitTheyAdapter mVisitAdapter;

    /**
     * Initial data handed to the adapter when it is constructed.
     */
    private List<VisitBean.RowsBean> mDataList = new ArrayList<>();

    /**
     * Value sent as the type parameter; MsgVisitMeFragment sends 2 to the same endpoint.
     */
    public static final Integer VISIT_THEY = 1;

    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    @Override
    public void initClickEvent(View view){

    }

    @Override
    public void setViewData(View view){
        initView();
        getData();

        // Installed after getData is called; the request completes asynchronously, so the listener
        // is in place before any response is handled.
        mVisitAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mVisitAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });
    }

    private void initView(){
        mVisitAdapter = new VisitTheyAdapter(mDataList);
        mLikeView.setAdapter(mVisitAdapter);
        mLikeView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVisitAdapter.setUseEmpty(true);
        mVisitAdapter.setEmptyView(R.layout.layout_empty_null);
        mLikeView.setNestedScrollingEnabled(false);

        mVisitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VisitBean.RowsBean rowsBean = (VisitBean.RowsBean) adapter.getData().get(position);
                // Opens the home page of the tapped row's getByUser().
                IntentUtil.toHomeSubActivity(getActivity(), rowsBean.getByUser());
            }
        });
    }

    private void getData() {
        HttpParams httpParams = new HttpParams();

        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        httpParams.put("type", VISIT_THEY.intValue());

        OkGo.<VisitBean> post(ConstUrl.ACCESS_BY_TYPE)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<VisitBean>(getActivity(), VisitBean.class) {
                    @Override
                    public void onSuccess(Response<VisitBean> response) {
                        super.onSuccess(response);
                        VisitBean visitBean = response.body();
                        // A null body or non-success status rolls pageNum back when above 1 and
                        // marks load-more as failed.
                        if(visitBean == null || visitBean.getStatus() != ReturnCode.SUCCESS_CODE){
                            showToast(response.message());
                            if (pageNum > 1) pageNum--;
                            mVisitAdapter.getLoadMoreModule().loadMoreFail();
                            return;
                        }

                        if(visitBean.getRows() != null){
                            // Rows are appended on every page, page 1 included, so each successful
                            // response adds to what is shown.
                            mVisitAdapter.addData(visitBean.getRows());
                            total = visitBean.getTotal();
                            mVisitAdapter.getLoadMoreModule().loadMoreComplete();
                            mVisitAdapter.notifyDataSetChanged();
                        }

                        // Also runs when rows is null, then using total from an earlier response,
                        // or 0 if none has arrived, which ends loading at once. With total 8 and
                        // pageSize 10, page 1 gives 8 <= 10, so loading ends after one page.
                        if (total <= pageNum * pageSize) {
                            mVisitAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<VisitBean> response) {
                        super.onError(response);
                        showToast(response.message());
                        // Same rollback as a failed status, so retrying requests the same page
                        // again.
                        if (pageNum > 1) pageNum--;
                        mVisitAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
