/*
 * Each row is built in code from plain views and bound straight from a Conversation, rather than
 * inflated from the kit's item layout as IMKit's adapter does.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static io.rong.imkit.utilities.RongUtils.dip2px;

/**
 * Stand-in for IMKit's ConversationListAdapter: one row a conversation: portrait and name (from the user info
 * provider), the latest message's summary (its provider's getContentSummary), its time and the unread count.
 */
public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<Conversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        conversations.clear();
    }

    public void addCollection(Collection<Conversation> items) {
        conversations.addAll(items);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    private static class Holder {
        AsyncImageView portrait;
        TextView title, summary, time, unread;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        Holder h = new Holder();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dip2px(12), dip2px(10), dip2px(12), dip2px(10));
        row.addView(h.portrait = new AsyncImageView(context), new LinearLayout.LayoutParams(dip2px(48), dip2px(48)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dip2px(10), 0, dip2px(10), 0);
        texts.addView(h.title = new TextView(context));
        h.title.setTextColor(Color.BLACK);
        texts.addView(h.summary = new TextView(context));
        h.summary.setSingleLine();
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        side.addView(h.time = new TextView(context));
        side.addView(h.unread = new TextView(context));
        h.unread.setTextColor(Color.WHITE);
        h.unread.setBackgroundColor(Color.RED);
        h.unread.setPadding(dip2px(5), 0, dip2px(5), 0);
        row.addView(side);
        row.setTag(h);
        return row;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, Conversation conversation) {
        Holder h = (Holder) v.getTag();
        UserInfo user = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
        h.title.setText(user != null && user.getName() != null ? user.getName() : conversation.getTargetId());
        h.portrait.setImageDrawable(null);
        if (user != null && user.getPortraitUri() != null) h.portrait.setResource(user.getPortraitUri());
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(conversation.getLatestMessage().getClass());
        CharSequence summary = provider == null ? null : provider.getContentSummary(mContext, conversation.getLatestMessage());
        h.summary.setText(summary != null ? summary : "[" + conversation.getObjectName() + "]");
        long t = conversation.getSentTime();
        h.time.setText(new SimpleDateFormat(DateUtils.isToday(t) ? "HH:mm" : "MM-dd", Locale.getDefault()).format(new Date(t)));
        int unread = conversation.getUnreadMessageCount();
        h.unread.setText(String.valueOf(unread));
        h.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
