/*
 * Lists the visit entries of type VISIT_ME from ConstUrl.ACCESS_BY_TYPE page by page, and opens a
 * user's home page when a row is tapped. setViewData builds the adapter and its listeners through
 * initView, then requests page 1. The load-more listener bumps pageNum and calls getData again.
 * The callbacks update pageNum, total and the adapter's load-more state, rolling pageNum back when
 * a page fails or comes back empty.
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
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.VisitMeAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.VisitBean;

public class MsgVisitMeFragment extends BaseFragment {

    @BindView(R.id.rv_my_like)
    RecyclerView mLikeView;

    private VisitMeAdapter mVisitMeAdapter;

    /**
     * Value sent as the type parameter; MsgVisitTheyFragment sends 1 to the same endpoint.
     */
    public static final Integer VISIT_ME = 2;

    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total count from the last successful response, used to decide when loading ends.
     */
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
    }

    private void initView(){
        // Starts with no data; the first successful page fills the list through setList.
        mVisitMeAdapter = new VisitMeAdapter(null);
        mLikeView.setAdapter(mVisitMeAdapter);
        mLikeView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLikeView.setNestedScrollingEnabled(false);

        mVisitMeAdapter.setUseEmpty(true);
        mVisitMeAdapter.setEmptyView(R.layout.layout_empty_null);
        // With this off, load-more is not triggered when the first page does not fill the screen.
        mVisitMeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mVisitMeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });
        mVisitMeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the home page of the tapped row's getUser().
                VisitBean.RowsBean rowsBean= (VisitBean.RowsBean) adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(), rowsBean.getUser());
            }
        });
    }

    private void getData() {
        HttpParams httpParams = new HttpParams();

        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        httpParams.put("type", VISIT_ME.intValue());

        OkGo.<VisitBean> post(ConstUrl.ACCESS_BY_TYPE)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<VisitBean>(getActivity(), VisitBean.class) {
                    @Override
                    public void onSuccess(Response<VisitBean> response) {
                        super.onSuccess(response);
                        VisitBean visitBean = response.body();
                        // An empty or missing rows list is handled like a failure: the response
                        // message is shown, pageNum rolls back if above 1, and load-more is marked
                        // failed. On page 1 the list stays as it was.
                        if(visitBean == null || visitBean.getRows() == null || visitBean.getRows().size() <= 0){
                            showToast(response.message());
                            if (pageNum > 1) pageNum--;
                            mVisitMeAdapter.getLoadMoreModule().loadMoreFail();
                            return;
                        }

                        total = visitBean.getTotal();
                        // Page 1 replaces the list, so reloading from page 1 does not duplicate
                        // rows; later pages append.
                        if(pageNum == 1){
                            mVisitMeAdapter.setList(visitBean.getRows());
                        }else{
                            mVisitMeAdapter.addData(visitBean.getRows());
                        }
                        mVisitMeAdapter.getLoadMoreModule().loadMoreComplete();
                        // Loading ends once the fetched pages cover total. With total 15 and
                        // pageSize 10, page 1 gives 15 <= 10, which is false; page 2 gives 15 <=
                        // 20 and stops.
                        if (total <= pageNum * pageSize) {
                            mVisitMeAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<VisitBean> response) {
                        super.onError(response);
                        showToast(response.message());
                        // Undoes the load-more increment so that retrying asks for the same page.
                        if (pageNum > 1) pageNum--;
                        mVisitMeAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
