/*
 * Binds each Message in the in-call chat list to a single TextView row, choosing the text and
 * colour by message kind.
 */
package com.torletor.yuebei.rongclound.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;

import io.rong.gift.message.GiftMessage;
import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 通话中的聊天列表：文字与礼物消息显示为“昵称: 内容”，余额提示（objectName 为 BANLANCE，文字在 extra）以黄色显示。
 */
public class CallChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public CallChatAdapter(List<Message> data) {
        super(R.layout.item_call_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // Balance rows return early and skip the sender lookup entirely.
        if ("BANLANCE".equals(item.getObjectName())) {
            helper.setText(R.id.tv_call_chat, item.getExtra());
            helper.setTextColor(R.id.tv_call_chat, Color.YELLOW);
            return;
        }
        // The name comes from the Rong user cache; when the user is not cached or has no name, the
        // sender id is shown instead.
        UserInfo sender = RongContext.getInstance().getUserInfoFromCache(item.getSenderUserId());
        String name = sender != null && sender.getName() != null ? sender.getName() : item.getSenderUserId();
        // Message types other than text and gift show as "name: " with nothing after it.
        String content = "";
        if (item.getContent() instanceof TextMessage) {
            content = ((TextMessage) item.getContent()).getContent();
        } else if (item.getContent() instanceof GiftMessage) {
            content = getContext().getString(R.string.rc_plugins_gift) + " " + ((GiftMessage) item.getContent()).getName();
        }
        helper.setText(R.id.tv_call_chat, name + ": " + content);
        // The colour is reset to white because rows are recycled; a row that once showed a balance
        // tip would otherwise stay yellow.
        helper.setTextColor(R.id.tv_call_chat, Color.WHITE);
    }
}
