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


    /**
     * The layout comes from the caller and must contain every id bound in convert.
     */
    public MsgLikeAdapter(int layoutResId, List<MsgLikeBean.DataBean.FanssBean> list) {
        super(layoutResId, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgLikeBean.DataBean.FanssBean item) {
        // Shows the prefix string followed by the time.
        helper.setText(R.id.tv_msg_like_time, getContext().getString(R.string.str_like_you) + StringUtils.doNullStr(item.getTime()));
        if (item.getUserInfo() != null) {
            // The name is set only when the icon is also non-null, so a user without an icon gets
            // no name.
            if (item.getUserInfo().getIcon() != null) {
                ImageView imageView = helper.getView(R.id.iv_msg_like_head);
                GlideUtils.loadCircleImage(getContext(), item.getUserInfo().getIcon(), imageView);
                helper.setText(R.id.tv_msg_like_name, StringUtils.doNullStr(item.getUserInfo().getUser()));
            }
        }
    }


}
