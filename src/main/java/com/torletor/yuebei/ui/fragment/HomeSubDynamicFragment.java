/*
 * Shows one user's dynamics in a list and lets the viewer like an item or open a report screen
 * from it. newInstance stores the user id and a local flag in the fragment arguments. setViewData
 * builds the adapter and its listeners, and queryDynamic fills it the first time the fragment is
 * shown and again on each load-more. Like taps go through giveLike, which flips the item's like
 * flag and count in place once the server confirms. The pageNum, pageSize and total fields are
 * shared by the load-more listener and the response handler to decide when the list has reached
 * its end.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.activity.FeedBackActivity;
import com.torletor.yuebei.ui.adapter.DynamicAdapter;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.DynamicBean;
import com.torletor.yuebei.widget.dialog.PopupDynamicJB;

public class HomeSubDynamicFragment extends BaseFragment {


    @BindView(R.id.rv_home_page_active)
    RecyclerView mRecyclerView;

    private DynamicAdapter mAdapter;
    /**
     * Raised by each load-more and compared with total after a response: with pageSize 10 and
     * total 25, the end is reached once pageNum is 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;

    /**
     * Set by newInstance and read again from the arguments on each query, so a fragment rebuilt by
     * the system still has them.
     */
    private String userId;
    private String isLocal;

    UserService userService = new UserServiceImpl();

    /**
     * The values are written into the new instance's fields and also kept in the fragment's
     * arguments, so they survive recreation.
     */
    public static HomeSubDynamicFragment newInstance(String userId, String isLocal){
        HomeSubDynamicFragment fragment = new HomeSubDynamicFragment();
        fragment.userId = userId;
        fragment.isLocal = isLocal;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("isLocal", isLocal);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setViewData(View view) {


        // The adapter starts with no rows, so the empty layout shows until the first response
        // arrives.
        mAdapter = new DynamicAdapter(null,true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);
        // With auto load-more off, onLoadMore runs only when the user taps the load-more footer,
        // not on scrolling to the end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
        mRecyclerView.setNestedScrollingEnabled(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is raised before the request, so the end check in queryDynamic uses the
                // new page count.
                pageNum++;
                queryDynamic();
            }
        });

        // Only these two child views report clicks to the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_dynamic_times, R.id.iv_dynamic_more);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DynamicBean.RowsBean data = mAdapter.getItem(position);
                int id = view.getId();
                if (id == R.id.tv_dynamic_times) {
                    int isLike = data.getIsLike();
                    if (data != null){
                        // The like state at tap time is passed so that giveLike knows which way to
                        // flip it.
                        giveLike(data.getId(), isLike, position);
                    }
                }
                if (id == R.id.iv_dynamic_more){
                    // The popup's click opens FeedBackActivity with this row's user as toUserId,
                    // taken from the row captured for this click.
                    new PopupDynamicJB(getActivity()).setOnClicklistener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getContext(), FeedBackActivity.class)
                                    .putExtra("toUserId",data.getUser())
                            );
                        }
                    }).showPopupWindow(view);
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading waits until the fragment is first shown, so a page kept offscreen does not query
        // early.
        queryDynamic();
    }

    /**
     * Loads the user's dynamics.
     */
    private void queryDynamic(){
        // Arguments take precedence over the fields set in newInstance, which are lost if the
        // system recreates the fragment.
        Bundle args = getArguments();
        if (args != null){
            userId = args.getString("userId");
            isLocal = args.getString("isLocal");
        }
        HttpParams params = new HttpParams();

        // The request asks for page 1 with up to 1000 rows whatever pageNum holds, so each call
        // fetches the whole list.
        params.put("userId",userId,new boolean[0]);
        params.put("pageNum",1,new boolean[0]);
        params.put("pageSize",1000,new boolean[0]);

        userService.queryUserInfo(ConstUrl.QUERY_DYNAMIC_BY_USERID, params, new DialogCallback<DynamicBean>(getActivity(),DynamicBean.class) {
            @Override
            public void onSuccess(Response<DynamicBean> response) {
                super.onSuccess(response);
                DynamicBean bean = response.body();
                if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE){
                    if (bean.getRows() != null){
                        // setList replaces the adapter's rows, so a load-more response replaces
                        // the list rather than adding to it.
                        mAdapter.setList(bean.getRows());
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // With count 25 and pageSize 10, pageNum 1 gives 25 > 10 and more remain;
                    // after two load-mores, pageNum 3 gives 25 <= 30 and loadMoreEnd stops further
                    // loading.
                    total = bean.getCount();
                    if (total <= pageNum * pageSize){
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Response<DynamicBean> response) {
                super.onError(response);
                showToast(response.message());
                // Marking the footer as failed lets the user tap it to retry; pageNum keeps its
                // raised value.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Toggles the like state of the item at pos.
     */
    private void giveLike(String bId, int isLike, int pos){
        // The server call carries only the item id; the local flip afterwards relies on isLike as
        // it was at tap time.
        userService.priseUserActive(bId, new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean bean = response.body();
                if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE){
                    // The row is looked up by pos when the reply arrives, so it is whatever row
                    // sits at that position then.
                    DynamicBean.RowsBean rowsBean = mAdapter.getData().get(pos);
                    int likeNum = rowsBean.getLikeNum();

                    if (isLike == 1){
                        rowsBean.setIsLike(0);
                        // The count is lowered only when it is not zero, so isLike 1 with likeNum
                        // 3 becomes isLike 0 with likeNum 2, but likeNum 0 stays 0.
                        if (rowsBean.getLikeNum() != 0){
                            rowsBean.setLikeNum(likeNum - 1);
                        }
                    }else {
                        rowsBean.setIsLike(1);
                        rowsBean.setLikeNum(likeNum + 1);
                    }

                    // Redraws every row, not just the one at pos.
                    mAdapter.notifyDataSetChanged();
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
    public void initClickEvent(View view) {

    }
}
