/*
 * Lists users from one unpaged POST to the like-and-fans endpoint, and a tap on a row opens that
 * user through IntentUtil. initData sets up the back action, the list and its empty view, then
 * calls getData once. When the status equals SUCCESS_CODE, the fanss list replaces the adapter
 * data; any other status, or a request error, shows the response message as a toast.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.MsgLikeAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.MsgLikeBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MsgLikeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.rv_msg_like)
    RecyclerView mRecyclerView;
    private MsgLikeAdapter mAdapter;
    /**
     * Starts empty and is handed to the adapter, so the empty layout set below shows until data
     * arrives.
     */
    private List<MsgLikeBean.DataBean.FanssBean> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_like;
    }

    @Override
    protected void initData() {

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }

        });

        mAdapter = new MsgLikeAdapter(R.layout.item_msg_like, mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MsgLikeBean.DataBean.FanssBean item = ((MsgLikeAdapter) adapter).getData().get(position);
                // The id comes from the item's nested user info, so a row without user info fails
                // here.
                IntentUtil.toHomeSubActivity(MsgLikeActivity.this, item.getUserInfo().getId());
            }
        });
        getData();

    }

    private void getData() {
        PostRequest<MsgLikeBean> request = OkGo.<MsgLikeBean>post(ConstUrl.COM_QUERY_LIKE_AND_FANS)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new DialogCallback<MsgLikeBean>(this, MsgLikeBean.class) {
            @Override
            public void onSuccess(Response<MsgLikeBean> response) {
                super.onSuccess(response);
                MsgLikeBean body = response.body();
                if (body != null && body.getStatus() == ReturnCode.SUCCESS_CODE) {
                    // A null fanss list leaves the rows already shown in place.
                    if (body.getData().getFanss() != null) {
                        mAdapter.setList(body.getData().getFanss());
                    }
                } else {
                    // A missing body or a non-success status does not change the list; it only
                    // shows the message.
                    showToast(response.message());
                }
            }

            @Override
            public void onError(Response<MsgLikeBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }


}
