/*
 * Shows a vertical, swipeable feed of video rows loaded page by page from tabService, filtered by
 * a nationality string. setViewData builds the adapter and wires paging, pull-to-refresh and row
 * buttons. getData then fills the list the first time the fragment becomes visible, and again on
 * refresh or on a nationality change. pageNum, pageSize and total are shared by the page-change
 * callback and getData's callback, and together they decide when another page is asked for.
 * currPosition records the selected row, and playPosition rebinds that row when the page changes
 * or the fragment becomes visible.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.VideoTwoAdapter;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.VideoLikeBean;
import com.torletor.yuebei.ui.entity.VideoOnewBean;

import java.util.List;

public class VideoTwoFragment extends BaseFragment {

    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    VideoTwoAdapter mAdapter;
    /**
     * Index of the selected feed row, which playPosition rebinds.
     */
    private int currPosition = 0;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row count reported by the server. It is compared with pageNum * pageSize to tell whether
     * more pages exist.
     */
    private int total = 0;

    TabService tabService=new TabServiceImpl();
    UserService userService=new UserServiceImpl();
    /**
     * Filter sent with every request. It is set by newInstance and replaced by upadteNationality.
     */
    String nationality="";

    public static VideoTwoFragment newInstance(String nationality) {
        VideoTwoFragment videoFragment=new VideoTwoFragment();
        videoFragment.nationality=nationality;
        return videoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_one;
    }

    @Override
    public void setViewData(View view) {

        // The adapter starts with no rows. getData fills it later with setList on page 1 and
        // addData on later pages.
        mAdapter = new VideoTwoAdapter(null);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The last row asks for the next page while the total holds more rows.
                if (position == mAdapter.getData().size() - 1 && total > pageNum * pageSize) {
                    pageNum++;
                    getData();
                }

                // The rebind happens only if the player reports a playing position, its tag is
                // "VideoTwoAdapter", and the newly selected page differs from that position.
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                if (playPosition >= 0) {
                    if ((GSYVideoManager.instance().getPlayTag()).equals("VideoTwoAdapter") && (position != playPosition)) {
                        currPosition = position;
                        playPosition();
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getData replace the whole list instead of appending to
                // it.
                pageNum = 1;
                getData();
            }
        });
        mAdapter.addChildClickViewIds(R.id.item_iv_video_one_icon,
                R.id.item_iv_video_one_about, R.id.item_tv_video_one_parise,
                R.id.item_tv_video_one_chat, R.id.item_ll_video_one_video);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each clicked view acts on the row at the same adapter position.
                VideoOnewBean.RowsBean mData = (VideoOnewBean.RowsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_iv_video_one_icon:
                        IntentUtil.toHomeSubActivity(getActivity(), mData.getUserId());
                        break;
                    case R.id.item_iv_video_one_about:
                        userService.userAbout(mData.getUserId(), mData.getIsLocal(), new JsonCallback<BaseBean>(BaseBean.class) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                BaseBean bean=response.body();
                                // After a successful request the row is marked locally, and only
                                // that item is rebound with the "refresh-about" payload.
                                mData.setIsFans(1);
                                mAdapter.notifyItemChanged(position, "refresh-about");
                                showToast(bean.getMessage());
                            }
                        });
                        break;
                    case R.id.item_tv_video_one_parise:
                        // The response's result goes to giveNum and its count to isLike. The row
                        // is rebound with the "refresh-like" payload only when a body is present.
                        userService.clickUser("2", String.valueOf(mData.getVideoId()), new JsonCallback<VideoLikeBean>(VideoLikeBean.class) {
                            @Override
                            public void onSuccess(Response<VideoLikeBean> response) {
                                VideoLikeBean bean = response.body();
                                if(bean!=null) {
                                    mData.setGiveNum(bean.getResult());
                                    mData.setIsLike(bean.getCount());
                                    mAdapter.notifyItemChanged(position, "refresh-like");
                                }
                            }
                        });
                        break;
                    case R.id.item_tv_video_one_chat:
                        IMManager.getInstance().startChat(getActivity(), mData.getUserId(), mData.getUser());
                        break;
                    case R.id.item_ll_video_one_video:
                        IMManager.getInstance().startVideoCall(getActivity(), mData.getUserId());
                        break;
                }
            }
        });
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // No data is fetched until the fragment is first shown.
        getData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible) {
            playPosition();
        }
    }

    /**
     * Switching the filter restarts at page 1, so the new results replace the current list.
     */
    public void upadteNationality(String nationality){
        this.nationality=nationality;
        pageNum=1;
        getData();
    }

    private void getData(){
        HttpParams params=new HttpParams();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("type",10);
        params.put("nationality",nationality);
        // Rows are applied only when the body is non-null and its status equals
        // ReturnCode.SUCCESS_CODE. Any other status leaves the list and the load-more state as
        // they were.
        tabService.queryTabInfo(params, new DialogCallback<VideoOnewBean>(getActivity() , VideoOnewBean.class) {
            @Override
            public void onSuccess(Response<VideoOnewBean> response) {
                VideoOnewBean bean=response.body();
                if(bean!=null&&bean.getStatus()==ReturnCode.SUCCESS_CODE){
                    if(bean.getRows()!=null&&bean.getRows().size()>0){
                        if(pageNum==1)
                            mAdapter.setList(bean.getRows());
                        else
                            mAdapter.addData(bean.getRows());

                        total=bean.getTotal();

                        mAdapter.getLoadMoreModule().loadMoreComplete();
                        // Example: total 10 with pageNum 1 and pageSize 10 gives 10 <= 10, so
                        // load-more is ended right after the first page.
                        if(total<=(pageNum*pageSize)){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    }else{
                        // Null or empty rows end load-more. On page 1 this clears the rows
                        // that were already shown.
                        if(pageNum==1)
                            mAdapter.setList(null);
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Response<VideoOnewBean> response) {
                super.onError(response);
                // Undoes the increment made before this request, so the same page is asked for
                // again later. The pageNum > 1 guard keeps the value at 1 or above.
                if(pageNum>1)
                    pageNum--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request ends, so the refresh spinner stops after both successful
                // and failed loads.
                if(mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void playPosition() {
        // mAdapter is null until setViewData runs, so an earlier call does nothing. The size check
        // also skips a currPosition that is past the end of the list.
        List<VideoOnewBean.RowsBean> data = mAdapter!=null?mAdapter.getData():null;
        if (data!=null&&data.size() > currPosition) {
            mAdapter.notifyItemChanged(currPosition);
        }
    }

}
