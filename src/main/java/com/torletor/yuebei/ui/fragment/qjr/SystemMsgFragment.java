/*
 * Shows one list row per category parsed into SystemMsgBean. setViewData builds the adapter and
 * wires up clicks and pull-to-refresh. The first time the fragment becomes visible, it triggers
 * loadData, which posts to the category endpoint and replaces the whole list on success. The
 * refresh listener and the first load both go through the same loadData. loadData relies on
 * mAdapter and mRefreshLayout already being set when it runs.
 */
package com.torletor.yuebei.ui.fragment.qjr;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.activity.MsgSysActivity;
import com.torletor.yuebei.ui.adapter.SystemMsgAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.SystemMsgBean;

/**
 * 消息页第二个标签：系统消息的分类，点开看这一类的通知（MsgSysActivity）。第一次可见时加载，下拉刷新。
 */
public class SystemMsgFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SystemMsgAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    public void setViewData(View view) {
        // Starts with no data, so the empty layout shows until the first successful load replaces
        // the list.
        mAdapter = new SystemMsgAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // position indexes the adapter's current list, so the row is read at click time rather
            // than captured when the list was set.
            SystemMsgBean.RowsBean bean = mAdapter.getData().get(position);
            startActivity(new Intent(getContext(), MsgSysActivity.class)
                    .putExtra("type", bean.getType()).putExtra("title", bean.getTitle()));
        });
        mRefreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadData();
    }

    private void loadData() {
        // NO_CACHE sends every call to the server, so a pull-to-refresh never shows cached
        // categories.
        OkGo.<SystemMsgBean>post(ConstUrl.SYSTEM_MSG_TYPE)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<SystemMsgBean>(SystemMsgBean.class) {
                    @Override
                    public void onSuccess(Response<SystemMsgBean> response) {
                        SystemMsgBean bean = response.body();
                        // If the status differs from SUCCESS_CODE, the old list is kept and only
                        // the server's message is shown. If the body is missing, the HTTP response
                        // message is shown instead.
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            mAdapter.setList(bean.getRows());
                        } else {
                            showToast(bean == null ? response.message() : bean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the refresh spinner
                        // always stops, even when the request or parsing fails.
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
