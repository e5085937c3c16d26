/*
 * Shows a paged list fetched from ACCESS_BY_TYPE with type VISIT_THEY, plus a headline with the
 * total count. A load-more listener advances pageNum and calls loadData again, and a failed
 * request rolls pageNum back so the same page is retried. VIP status is read from SPUtils at the
 * moment of use: a tap opens the profile for VIP users and shows a popup otherwise, and onResume
 * shows the flLike overlay only for non-VIP users.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.torletor.yuebei.ui.adapter.LikeAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.HomeBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.widget.dialog.PopupLikeMe;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LikeMeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_like_me_num)
    TextView tvLikeNum;
    @BindView(R.id.fl_like)
    FrameLayout flLike;

    private LikeAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * total holds the count from the latest successful response; it drives both the end-of-list
     * check and the headline.
     */
    private int total = 0;
    /**
     * This value is sent as the "type" parameter of every page request.
     */
    public static final Integer VISIT_THEY = 1;

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        mAdapter = new LikeAdapter(null, 2);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);

        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int postion) {
                // The position indexes the adapter's data list directly; the cast relies on
                // loadData adding only HomeBean rows.
                HomeBean.RowsBean rowsBean = (HomeBean.RowsBean) mAdapter.getData().get(postion);
                if (SPUtils.getIsVip()) {
                    IntentUtil.toHomeSubActivity(LikeMeActivity.this, rowsBean.getId());
                } else {
                    // Non-VIP users only see the avatar and are pointed to the VIP page
                    PopupLikeMe popupRewind = new PopupLikeMe(LikeMeActivity.this);
                    popupRewind
                            .setIcon(rowsBean.getIcon())
                            .setOnClicklistener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    IntentUtil.toVipActivity(LikeMeActivity.this);
                                }
                            })
                            .showPopupWindow();
                }

            }
        });
        // Load-more is not triggered when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // pageNum is advanced before the request is sent, and the failure paths step it back.
            pageNum++;
            loadData();
        });
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking in onResume refreshes the overlay after returning from the VIP page.
        if (!SPUtils.getIsVip()) {
            flLike.setVisibility(View.VISIBLE);
        } else {
            flLike.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_vip)
    @Override
    public void initClickEvent(android.view.View view) {
        // Only btn_vip is bound here, so the view id is not checked.
        IntentUtil.toVipActivity(this);
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum, new boolean[0]);
        params.put("pageSize", pageSize, new boolean[0]);
        params.put("type", VISIT_THEY.intValue(), new boolean[0]);
        OkGo.<HomeBean>post(ConstUrl.ACCESS_BY_TYPE)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<HomeBean>(this, HomeBean.class) {

                    @Override
                    public void onSuccess(Response<HomeBean> response) {
                        super.onSuccess(response);
                        HomeBean homeBean = response.body();
                        if (homeBean != null && homeBean.getStatus() == ReturnCode.SUCCESS_CODE) {

                            if (homeBean.getRows() != null) {
                                // Rows are always appended, including page 1; the list starts
                                // empty because pageNum begins at 1 and nothing else fills the
                                // adapter.
                                mAdapter.addData(homeBean.getRows());
                                total = homeBean.getCount();

                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                mAdapter.notifyDataSetChanged();
                            }

                            // This check runs even when rows are null, and then it uses the
                            // previous total. For example, with count 25 and pageSize 10, page 2
                            // gives 25 <= 20, which is false, and page 3 gives 25 <= 30, which is
                            // true, so load-more ends there.
                            if (total <= pageNum * pageSize) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // App.userIsMan picks one of two fixed templates, and total is
                            // inserted into it.
                            if (App.userIsMan) {
                                tvLikeNum.setText(String.format("%s位小姐姐对你感兴趣", total));
                            } else {
                                tvLikeNum.setText(String.format("%s位小哥哥对你感兴趣", total));
                            }

                        } else {
                            // A response whose status is not success shows the response message
                            // and undoes the page increment without going below 1. Marking
                            // load-more as failed lets the user retry the same page.
                            showToast(response.message());
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<HomeBean> response) {
                        // A transport error follows the same rollback as a failed status, so
                        // pageNum and the load-more state stay consistent.
                        super.onError(response);
                        showToast(response.message());
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_like_me;
    }


}
