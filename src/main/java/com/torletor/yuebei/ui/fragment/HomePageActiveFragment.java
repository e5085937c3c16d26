/*
 * Shows one user's posts in a paged list with a like toggle, for the user id given to newInstance.
 * When the fragment first becomes visible, queryByUserId requests that user's data. A successful
 * response builds the adapter through showData and appends the returned rows. The load-more footer
 * asks for the next page by incrementing pageNum and querying again. Tapping a row's praise icon
 * calls giveLike, which flips that row's like state and count locally, but only after the server
 * reports success.
 */
package com.torletor.yuebei.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.adapter.HomePageAdapter;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageActiveFragment extends BaseFragment {

    @BindView(R.id.rv_home_page_active)
    RecyclerView mRecyclerView;

    private HomePageAdapter mHomePageAdapter;
    /**
     * Backs the adapter's rows. pageNum is the 1-based page last requested, pageSize is the page
     * length used to decide when paging ends, and total is the row count of the latest response.
     */
    private List<UserDataBean.RowsBean> mDataList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;
    UserService userService = new UserServiceImpl();
    private String userId;

    //使用静态工厂方法实例化，并传入userId
    public static HomePageActiveFragment newInstance(String userId) {
        HomePageActiveFragment fragment = new HomePageActiveFragment();
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (userId == null && getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        queryByUserId();
    }

    /**
     * The profile data is passed to the adapter alongside the shared row list. Auto-loading is
     * off, so a further page is requested only when the load-more footer is triggered.
     */
    private void showData(UserDataBean.DataBean dataBean) {
        mHomePageAdapter = new HomePageAdapter(mDataList, dataBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mHomePageAdapter);
        mHomePageAdapter.setUseEmpty(true);
        mHomePageAdapter.setEmptyView(R.layout.layout_empty_null_2);
        mHomePageAdapter.getLoadMoreModule().setAutoLoadMore(false);
        mRecyclerView.setNestedScrollingEnabled(true);
        mHomePageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request; onError lowers it again so a retry
                // asks for the same page.
                pageNum++;
                queryByUserId();
            }
        });
        mHomePageAdapter.addChildClickViewIds(R.id.iv_pal_praise);
        mHomePageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pal_praise) {
                    // The row at the clicked position supplies its id and current like flag;
                    // giveLike uses the flag to decide which way to toggle.
                    UserDataBean.RowsBean rowsBean = (UserDataBean.RowsBean) adapter.getData().get(position);
                    int isLike = rowsBean.getIsLike();
                    if (rowsBean != null) {
                        giveLike(rowsBean.getId(), isLike, position);
                    }
                }
            }
        });

    }

    private void queryByUserId() {
        userService.queryUserInfo(ConstUrl.COM_USER_BY_ID
                , userId, new DialogCallback<UserDataBean>(getActivity(), UserDataBean.class) {
                    @Override
                    public void onSuccess(Response<UserDataBean> response) {
                        super.onSuccess(response);
                        UserDataBean body = response.body();
                        // Only a response whose status equals ReturnCode.SUCCESS_CODE is used; any
                        // other status leaves the list and paging state as they are.
                        if (body != null && body.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (body.getData() != null) {
                                showData(body.getData());
                            }
                            if (body.getRows() != null) {
                                mHomePageAdapter.addData(body.getRows());
                                total = body.getRows().size();
                                mHomePageAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Paging ends when total is no more than pageNum × pageSize. For
                            // example, 7 rows on page 1 gives 7 ≤ 10, so the footer shows that no
                            // more data follows.
                            if (total <= pageNum * pageSize) {
                                mHomePageAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<UserDataBean> response) {
                        super.onError(response);
                        showToast(response.message());
                        // pageNum never drops below 1, so a failed first request still retries
                        // page 1; loadMoreFail lets the footer offer that retry.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mHomePageAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    /**
     * 点赞
     */
    private void giveLike(String id, int isLike, int position) {
        userService.priseUserActive(id, new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean body = response.body();
                if (body != null && body.getStatus() == ReturnCode.SUCCESS_CODE) {
                    // The row is looked up again by position when the response arrives. The isLike
                    // value captured at click time decides the direction of the toggle.
                    UserDataBean.RowsBean serviceResult = mHomePageAdapter.getData().get(position);
                    int i = serviceResult.getLikeNum();
                    // Unliking lowers the count by one but never below zero, so a count of 0 stays
                    // 0. Liking adds one, so 4 becomes 5.
                    if (isLike == 1) {
                        //已赞
                        serviceResult.setIsLike(0);
                        if (serviceResult.getLikeNum() != 0) {
                            serviceResult.setLikeNum(i - 1);
                        }
                    } else {
                        //未赞
                        serviceResult.setIsLike(1);
                        serviceResult.setLikeNum(i + 1);
                    }
                    // notifyItemChanged passes the row as a payload, and notifyDataSetChanged then
                    // redraws the whole list.
                    mHomePageAdapter.notifyItemChanged(position, serviceResult);
                    mHomePageAdapter.notifyDataSetChanged();
                    LogUtils.d(body.getMessage());
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_active;
    }

    @Override
    public void setViewData(View view) {

    }

    @Override
    public void initClickEvent(View view) {

    }
}
