package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import static io.rong.imkit.utilities.RongUtils.dip2px;
import static io.rong.imkit.utilities.RongUtils.withAppId;

/**
 * Stand-in for IMKit's ConversationFragment: the conversation named by the activity intent's data
 * (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..): its messages in rc_list (inside rc_layout_msg_list), each drawn
 * by the item provider registered for its content, above the {@link RongExtension} input bar (rc_extension).
 * Views are built in code and take the app's ids of the same names; the app's own slots of this screen (ll_chat with
 * iv_chat_close and btn_chat_video, fl_chat_gift) are included. While shown, its messages are marked read.
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {
    private Uri uri;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private final List<Message> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private ListView list;
    private boolean rated;
    private final Consumer<Object> refresher = event -> refresh();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uri = requireActivity().getIntent().getData();
        if (uri != null && uri.getLastPathSegment() != null) {
            targetId = uri.getQueryParameter("targetId");
            conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = requireContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = withAppId(new LinearLayout(c), "ll_chat");
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView close = withAppId(new ImageView(c), "iv_chat_close");
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        top.addView(close, new LinearLayout.LayoutParams(dip2px(40), dip2px(40)));
        top.addView(withAppId(new Button(c), "btn_chat_video"));
        root.addView(top);
        FrameLayout msgList = withAppId(new FrameLayout(c), "rc_layout_msg_list");
        list = withAppId(new ListView(c), "rc_list");
        list.setDivider(null);
        list.setAdapter(adapter = new MessageAdapter());
        msgList.addView(list);
        root.addView(msgList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(withAppId(new FrameLayout(c), "fl_chat_gift"));
        RongExtension extension = withAppId(new RongExtension(c), "rc_extension");
        extension.setFragment(this);
        extension.setExtensionClickListener(this);
        if (conversationType != null) extension.setConversation(conversationType, targetId);
        root.addView(extension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongContext.getInstance().getEventBus().register(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        RongContext.getInstance().getEventBus().unregister(refresher);
        super.onPause();
    }

    private void refresh() {
        if (conversationType == null) return;
        // The stub shows only the latest 100 messages and reloads all of them on every bus event.
        // IMKit's conversation list loads older history as the user scrolls up.
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> latest) {
                messages.clear();
                for (int i = latest.size() - 1; i >= 0; i--) messages.add(latest.get(i));
                adapter.notifyDataSetChanged();
                list.setSelection(messages.size() - 1);
                if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    public Uri getUri() {
        return uri;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    /** Sends the typed text as a TextMessage. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || conversationType == null) return;
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    /** Sends a failed message again. */
    public void onResendItemClick(Message message) {
        RongIM.getInstance().sendMessage(message, null, null, null);
    }

    public void onWarningDialog(String msg) {
        new AlertDialog.Builder(requireContext()).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Announcements (customer service) do not exist here; a subclass may show one. */
    public void onShowAnnounceView(String title, String content) {
    }

    /** Asked to rate the partner of the conversation (dialogId: the latest message's id); a subclass shows the rating. */
    public void onShowStarAndTabletDialog(String dialogId) {
    }

    /**
     * The host's back key: once both sides have written in the conversation, leaving first asks for a rating
     * ({@link #onShowStarAndTabletDialog}, once a screen) and returns true, so that the host stays until the
     * rating is done; else false.
     */
    public boolean onBackPressed() {
        boolean sent = false, received = false;
        for (Message m : messages) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) received = true;
            else if (m.getSentStatus() == Message.SentStatus.SENT) sent = true;
        }
        if (!sent || !received || rated) return false;
        rated = true;
        onShowStarAndTabletDialog(messages.get(messages.size() - 1).getUId());
        return true;
    }

    /** Whether a long press offers "more" (multi-select); this kit has no long-press menu. */
    public boolean showMoreClickItem() {
        return false;
    }

    /** One row a message: the sender's portrait, the provider's view and, for sent messages, the sending / resend state. */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Context c = parent.getContext();
            Message m = messages.get(position);
            UIMessage ui = UIMessage.obtain(m);
            boolean send = m.getMessageDirection() == Message.MessageDirection.SEND;
            LinearLayout row = new LinearLayout(c);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dip2px(8), dip2px(6), dip2px(8), dip2px(6));
            IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(m.getContent().getClass());
            View body;
            if (provider != null) {
                body = provider.newView(c, row);
                provider.bindView(body, position, m.getContent(), ui);
                body.setOnClickListener(v -> provider.onItemClick(v, position, m.getContent(), ui));
            } else {
                TextView t = new TextView(c);
                t.setText("[" + m.getObjectName() + "]");
                body = t;
            }
            FrameLayout holder = new FrameLayout(c);
            holder.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    send ? Gravity.END : Gravity.START));
            LinearLayout.LayoutParams rest = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            AsyncImageView portrait = new AsyncImageView(c);
            UserInfo user = RongContext.getInstance().getUserInfoFromCache(m.getSenderUserId());
            if (user != null && user.getPortraitUri() != null) portrait.setResource(user.getPortraitUri());
            LinearLayout.LayoutParams portraitSize = new LinearLayout.LayoutParams(dip2px(40), dip2px(40));
            if (send) {
                row.addView(holder, rest);
                ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
                if (m.getSentStatus() == Message.SentStatus.FAILED) {
                    Button resend = new Button(c);
                    resend.setText("!");
                    resend.setOnClickListener(v -> onResendItemClick(m));
                    row.addView(resend);
                } else if (m.getSentStatus() == Message.SentStatus.SENDING && (tag == null || tag.showProgress())) {
                    row.addView(new ProgressBar(c), new LinearLayout.LayoutParams(dip2px(20), dip2px(20)));
                }
                row.addView(portrait, portraitSize);
            } else {
                row.addView(portrait, portraitSize);
                row.addView(holder, rest);
            }
            return row;
        }
    }
}
