/*
 * Lists chat rooms for one label type, given through newInstance and read back in onCreate.
 * loadLiveRoomData sends that label type in an uncached POST on first visibility and again on each
 * pull-to-refresh, and the refresh spinner is stopped when the request ends. The RoomAdapter is
 * built on mRoomList, and tapping a row opens a password dialog for that room.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetor.lib_custom_dialog.EditDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.RoomAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.ChatRoomBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomChildrenFragment extends BaseFragment {

    /**
     * Argument key shared by newInstance and onCreate; both must use the same key.
     */
    private static final String LABEL_TYPE = "labelType";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private RoomAdapter mAdapter;
    private int labelType;
    private List<ChatRoomBean.DataBean> mRoomList;

    /**
     * The list exists from construction, so setViewData can hand it to the adapter before any data
     * loads; Android recreates fragments through this no-argument constructor.
     */
    public ChatRoomChildrenFragment() {
        mRoomList = new ArrayList<>();
    }

    /**
     * Storing labelType in the arguments Bundle keeps it when the system recreates the fragment.
     */
    public static ChatRoomChildrenFragment newInstance(int labelType) {
        ChatRoomChildrenFragment fragment = new ChatRoomChildrenFragment();
        Bundle args = new Bundle();
        args.putInt(LABEL_TYPE, labelType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments labelType stays 0, and 0 is what gets sent to the server.
        if (getArguments() != null) {
            labelType = getArguments().getInt(LABEL_TYPE);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadLiveRoomData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room_children;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLiveRoomData();
            }
        });

        // The adapter wraps mRoomList, so adapter position i is mRoomList index i; the click
        // handler depends on this.
        mRecyclerView.setAdapter(mAdapter = new RoomAdapter(mRoomList));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With setUseEmpty on, the empty-layout placeholder is shown whenever the list has no
        // items.
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mRecyclerView.setNestedScrollingEnabled(true);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Index comes straight from the adapter position, which matches mRoomList as set
                // up above.
                ChatRoomBean.DataBean dataBean = mRoomList.get(i);

                EditDialog editDialog = new EditDialog(getActivity()).builder()
                        .setTitle("请输入密码");
                editDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A blank entry shows the password prompt again as a toast; non-blank text
                        // shows the enter-room toast.
                        if(StringUtils.isEmpty(editDialog.getMsg())){
                            showToast("请输入密码");
                        }else {
                            showToast("进入聊天室");
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        });
    }

    /**
     * 加载聊天室
     */
    private void loadLiveRoomData() {
        HttpParams params1 = new HttpParams();
        params1.put("labelType", labelType);
        // Raw cast to PostRequest so the typed call can be built; labelType is the only parameter.
        PostRequest<ChatRoomBean.DataBean> postRequest = (PostRequest) OkGo.<ChatRoomBean.DataBean>post(ConstUrl.CHAT_ROOM_BY_TYPE).params(params1);
        // NO_CACHE makes every load, including refreshes, go to the network.
        postRequest.cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<ChatRoomBean.DataBean>(getActivity(), ChatRoomBean.DataBean.class) {
            @Override
            public void onSuccess(Response<ChatRoomBean.DataBean> response) {
                ChatRoomBean.DataBean mData = response.body();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check matters because the request can finish after unbind has set the
                // view fields to null.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
