/*
 * Shows a list of entries grouped by nationality, fetched as one page of tab info of type 11, with
 * an image banner above it that appears only when banner rows arrive. On first visibility
 * onFragmentFirstVisible builds the RecyclerView, adapter and click handlers, then calls getData;
 * a pull-to-refresh calls getData again. getData starts the banner request (only while no banner
 * is loaded) alongside the list request, so both run at the same time. Banner rows are copied into
 * mBanners on the UI thread, and initBanner builds the banner from them, so mBanners is what the
 * banner's click handler reads. Pull-to-refresh is allowed only while the list is at its top.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.MoreChatActivity;
import com.torletor.yuebei.ui.activity.WebViewJsActivity;
import com.torletor.yuebei.ui.adapter.CenterFindAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.BannerBean;
import com.torletor.yuebei.ui.entity.CenterFindBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class CenterFindFragment extends BaseFragment {

    @BindView(R.id.refresh_video_orders)
    CustomSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_video_orders)
    RecyclerView mRecyclerView;
    private CenterFindAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.fl_banner)
    FrameLayout frameLayout;

    /**
     * Holds the banner rows in display order; a click at banner position i reads mBanners.get(i),
     * and while it is non-empty queryBanner sends no request.
     */
    List<BannerBean.RowsBean> mBanners = new ArrayList<BannerBean.RowsBean>();
    TabService tabService = new TabServiceImpl();

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        // Each pull reloads the list; the banner is requested again only if the last attempt gave
        // no rows.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_orders;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The layout manager is created once and reused if this method runs again, instead of
        // building a new one each time.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; the empty view set next stays visible until getData
        // supplies rows, or when the reply has none.
        mRecyclerView.setAdapter(mAdapter = new CenterFindAdapter(null));
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Starts at 0 so an empty list keeps refresh enabled.
                int firstChildTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    //第一个可见的控件在什么位置
                    View firstChild = recyclerView.getChildAt(0);
//            确定什么时候启用
                    firstChildTop = firstChild.getTop();
                }
                // Refresh is enabled only when the topmost laid-out child starts at or below the
                // list's top edge: a top of -40 px after scrolling disables it, and 0 enables it.
                // Child 0 is the first attached view, not necessarily item 0.
                mRefreshLayout.setEnabled(firstChildTop >= 0);
            }
        });
        // Only taps on these three child ids reach the listener below; other taps in a row are not
        // delivered to it.
        mAdapter.addChildClickViewIds(R.id.item_tv_center_find_more,
                R.id.item_fl_center_find1, R.id.item_fl_center_find2);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's data, and the cast expects every row to be a
                // CenterFindBean.RowsBean.
                CenterFindBean.RowsBean bean = (CenterFindBean.RowsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_fl_center_find1:
                        try {
                            // The first card opens the sub-page for nested row 0; a null list or
                            // missing row throws, and the catch only prints it, so the tap does
                            // nothing.
                            String id = bean.getRows().get(0).getId();
                            IntentUtil.toHomeSubActivity(getActivity(),id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.item_fl_center_find2:
                        try {
                            // The second card uses nested row 1; for a group with a single nested
                            // row, get(1) throws IndexOutOfBoundsException, which is caught and
                            // printed.
                            String id = bean.getRows().get(1).getId();
                            IntentUtil.toHomeSubActivity(getActivity(),id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.item_tv_center_find_more:
                        // Opens the full list for this nationality, passing the localized country
                        // name from Label.getCountry as the title and the raw nationality value as
                        // the filter.
                        startActivity(new Intent(getActivity(), MoreChatActivity.class)
                                .putExtra("title", Label.getCountry(getActivity(), bean.getNationality()))
                                .putExtra("nationality", bean.getNationality()));
                        break;
                }
            }
        });

        // First load; later loads come only from pull-to-refresh.
        getData();
    }

    /**
     * Requests one page of up to 1000 rows of type 11 with no further paging, after first starting
     * the banner request.
     */
    private void getData() {
        queryBanner();
        HttpParams params = new HttpParams();
        params.put("pageNum", 1);
        params.put("pageSize", 1000);
        params.put("type", 11);
        tabService.queryTabInfo(params, new DialogCallback<CenterFindBean>(getActivity(), CenterFindBean.class) {

            @Override
            public void onSuccess(Response<CenterFindBean> response) {
                super.onSuccess(response);
                // setList replaces the whole list, so a refresh shows the new reply instead of
                // adding to the old rows.
                mAdapter.setList(response.body().getRows());
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after success or error, so the refresh spinner stops in both
                // cases.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void queryBanner() {
        // While no banner is loaded, the banner area is hidden during the request; an empty or
        // failed reply leaves it hidden and mBanners empty, so the next refresh tries again.
        if (mBanners == null || mBanners.size() == 0) {
            frameLayout.setVisibility(View.GONE);
            tabService.queryBanner(1,
                    new JsonCallback<BannerBean>(BannerBean.class) {
                        @Override
                        public void onSuccess(Response<BannerBean> response) {
                            BannerBean bannerBean = response.body();
                            // Only a reply with at least one row updates the banner.
                            if (bannerBean != null && bannerBean.getRows() != null && bannerBean.getRows().size() > 0) {
                                // Views and mBanners are changed inside a task posted through
                                // ThreadManager.runOnUIThread.
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing first makes mBanners match this reply exactly,
                                        // which keeps click positions in step with the images.
                                        mBanners.clear();
                                        frameLayout.setVisibility(View.VISIBLE);
                                        mBanners.addAll(bannerBean.getRows());
                                        initBanner();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Builds one image URL per banner row in the same order as mBanners, so banner index i maps
     * back to mBanners.get(i).
     */
    private void initBanner() {
        List<String> mBannerList = new ArrayList<>();
        for (BannerBean.RowsBean model : mBanners) {
            mBannerList.add(model.getMsgImg());
        }
        // The second argument is null, so no tip texts are passed with the images.
        banner.setData(mBannerList, null);
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each page loads its image URL into the page's ImageView through GlideUtils.
                GlideUtils.loadImage(getActivity(), model, itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The row's msgAbstract is used as the URL for WebViewJsActivity; when it is
                // empty, the click does nothing.
                if (!StringUtils.isEmpty(mBanners.get(position).getMsgAbstract())) {
                    Intent intent = new Intent(getActivity(), WebViewJsActivity.class);
                    intent.putExtra("loadUrl", mBanners.get(position).getMsgAbstract());
                    startActivity(intent);

                }
            }
        });

    }

}
