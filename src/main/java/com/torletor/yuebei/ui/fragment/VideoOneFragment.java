/*
 * Shows a vertically paged feed of video rows, fetched page by page from the tab service and
 * filtered by nationality, inside a ViewPager2 with pull-to-refresh. Page 1 is loaded on first
 * visibility, on pull-to-refresh and on a nationality change. Selecting the last loaded row
 * requests the next page while the total reports more rows. getData replaces the list for page 1,
 * appends for later pages, records the total, and steps pageNum back on error. Row child clicks
 * update the captured row bean from network replies and redraw only that item; pageNum, total and
 * currPosition are shared between the page callback and the network callbacks.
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
import com.torletor.yuebei.ui.adapter.VideoOneAdapter;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.VideoLikeBean;
import com.torletor.yuebei.ui.entity.VideoOnewBean;

import java.util.List;

public class VideoOneFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    VideoOneAdapter mAdapter;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    /**
     * Index of the row that playPosition redraws; it moves only when the player's active index
     * differs from the newly selected page.
     */
    int currPosition = 0;
    /**
     * One-based page counter; combined with pageSize and total, it decides whether more rows
     * exist.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;
    TabService tabService = new TabServiceImpl();
    UserService userService = new UserServiceImpl();
    /**
     * Sent as the nationality filter on every request; newInstance and upadteNationality set it.
     */
    String nationality = "";

    public static VideoOneFragment newInstance(String nationality) {
        VideoOneFragment fragment = new VideoOneFragment();
        fragment.nationality = nationality;
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_one;
    }

    @Override
    public void setViewData(View view) {
        // The adapter starts empty; rows arrive only through getData.
        mAdapter = new VideoOneAdapter(null);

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
                // A negative play index is treated as no active playback, so no row is redrawn.
                int index = GSYVideoManager.instance().getPlayPosition();
                if (index >= 0) {
                    String tag = GSYVideoManager.instance().getPlayTag();
                    // The current row is moved and redrawn only when the active player carries
                    // this adapter's tag and a different page was selected.
                    if (tag.equals("VideoOneAdapter") &&
                            position != index) {
                        currPosition = position;
                        playPosition();
                    }
                }
            }
        });


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getData replace the list through setList instead of
                // appending.
                pageNum = 1;
                getData();
            }
        });

        mAdapter.addChildClickViewIds(R.id.item_iv_video_one_icon, R.id.item_iv_video_one_about,
                R.id.item_tv_video_one_parise, R.id.item_tv_video_one_chat, R.id.item_ll_video_one_video);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is captured here so the asynchronous callbacks below update the same
                // row object before redrawing its position.
                VideoOnewBean.RowsBean mData = (VideoOnewBean.RowsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_iv_video_one_icon:
                        IntentUtil.toHomeSubActivity(getActivity(), mData.getUserId());
                        break;
                    case R.id.item_iv_video_one_about:
                        // On success the row is marked as a fan without checking a status in the
                        // reply; the "refresh-about" payload asks the adapter for a partial
                        // redraw.
                        userService.userAbout(mData.getUserId(), mData.getIsLocal(), new JsonCallback<BaseBean>
                                (BaseBean.class) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                BaseBean bean = response.body();
                                mData.setIsFans(1);
                                mAdapter.notifyItemChanged(position, "refresh-about");
                                showToast(bean.getMessage());
                            }
                        });
                        break;
                    case R.id.item_tv_video_one_parise:
                        // The reply's result is stored as the give count and its count as the like
                        // flag; a null body leaves the row unchanged.
                        userService.clickUser("2", String.valueOf(mData.getVideoId()), new
                                JsonCallback<VideoLikeBean>(VideoLikeBean.class) {
                            @Override
                            public void onSuccess(Response<VideoLikeBean> response) {
                                VideoLikeBean bean = response.body();
                                if (bean == null) {
                                    return;
                                }
                                mData.setGiveNum(bean.getResult());
                                mData.setIsLike(bean.getCount());
                                mAdapter.notifyItemChanged(position, "refresh-like");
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
        // The first load waits until the fragment is first visible rather than running when the
        // view is created.
        getData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Becoming visible again redraws the current row.
            playPosition();
        }
    }

    /**
     * Replaces the filter and reloads from page 1, so the shown list is replaced rather than
     * extended.
     */
    public void upadteNationality(String nationality) {
        this.nationality = nationality;
        pageNum = 1;
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The fixed type value is sent with every page request.
        params.put("type", 10);
        params.put("nationality", nationality);
        tabService.queryTabInfo(params, new DialogCallback<VideoOnewBean>(getActivity(), VideoOnewBean.class) {
            @Override
            public void onSuccess(Response<VideoOnewBean> response) {
                VideoOnewBean bean = response.body();
                if (bean == null) {
                    return;
                }
                if (bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                    if (bean.getRows() != null && bean.getRows().size() > 0) {
                        // For example, with pageSize 10, page 1 replaces the list and page 2
                        // appends rows 11 to 20.
                        if (pageNum == 1) {
                            mAdapter.setList(bean.getRows());
                        } else {
                            mAdapter.addData(bean.getRows());
                        }
                        total = bean.getTotal();
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                        // With total 25 and pageSize 10, page 2 gives 25 > 20, so loading stays
                        // open; page 3 gives 25 <= 30, so loading is ended.
                        if (total <= pageNum * pageSize) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A successful reply with no rows also ends loading.
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Response<VideoOnewBean> response) {
                super.onError(response);
                // Rolling the page back means the next attempt requests the same page again; page
                // 1 never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the refresh spinner always stops.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

        });
    }


    public void playPosition() {
        // Returns without effect when called before setViewData or when currPosition lies past the
        // loaded rows.
        List<VideoOnewBean.RowsBean> data = mAdapter != null ? mAdapter.getData() : null;
        if (data != null && data.size() > currPosition) {
            mAdapter.notifyItemChanged(currPosition);
        }
    }
}
