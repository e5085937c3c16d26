package com.torletor.yuebei.rongclound.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dormetor.lib_custom_dialog.EnsureCenterDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.ui.activity.ConversationActivity;
import com.torletor.yuebei.rongclound.ui.dialog.EvaluateBottomDialog;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.SPUtils;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Conversation screen on top of the RongIM fragment. Text sends go through a paid-message check,
 * and the top-bar views are exposed to the host activity.
 */
public class ConversationFragmentEx extends ConversationFragment {

    private OnShowAnnounceListener onShowAnnounceListener;
    private RongExtension rongExtension;
    private LinearLayout llChat;
    private ImageView ivWord;
    private ImageView ivPhoto;
    private LinearLayout llInputLayout;
    private ImageView ivCloseAttention;
    private Button btnAttention;
    private ListView listView;
    private FrameLayout flGift;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rongExtension = view.findViewById(R.id.rc_extension);
        llChat = view.findViewById(R.id.ll_chat);
        ivCloseAttention = view.findViewById(R.id.iv_chat_close);
        btnAttention = view.findViewById(R.id.btn_chat_video);
        // The list view is looked up inside the message-list container, not from the root view.
        listView = findViewById(findViewById(view, R.id.rc_layout_msg_list), R.id.rc_list);
        ivWord = view.findViewById(R.id.iv_chat_word);
        ivPhoto = view.findViewById(R.id.iv_rc_photo);
        flGift = view.findViewById(R.id.fl_chat_gift);
        llInputLayout = view.findViewById(R.id.ll_input_layout);
        ivCloseAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llChat.setVisibility(View.GONE);
            }
        });
        return view;
    }

    @Override
    public void onWarningDialog(String msg) {
        Uri uri = getUri();
        // The warning dialog is suppressed for chatroom conversations. This assumes getUri() is
        // non-null and has a last path segment.
        if (!uri.getLastPathSegment().equals(Conversation.ConversationType.CHATROOM.getName())) {
            super.onWarningDialog(msg);
        }
    }

    @Override
    public void onShowAnnounceView(String title, String content) {
        if (onShowAnnounceListener != null) {
            onShowAnnounceListener.onShowAnnounceView(title, content);
        }
    }

    @Override
    public void onShowStarAndTabletDialog(String targetId) {
        showEvaluateDialog(targetId);
    }

    /**
     * Both the plugin and emoticon toggles scroll to the last message.
     */
    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        setMessageListLast();
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        setMessageListLast();
    }

    @Override
    public void onSendToggleClick(View v, final String text) {
        // Whitespace-only text is logged and never sent.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            sendMessage(text);
        } else {
            RLog.e("ConversationFragment", "text content must not be null");
        }
    }

    @Override
    public void onResendItemClick(Message message) {
        // A failed text message is resent through sendMessage. It passes the fee check again and
        // goes out as a new message.
        if (message.getContent() instanceof TextMessage) {
            sendMessage(((TextMessage) message.getContent()).getContent());
        } else {
            super.onResendItemClick(message);
        }
    }

    /**
     * Only when the stored "app.chat+needFee" value is exactly "true" and a user is stored does
     * the text go to MESSAGE_ORDER first. Any other value, including the "false" default, sends it
     * directly.
     */
    public void sendMessage(final String text) {
        String needFee = SPUtils.getDefault("app.chat+needFee", "false");
        if (needFee.equals("true") && SPUtils.getUser() != null) {
            HttpParams params = new HttpParams();
            params.put("message", text);
            params.put("to_userId", getTargetId());
            params.put("flag", 1);
            params.put("language", SPUtils.getDefault("LANGUAGE", "zh"));
            params.put("toLanguage", ConversationActivity.userLanguage);
            OkGo.<COrderBean>post(ConstUrl.MESSAGE_ORDER)
                    .params(params)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new JsonCallback<COrderBean>(COrderBean.class) {
                        @Override
                        public void onSuccess(Response<COrderBean> response) {
                            final COrderBean mCOrderBean = response.body();
                            // On status 200 the result becomes the user's coin count, and the
                            // message text returned by the server is what gets sent, not the typed
                            // text.
                            if (mCOrderBean != null && mCOrderBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                                int result = mCOrderBean.getResult();
                                LoginBean.DataBean user = SPUtils.getUser();
                                user.setCoinNum(result);
                                SPUtils.saveUser(user);
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendText(mCOrderBean.getMessage());
                                    }
                                });
                            } else if (mCOrderBean != null) {
                                // For any other status with a body, the typed text is stored
                                // locally as an outgoing message marked FAILED and posted on the
                                // event bus. The list then shows it as failed, and resending it
                                // runs the check again.
                                TextMessage textMessage = TextMessage.obtain(text);
                                RongIMClient.getInstance().insertOutgoingMessage(getConversationType(), getTargetId(), null, textMessage, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                                    @Override
                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                        message.setSentStatus(Message.SentStatus.FAILED);
                                        RongIMClient.getInstance().setMessageSentStatus(message, null);
                                        RongContext.getInstance().getEventBus().post(message);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                                // Status 301 opens a non-cancelable dialog whose price comes from
                                // "system.config+msg.price", default "10". Its buttons are cancel,
                                // recharge and VIP purchase.
                                if (mCOrderBean.getStatus() == ReturnCode.NOT_BANLANCE) {
                                    new EnsureCenterDialog(getActivity()).builder()
                                            .setTitle(getString(R.string.common_tips))
                                            .setSubTitle(String.format(getString(R.string.str_chat_banlance_no_enough), SPUtils.getDefault("system.config+msg.price", "10")))
                                            .setCancelable(false)
                                            .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setCenterButton(getString(R.string.wallet_center_credit), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            IntentUtil.toRecharge(getActivity());
                                        }
                                    }).setPositiveButton(getString(R.string.members_log_top_buy), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            IntentUtil.toVipActivity(getActivity());
                                        }
                                    }).show();
                                } else if (mCOrderBean.getStatus() == 303) {
                                    // Status 303 opens the VIP page with the flag set. Any other
                                    // status shows the server's message as a toast.
                                    IntentUtil.toVipActivity(getActivity(), true);
                                } else {
                                    Toast.makeText(getActivity(), mCOrderBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // With no body, only a toast is shown and no local message is
                                // stored.
                                Toast.makeText(getActivity(), getString(R.string.rc_network_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            sendText(text);
        }
    }

    private void sendText(String text) {
        TextMessage txtMsg = TextMessage.obtain(text);
        // The pending mention state is taken from RongMentionManager. A "-1" entry marks the whole
        // message as ALL instead of PART.
        MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
        if (mentionedInfo != null) {
            // "-1" in the mentioned list stands for mentioning everyone
            if (mentionedInfo.getMentionedUserIdList().contains("-1")) {
                mentionedInfo.setType(MentionedInfo.MentionedType.ALL);
            } else {
                mentionedInfo.setType(MentionedInfo.MentionedType.PART);
            }
            txtMsg.setMentionedInfo(mentionedInfo);
        }
        io.rong.imlib.model.Message textMessage = io.rong.imlib.model.Message.obtain(getTargetId(), getConversationType(), txtMsg);
        // The message is sent with no push content, no push data and no callback.
        RongIM.getInstance().sendMessage(textMessage, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    /**
     * The scroll happens only while the extension board is collapsed, 100 ms after the toggle.
     * getCount() is used as the position so the last row is targeted.
     */
    private void setMessageListLast() {
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount());
                }
            }, 100);
        }
    }

    /**
     * The targetId argument is the dialog id and fragment tag, while the conversation's own target
     * id goes to setTargetId. Both cancel and submit finish the host activity. getActivity() must
     * be non-null when the dialog is shown.
     */
    private void showEvaluateDialog(String targetId) {
        EvaluateBottomDialog.Builder messageBuilder = new EvaluateBottomDialog.Builder();
        messageBuilder.setTargetId(getTargetId());
        messageBuilder.setDialogId(targetId);
        EvaluateBottomDialog evaluateBottomDialog = messageBuilder.build();
        evaluateBottomDialog.setOnEvaluateListener(new EvaluateBottomDialog.OnEvaluateListener() {
            @Override
            public void onCancel() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onSubmitted() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        evaluateBottomDialog.show(getActivity().getSupportFragmentManager(), targetId);
    }

    public void setOnShowAnnounceBarListener(OnShowAnnounceListener listener) {
        this.onShowAnnounceListener = listener;
    }

    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String title, String content);
    }

    /**
     * These getters return views found in onCreateView and are null before it runs.
     */
    public Button getAttention() {
        return btnAttention;
    }

    public LinearLayout getTopCall() {
        return llChat;
    }

    public ImageView getWord() {
        return ivWord;
    }

    public ImageView getPhoto() {
        return ivPhoto;
    }

    public FrameLayout getGift() {
        return flGift;
    }

    @Override
    public boolean showMoreClickItem() {
        return true;
    }

    /**
     * Requires onCreateView to have run, or btnAttention is null.
     */
    public void setAttentionText(String attentionText) {
        btnAttention.setText(attentionText);
    }

    /**
     * Hides both the top bar and the input layout, leaving only the message list.
     */
    public void hideAllChat() {
        llChat.setVisibility(View.GONE);
        llInputLayout.setVisibility(View.GONE);
    }

}
