/*
 * Binds one gift entry per row: the icon through Glide, the name, and a count shown as "x " plus
 * the number, for example "x 3".
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomeGiftAdapter extends BaseQuickAdapter<UserDataBean.DataBean.GiftListBean, BaseViewHolder> {

    public HomeGiftAdapter(List<UserDataBean.DataBean.GiftListBean> data) {
        super(R.layout.item_home_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDataBean.DataBean.GiftListBean item) {
        // No image is loaded when the icon is null.
        if (item.getIcon() != null) {
            GlideUtils.loadImage(getContext(), item.getIcon(), holder.findView(R.id.iv_gift_icon));
        }
        holder.setText(R.id.tv_gift_name, StringUtils.doNullStr(item.getGift_name()));
        holder.setText(R.id.tv_gift_numb, "x " + StringUtils.doNullStr(item.getGift_num()));
    }

}
