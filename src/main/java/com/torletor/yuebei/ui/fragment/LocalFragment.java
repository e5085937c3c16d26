/*
 * Lists users near the saved location city, page by page, with pull-to-refresh and a voice preview
 * for each user. setViewData wires the adapter, the load-more and refresh listeners and the item
 * clicks. The first time the fragment is shown, a pull, getNewData and each load-more all go
 * through getData, which posts the page number, page size and city, then replaces or appends rows.
 * The pageNum field is shared by these callers and is stepped back when a later page fails. One
 * MediaPlayer, kept together with the URL it last loaded, plays the previews; it is paused in
 * onPause and released in onDestroy.
 */
package com.torletor.yuebei.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.HomeAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.UserBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalFragment extends BaseFragment {

    @BindView(R.id.rv_local)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_local)
    SwipeRefreshLayout mRefreshLayout;

    private HomeAdapter homeAdapter;
    /**
     * Handed to the adapter at start; getData later points this field at each response's rows.
     */
    private List<UserBean.RowsBean> userList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;

    private String city;
    /**
     * URL of the voice last loaded into mMediaPlayer; because it starts empty, the first tap on
     * any voice always loads it.
     */
    private String mVoice = "";
    private MediaPlayer mMediaPlayer;

    @Override
    public void setViewData(View view) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new HomeAdapter(userList, 1);
        mRecyclerView.setAdapter(homeAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        homeAdapter.setEmptyView(R.layout.layout_empty_null);

        homeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is raised before the request, so a failure can step it back by one.
                getData(++pageNum);
            }
        });
        // Load-more is not offered when the first page does not fill the screen.
        homeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1, which onSuccess puts in place of the list.
                pageNum = 1;
                getData(pageNum);
            }
        });

        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped user's page using the row's id.
                UserBean.RowsBean data = (UserBean.RowsBean)adapter.getData().get(position);
                IntentUtil.toHomeSubActivity(getActivity(),data.getId());
            }
        });

        homeAdapter.addChildClickViewIds(R.id.ll_home_user_voice);
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_home_user_voice){
                    UserBean.RowsBean userBean = (UserBean.RowsBean)adapter.getData().get(position);
                    // A row without a voice URL ignores the tap.
                    if (userBean.getVoice() != null){
                        mediaPlayerReady(userBean.getVoice());
                    }
                }
            }
        });
    }

    /**
     * 试听
     */
    private void mediaPlayerReady(String netVoice) {
        // Tapping the voice that is already loaded toggles pause and start. A different URL
        // releases the old player and plays the new one from the beginning once prepareAsync has
        // readied it.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        if (netVoice.equals(mVoice)){
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.pause();
            }else {
                mMediaPlayer.start();
            }
        }else {
            try {
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(getContext(), Uri.parse(netVoice));
                // start runs only when asynchronous preparation finishes, so the click handler
                // does not wait for the network.
                mMediaPlayer.setOnPreparedListener(mp -> mp.start());
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // On a bad source the remembered URL is cleared, so the next tap on the same voice
                // tries to load it again.
                netVoice = "";
            }
        }
        mVoice = netVoice;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getData(pageNum);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is only paused here and kept, so the same voice can resume on its next tap.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null){
            mMediaPlayer.release();
        }
    }

    /**
     * Reloads from page 1, whose rows replace the list.
     */
    public void getNewData() {
        pageNum = 1;
        getData(pageNum);
    }

    /**
     * 获取数据
     */
    private void getData(int pageNum) {
        HttpParams httpParams = new HttpParams();
        // The parameter shadows the field, so the request and the page check in onSuccess use the
        // page asked for here, not any later value of the field.
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);

        // The city is read from stored preferences on each call, so a new location takes effect on
        // the next load.
        httpParams.put("location", StringUtils.doNullStr(SPUtils.get("LOCATION_CITY", "")));

        OkGo.<UserBean>post(ConstUrl.USER_HOME_CITY)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<UserBean>(UserBean.class) {
                    @Override
                    public void onSuccess(Response<UserBean> response) {

                        UserBean bean = response.body();

                        if (bean != null) {
                            if (bean.getStatus() == ReturnCode.SUCCESS_CODE) {

                                userList = bean.getRows();
                                // Page 1 replaces the list, whether a pull or a new location
                                // asked for it; later pages append.
                                if (pageNum == 1) {
                                    homeAdapter.setList(userList);
                                } else {
                                    homeAdapter.addData(userList);
                                }

                                homeAdapter.getLoadMoreModule().loadMoreComplete();

                                // With total 25 and pageSize 10, page 2 gives 25 > 20 and more
                                // remain; page 3 gives 25 <= 30 and load-more ends.
                                if (bean.getTotal() <= pageNum * pageSize) {
                                    homeAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                showToast(StringUtils.doNullStr(bean.getMessage()));
                                // Stepping back makes the next load-more request the page that
                                // failed again; page 1 is never lowered to 0.
                                if (LocalFragment.this.pageNum > 1) {
                                    LocalFragment.this.pageNum--;
                                }
                                homeAdapter.getLoadMoreModule().loadMoreFail();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        if (LocalFragment.this.pageNum > 1) {
                            LocalFragment.this.pageNum--;
                        }
                        homeAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish stops the refresh spinner after success and failure alike.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local;
    }
}
