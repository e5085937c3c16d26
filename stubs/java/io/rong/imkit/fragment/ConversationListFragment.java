package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static io.rong.imkit.utilities.RongUtils.appId;


/**
 * Stand-in for IMKit's ConversationListFragment: the conversations of the types named in its URI (all until
 * {@link #setUri} is called), latest first, in rc_list through {@link #onResolveAdapter}'s adapter; a tap opens the
 * conversation. Its views come from the layout rc_fr_conversationlist, which the app gives (as it overrides IMKit's):
 * rc_status_bar (shown while not connected), the app's header and rc_list. Refreshed whenever the stored messages change.
 */
public class ConversationListFragment extends Fragment {
    private Conversation.ConversationType[] types = {};
    private ConversationListAdapter adapter;
    private TextView statusBar;
    private final Consumer<Object> refresher = event -> refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = requireContext();
        View root = inflater.inflate(c.getResources().getIdentifier("rc_fr_conversationlist", "layout", c.getPackageName()), container, false);
        statusBar = root.findViewById(appId(c, "rc_status_bar"));
        ListView list = root.findViewById(appId(c, "rc_list"));
        adapter = onResolveAdapter(c);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = adapter.getItem(position);
            UserInfo user = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
            RongIM.getInstance().startConversation(c, conversation.getConversationType(), conversation.getTargetId(),
                    user != null ? user.getName() : conversation.getTargetId());
        });
        return root;
    }

    /** Shows the conversation types named as query parameters of the URI (their values, aggregation, are not used). */
    public void setUri(Uri uri) {
        List<Conversation.ConversationType> named = new ArrayList<>();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(t.getName()) != null) named.add(t);
        }
        types = named.toArray(new Conversation.ConversationType[0]);
        if (adapter != null) refresh();
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** Called after each refresh of the list. */
    public void onUnreadCountChanged() {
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
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIMClient.getInstance().getCurrentConnectionStatus();
        statusBar.setVisibility(status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED ? View.GONE : View.VISIBLE);
        statusBar.setText(status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING ? "连接中…" : "连接已断开，点击重新连接");
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                adapter.clear();
                adapter.addCollection(conversations);
                adapter.notifyDataSetChanged();
                onUnreadCountChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, types);
    }
}
