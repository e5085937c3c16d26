/*
 * Shows a paged, refreshable list of nearby users fetched from the USER_TAB endpoint, and handles
 * follow, praise, chat, complaint and profile taps on each row. getData posts the current pageNum
 * with type 3 and the saved location city; its callback replaces the list when on page 1 and
 * appends otherwise. Pull-to-refresh resets pageNum to 1, load-more increments it first, and
 * failures roll it back. The first load runs when the fragment first becomes visible, and again on
 * later visibility only if a user id is stored and the list is still empty. Follow and praise
 * requests change the row's flags only after the server reports success, then redraw that row.
 */
package com.torletor.yuebei.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.FeedBackActivity;
import com.torletor.yuebei.ui.adapter.PalAdapter;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.PalBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class NearFriendFragment  extends BaseFragment {
    /**
     * Backing list given to the adapter; a page-1 success replaces this reference with the
     * server's rows, so its size is what the visibility check reads.
     */
    private List<PalBean.RowsBean> palList=new ArrayList<>();
    /**
     * 1-based page sent by getData; load-more raises it before the request, refresh sets it to 1,
     * and a failed request for a page above 1 lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    @BindView(R.id.rv_pal_friend)
    RecyclerView mRecyclerview;
    private  PalAdapter mPalAdapter;
    @BindView(R.id.refresh_friend)
    SwipeRefreshLayout mRefreshLayout;


    UserService userService=new UserServiceImpl();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_near_friend;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData( View view) {
        mPalAdapter=new PalAdapter(palList);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so an enclosing scrolling parent can handle the scroll
        // gestures.
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setAdapter(mPalAdapter);
        mPalAdapter.setEmptyView(R.layout.layout_empty_null);
        mRecyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 4, ContextCompat.getColor(getActivity(),R.color.item_bg_color)));
        // The page number is raised before fetching so getData asks for the next page; if that
        // request fails, the callbacks lower it so the next load-more retries the same page.
        mPalAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });
        mRefreshLayout.setColorSchemeResources(R.color.theme_color, R.color.white);
        // Resetting to page 1 makes a successful response replace the whole list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            getData();
        });

        // Only these four view ids are delivered to onItemChildClick; a tap anywhere else on the
        // row goes to the item click listener.
        mPalAdapter.addChildClickViewIds(R.id.ll_pal_focus, R.id.iv_pal_praise, R.id.tv_pal_call, R.id.iv_pal_more);
        mPalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.ll_pal_focus) {
                    PalBean.RowsBean rowsBean = (PalBean.RowsBean) adapter.getData().get(position);
                    // An isLike value of 1 means the user is already followed: following is sent
                    // at once, while unfollowing asks for confirmation first; both paths call
                    // fansFocus, which flips the flag on success.
                    if (rowsBean.getIsLike() != 1) {
                        fansFocus(position,view);
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setMessage(getString(R.string.home_page_cancel_focus))
                                .setPositiveButton(getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        fansFocus(position,view);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();

                    }
                }
                if (view.getId() == R.id.iv_pal_praise) {

                    PalBean.RowsBean bean = ((PalBean.RowsBean) adapter.getData().get(position));
                    // The praise state is read at tap time and passed on, because giveLike decides
                    // from this value whether the like count goes up or down.
                    int isLikeCom = bean.getIsLikeCom();
                    if (bean != null) {
                        giveLike(bean.getId(),isLikeCom,position);
                    }
                }
                if (view.getId() == R.id.tv_pal_call) {
                    PalBean.RowsBean bean = ((PalBean.RowsBean) adapter.getData().get(position));
                    // Starts an IM conversation with the row's user id, using the nickname as the
                    // chat title.
                    IMManager.getInstance().startChat(getActivity(),bean.getUser(),bean.getNickName());
                }
                if (view.getId() == R.id.iv_pal_more) {
                    // The sheet holds one complaint item, which opens FeedBackActivity without
                    // passing any row data.
                    BottomPopupWindow popupWindow = new BottomPopupWindow(getContext()).builder()
                            .addSheetItem(getString(R.string.home_page_toushu), R.color.content_main_color, new BottomPopupWindow.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    startActivity(new Intent(getContext(), FeedBackActivity.class));
                                }
                            });
                    popupWindow.show();
                }

            }
        });
        mPalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PalBean.RowsBean bean= ((PalBean.RowsBean) adapter.getData().get(position));
                // Tapping the row itself opens that user's home page by user id.
                IntentUtil.toHomeSubActivity(getActivity(),bean.getUser());
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getData();
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refetching only when the list is empty keeps a filled list from reloading each time the
        // fragment becomes visible again.
        if (isVisible&&!StringUtils.isEmpty(SPUtils.getUserId())&&palList.size()==0) {
            getData();
        }
    }
    /**
     * Builds the request from the shared pageNum and pageSize; the callback decides between
     * replace and append by reading pageNum, so it must not change while a request is in flight.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum",pageNum);
        params.put("pageSize", pageSize);
        params.put("type", 3);
        // A missing saved city is sent as the result of doNullStr on an empty default.
        params.put("city",StringUtils.doNullStr(SPUtils.get("LOCATION_CITY","")));
        OkGo.<PalBean>post(ConstUrl.USER_TAB)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<PalBean>(getActivity(), PalBean.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the refresh spinner stops
                        // either way.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Response<PalBean> response) {
                        super.onError(response);
                        // A failed page-1 request keeps pageNum at 1; for a later page, e.g. page
                        // 3 failing, pageNum goes back to 2 so the next load-more requests page 3
                        // again.
                        if (pageNum > 1) {
                            pageNum--;
                            mPalAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Response<PalBean> response) {
                        PalBean body = response.body();
                        if (body != null) {
                            if (body.getStatus() == ReturnCode.SUCCESS_CODE){
                                // Page 1 swaps in the new rows for the whole list; any later page
                                // is appended to what the adapter already holds.
                                if (pageNum == 1) {
                                    palList.clear();
                                    palList = body.getRows();
                                    mPalAdapter.setList(palList);
                                } else {
                                    mPalAdapter.addData(body.getRows());
                                }
                                mPalAdapter.getLoadMoreModule().loadMoreComplete();
                                // Paging ends once every row has been requested: with total 25 and
                                // pageSize 10, page 2 covers 20 and more can load, while page 3
                                // covers 30 and load-more is ended.
                                if (body.getTotal() <= (pageNum * pageSize)) {
                                    //数据全部加载完毕
                                    mPalAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }else {
                                // A non-success status shows the server message, rolls the page
                                // back like a network error, and marks load-more as failed.
                                showToast(StringUtils.doNullStr(body.getMessage()));
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                mPalAdapter.getLoadMoreModule().loadMoreFail();
                            }


                        }

                    }
                });
    }
    //粉丝关注
    private void fansFocus(final int position, View v) {
        // The row is taken from the adapter at tap time; the callback later flips isLike on this
        // same object and redraws its position.
        PalBean.RowsBean data = mPalAdapter.getData().get(position);
        // The request carries the row's user id and isLocal flag; isLike is toggled between 1 and
        // 0 only when the response status is success, and a failed request shows the response
        // message instead.
        userService.userAbout(data.getUser(),data.getIsLocal(), new JsonCallback<PalBean>(PalBean.class) {
            @Override
            public void onSuccess(Response<PalBean> response) {
                PalBean body = response.body();
                if (body!=null){
                    if (body.getStatus() == ReturnCode.SUCCESS_CODE){
                        if (data.getIsLike() == 1) {
                            data.setIsLike(0);
                        } else {
                            data.setIsLike(1);
                        }
                        mPalAdapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onError(Response<PalBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }
    /**
     * 点赞或者取消点赞
     * @param activeId
     */
    private void giveLike(String activeId, int isLikeCom, int position) {
        // Sends the praise request for the row id; the local state changes only after a success
        // status, using the isLikeCom value captured at tap time.
        userService.priseUserActive(activeId, new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean body = response.body();
                if (body!=null){
                    if (body.getStatus() == ReturnCode.SUCCESS_CODE){
                        PalBean.RowsBean rowBean= mPalAdapter.getData().get(position);
                        int likeNum = rowBean.getLikeNum();
                        // Example: with isLikeCom 1 and likeNum 5 the row becomes 0 and 4; with
                        // isLikeCom 0 and likeNum 5 it becomes 1 and 6. A count of 0 is not
                        // decremented further.
                        if (isLikeCom == 1){
                            rowBean.setIsLikeCom(0);
                            if (rowBean.getLikeNum()!=0){
                                rowBean.setLikeNum(likeNum-1);
                            }

                        }else {
                            rowBean.setIsLikeCom(1);
                            rowBean.setLikeNum(likeNum+1);
                        }
                        mPalAdapter.notifyItemChanged(position,rowBean);
                        mPalAdapter.notifyDataSetChanged();
                        LogUtils.d(body.getMessage());
                    }
                }

            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });

    }
    //用户举报
    private void userReport(String reason, PalBean.RowsBean bean) {
        // Sends the reported user's id and nickname, the reason, and the current user's nickname
        // and id, then shows the server message in a toast.
        HttpParams params = new HttpParams();
        params.put("toUserId", bean.getUser());//被举报人id
        params.put("toUserName", bean.getNickName());//被举报人名称
        params.put("reason", reason);
        params.put("userName", SPUtils.getUser().getNickName());//举报人名称
        params.put("userId", SPUtils.getUserId());//举报人id
        userService.userReport(params,new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean body = response.body();
                showToast(body.getMessage());
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }
}
