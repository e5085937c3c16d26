/*
 * Subclass of the Rong conversation list adapter that adds nothing of its own; the parent class
 * draws every row.
 */
package com.torletor.yuebei.rongclound.ui.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 会话列表的行（头像、昵称、最后一条消息、时间与未读数），由 CustomConversationListFragment 使用。
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }
}
