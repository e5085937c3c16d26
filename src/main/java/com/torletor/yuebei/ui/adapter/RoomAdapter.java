/*
 * Shows each chat-room entry as a row with its name as the title and its room id in a second text
 * field.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.ChatRoomBean;

import java.util.List;

public class RoomAdapter extends BaseQuickAdapter<ChatRoomBean.DataBean, BaseViewHolder> {

    public RoomAdapter(List<ChatRoomBean.DataBean> data) {
        super(R.layout.item_room, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatRoomBean.DataBean dataBean) {
        holder.setText(R.id.item_tv_room_title, dataBean.getName());
        // No count is bound here; the second field always shows the room id as returned by the
        // bean.
        holder.setText(R.id.item_tv_room_hot, dataBean.getChatRoomId() );
    }
}
