package com.torletor.yuebei.rongclound.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.adapter.ConversationListAdapterEx;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.activity.qjr.LikeMeActivity;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.entity.MsgAllBean;
import com.torletor.yuebei.utils.StringUtils;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Conversation list with two header entries (visitors and system) above the list, using
 * ConversationListAdapterEx for rows.
 */
public class CustomConversationListFragment extends ConversationListFragment {
    @BindView(R.id.fl_message_msg)
    FrameLayout mMsgLayout;
    @BindView(R.id.tv_message_visit_content)
    TextView mVisitContent;
    @BindView(R.id.fl_message_sys)
    FrameLayout mSysLayout;
    @BindView(R.id.tv_message_sys_content)
    TextView mSysContent;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must follow super.onViewCreated so the header views exist. setUri needs the
        // fragment to be attached.
        ButterKnife.bind(this, view);
        setUri();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The visitor header is refetched on every resume.
        getSysData();

    }

    @OnClick({R.id.fl_message_msg, R.id.fl_message_sys, R.id.rc_status_bar})
    public void initClickEvent(View view) {
        switch (view.getId()) {
            case R.id.fl_message_msg: {
                startActivity(new Intent(getContext(), LikeMeActivity.class));
                break;
            }
            case R.id.fl_message_sys: {
                IntentUtil.toContactUsActivity(getActivity());
                break;
            }
            case R.id.rc_status_bar: {
                // Tapping the connection status bar calls cacheConnectIM. Both outcomes are
                // ignored here.
                IMManager.getInstance().cacheConnectIM(new IMManager.LoginStatusCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            }
            default:
        }
    }

    @Override
    public void onUnreadCountChanged() {
        super.onUnreadCountChanged();
        // Only PRIVATE conversations count toward the unread badge. The cast assumes a
        // MainActivity host; with any other host the exception is caught and only printed.
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                try {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).updateUnreadLabel(count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }

    private void setUri() {
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon().appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号非聚合
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置应用内公众服务号非聚合
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                .build();
        // Only the conversation types listed in this URI are configured; SYSTEM is the only
        // aggregated one.
        setUri(uri);
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapterEx(context);
    }

    private void getSysData() {
        OkGo.<MsgAllBean>post(ConstUrl.MSG_ALL)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<MsgAllBean>(MsgAllBean.class) {

                    @Override
                    public void onSuccess(Response<MsgAllBean> response) {
                        MsgAllBean msgAllBean = response.body();
                        // Any failure leaves the previous visitor text unchanged.
                        if (msgAllBean != null && msgAllBean.getStatus() == ReturnCode.SUCCESS_CODE && msgAllBean.getData() != null) {
                            MsgAllBean.DataBean data = msgAllBean.getData();
                            // A missing distance falls back to "未知". When App.location is empty,
                            // "未知" is shown whatever the distance, so regexDistance only runs once
                            // a location exists.
                            String distance = StringUtils.isEmpty(data.getDistance()) ? "未知" : data.getDistance();
                            mVisitContent.setText(String.format("距离你%s的TA最近查看过你呦~", !StringUtils.isEmpty(App.location) ? StringUtils.regexDistance(distance) : "未知"));
                        }

                    }

                });


    }
}
