/*
 * Shows a filterable, paged feed of posts with a banner above it. setViewData wires the title-bar
 * filter popup, pull-to-refresh, load-more and item clicks. Each of these resets or changes the
 * shared pageNum and then calls loadData. The gender, homeTown and sortWay fields hold the current
 * filter and are sent with every page request. A successful like toggles the like state and count
 * in the row locally, then redraws that row. queryBanner hides the banner and shows it again only
 * once the server returns rows, and it is called again when the fragment becomes visible while the
 * banner is still hidden.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.DynamicDetailActivity;
import com.torletor.yuebei.ui.activity.FeedBackActivity;
import com.torletor.yuebei.ui.activity.NewActiveActivity;
import com.torletor.yuebei.ui.activity.WebViewJsActivity;
import com.torletor.yuebei.ui.adapter.DynamicAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.BannerBean;
import com.torletor.yuebei.ui.entity.DynamicBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.dialog.LocationFilterPopup;
import com.torletor.yuebei.widget.dialog.PopupCommon;
import com.torletor.yuebei.widget.dialog.PopupDynamicJB;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class DynamicFragment extends BaseFragment{

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    private DynamicAdapter mAdapter;
    /**
     * One-based page last asked for. Every filter change and every refresh resets it to 1,
     * load-more raises it, and a failed load-more lowers it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Created lazily on the first filter click and then reused, so the popup keeps its own state
     * between openings.
     */
    LocationFilterPopup filterPopup = null;
    UserService userService = new UserServiceImpl();
    TabService tabService = new TabServiceImpl();

    /**
     * Empty strings until the user confirms the filter popup. They are sent as-is, so the first
     * load asks for the feed with empty filters.
     */
    String gender = "";
    String homeTown = "";
    String sortWay = "";

    @Override
    public void setViewData(View view) {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 4 opens the filter popup. Other actions are ignored.
                if(action == 4){
                    if(filterPopup == null){
                        filterPopup = new LocationFilterPopup(getActivity());
                    }
                    // The popup is given App.location every time it opens, so it shows the
                    // location current at that moment.
                    filterPopup.setLocation(App.location)
                            .setClickCallback(new LocationFilterPopup.ClickCallback() {
                                @Override
                                public void confirm(String adress, String gender, String sortWay) {
                                    DynamicFragment.this.gender = gender;
                                    DynamicFragment.this.homeTown = adress;
                                    DynamicFragment.this.sortWay = sortWay;
                                    // A new filter changes the result set, so paging restarts at
                                    // page 1 and loadData replaces the list.
                                    pageNum = 1;
                                    loadData();
                                }
                            }).showPopupWindow();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            loadData();
        });

        queryBanner();

        // The adapter starts with a null list. getData() is still read as a list later, for
        // example its size in onFragmentVisibleChange.
        mAdapter = new DynamicAdapter(null);
                mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerview.setNestedScrollingEnabled(true);
                mRecyclerview.setAdapter(mAdapter);
                mAdapter.setEmptyView(R.layout.layout_empty_null);
        //上拉加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            loadData();
        });

        // Only these three child views send clicks to the child listener below. Taps elsewhere on
        // a row go to the item click listener.
        mAdapter.addChildClickViewIds(R.id.tv_dynamic_times,R.id.tv_dynamic_chat,R.id.iv_dynamic_more);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row at the clicked position is read once and shared by the like, comment and
                // report branches.
                DynamicBean.RowsBean data = (DynamicBean.RowsBean)mAdapter.getItem(position);
                if(view.getId() == R.id.tv_dynamic_times){//点赞
                    giveLike(position,data);
                }
                //如果禁止评论  则不允许进入详情
                if(view.getId() == R.id.tv_dynamic_chat && App.userIsMan && data.getNoComment() != 1){
                    // Non-VIP users get a popup that leads to the VIP screen instead of the detail
                    // screen.
                    if(SPUtils.getIsVip()) {
                        startActivity(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("data", (Serializable)mAdapter.getData().get(position)));
                    }else {
                        new PopupCommon(getActivity())
                                .setIcon(data.getUserInfo().getIcon())
                                .setTitle("开通会员后才可以发布评论")
                                .setTips("会员无限制评论他人动态哦!")
                                .setConfirmlistener("开通会员,解锁更多权益", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentUtil.toVipActivity(getActivity());
                                    }
                                }).showPopupWindow();
                    }
                }

                if(view.getId() == R.id.iv_dynamic_more){//更多操作 举报
                    new PopupDynamicJB(getActivity())
                            .setOnClicklistener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reporting opens the feedback screen with the post author's
                                    // user id as "toUserId".
                                    startActivity(new Intent(getContext(), FeedBackActivity.class).putExtra("toUserId",data.getUser()));
                                }
                            }).showPopupWindow(view);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A plain row tap opens the detail screen for any user, with no gender, VIP or
                // comment checks.
                startActivity(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("data", (Serializable)mAdapter.getData().get(position)));
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadData();
        // The first showing both loads the feed and calls IntentUtil.toGrilAuthActivity.
        IntentUtil.toGrilAuthActivity(getActivity());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible){
            // Reloads only when a user id is stored and the list is still empty, so returning to a
            // filled feed does not refetch it.
            if(!StringUtils.isEmpty(SPUtils.getUserId()) && mAdapter.getData().size() == 0){
                loadData();
            }
            // A GONE banner means the last banner request returned nothing or has not finished
            // yet, so the request is sent again.
            if(banner.getVisibility() == View.GONE){
                queryBanner();
            }
        }
    }

    //---------------------------------------点击事件----------------------------------
    @Override
    @OnClick({R.id.iv_publish})
    public void initClickEvent(View view){
        Intent intent = new Intent(getContext(), NewActiveActivity.class);
        intent.putExtra("NEW_ACTIVE_TYPE", 1);
        startActivity(intent);
    }

    //---------------------------------------数据部分----------------------------------
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("gender",gender);
        params.put("hometown",homeTown);
        params.put("sortWay",sortWay);

        tabService.queryDynamic(params, new DialogCallback<DynamicBean>(getActivity(),DynamicBean.class) {
            @Override
            public void onSuccess(Response<DynamicBean> response) {
                DynamicBean body = response.body();
                if(null != body && body.getRows() != null && body.getRows().size() > 0){
                    if(pageNum == 1){
                        mAdapter.setList(body.getRows());
                    }else{
                        mAdapter.addData(body.getRows());
                    }
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    // Ends paging once the count is covered: with a page size of 10 and a count of
                    // 25, page 3 gives 30 >= 25.
                    if(Integer.valueOf(body.getCount()) <= pageNum * pageSize){
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }else {
                    // A null body or an empty row list ends paging. On page 1 the list is cleared.
                    if(pageNum == 1){
                        mAdapter.setList(new ArrayList<>());
                    }
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<DynamicBean> response) {
                super.onError(response);
                // A failed page 1 leaves the list and counter unchanged. A failed later page steps
                // the counter back, so the next load-more asks for the same page again.
                if(pageNum > 1){
                    pageNum--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after success or error, so the refresh spinner stops either way.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 动态点赞相关 1-点赞，0-取消
     */
    private void giveLike(int position, DynamicBean.RowsBean data) {
        // The like state is captured before the request, so on success the row is toggled from the
        // state it had when tapped.
        int isLike = data.getIsLike();
        userService.priseUserActive(data.getId(), new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean body = response.body();
                if(null != body && body.getStatus() == ReturnCode.SUCCESS_CODE){
                    int likeNum = data.getLikeNum();
                    // The same call both likes and unlikes. For example, isLike 1 with likeNum 5
                    // becomes 0 and 4, and a count of 0 is never decremented.
                    if (isLike == 1) {
                        data.setIsLike(0);
                        if (data.getLikeNum() != 0) {
                            data.setLikeNum(likeNum - 1);
                        }
                    } else {
                        data.setIsLike(1);
                        data.setLikeNum(likeNum + 1);
                    }
                    // Only this row is redrawn, using the values just changed in the row object.
                    mAdapter.notifyItemChanged(position);

                }
            }
        });
    }

    /**
     * 举报
     * @param reason
     * @param bean
     */
    private void userReport(String reason, DynamicBean.RowsBean bean) {
        HttpParams params = new HttpParams();
        params.put("toUserId",bean.getUser());
        params.put("reason",reason);
        // The reporter's nickname comes from the stored user object returned by SPUtils.getUser().
        params.put("userName",SPUtils.getUser().getNickName());
        params.put("userId",SPUtils.getUserId());

        userService.userReport(params, new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean body = response.body();
                // The server message is shown as-is, whether the report succeeds or fails.
                showToast(body.getMessage());
            }
            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }


    private void queryBanner() {
        // The banner is hidden first and shown again only by initBanner, so a failed or empty
        // response leaves it hidden.
        banner.setVisibility(View.GONE);
        //动态页面FRAGMENT_ID=2
        tabService.queryBanner(2, new JsonCallback<BannerBean>(BannerBean.class) {
            @Override
            public void onSuccess(Response<BannerBean> response) {
                BannerBean body = response.body();
                if(null != body && body.getRows() != null && body.getRows().size() > 0){
                    // initBanner touches views, so it is posted to the UI thread through
                    // ThreadManager.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            initBanner(body.getRows());
                        }
                    });
                }
            }
        });
    }

    private void initBanner(List<BannerBean.RowsBean> rows) {
        // Images are added one per row in row order, so a clicked banner position indexes the same
        // element of rows.
        List<String> images = new ArrayList<>();
        for(BannerBean.RowsBean bean: rows){
            images.add(bean.getMsgImg());
        }
        if(images.size() > 0){
            banner.setVisibility(View.VISIBLE);
            banner.setData(images,null);
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    GlideUtils.loadImage(getActivity(), model, itemView);
                }
            });
            banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    // Only rows with a non-empty msgAbstract open a link. That value is passed to
                    // WebViewJsActivity as "loadUrl".
                    if(!StringUtils.isEmpty(rows.get(position).getMsgAbstract())){
                        Intent intent = new Intent(getActivity(), WebViewJsActivity.class);
                        intent.putExtra("loadUrl",rows.get(position).getMsgAbstract());
                        startActivity(intent);
                    }
                }
            });
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
}
