/*
 * Binds "liked you" notifications: a time line made from str_like_you plus the time, and the
 * liking user's name and circular avatar. The layout id is supplied by the caller rather than
 * fixed here.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.MsgLikeBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MsgLikeAdapter extends BaseQuickAdapter<MsgLikeBean.DataBean.FanssBean, BaseViewHolder> {


    public MsgLikeAdapter(int layoutResId, List<MsgLikeBean.DataBean.FanssBean> list) {
        super(layoutResId, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgLikeBean.DataBean.FanssBean item) {
        // The time is passed through StringUtils.doNullStr before being joined to the prefix
        // string.
        helper.setText(R.id.tv_msg_like_time, getContext().getString(R.string.str_like_you) + StringUtils.doNullStr(item.getTime()));
        ImageView imageView = helper.getView(R.id.iv_msg_like_head);
        if (item.getUserInfo() != null) {
            // The name is always set; the avatar is cleared when the user has no icon.
            helper.setText(R.id.tv_msg_like_name, StringUtils.doNullStr(item.getUserInfo().getUser()));
            if (item.getUserInfo().getIcon() != null) {
                GlideUtils.loadCircleImage(getContext(), item.getUserInfo().getIcon(), imageView);
            } else {
                imageView.setImageDrawable(null);
            }
        } else {
            helper.setText(R.id.tv_msg_like_name, "");
            imageView.setImageDrawable(null);
        }
    }


}
