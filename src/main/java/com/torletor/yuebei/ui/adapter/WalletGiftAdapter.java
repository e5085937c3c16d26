/*
 * Shows wallet gift entries in the item_home_gift layout, with the icon, the gift name and a
 * quantity label prefixed with "x ".
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.WalletBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class WalletGiftAdapter extends BaseQuickAdapter<WalletBean.DataBean.GiftListBean, BaseViewHolder> {

    public WalletGiftAdapter(List<WalletBean.DataBean.GiftListBean> data) {
        super(R.layout.item_home_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean.DataBean.GiftListBean item) {
        // When the icon is null no load happens, so the ImageView keeps whatever drawable it
        // already held.
        if (item.getIcon() != null){
            GlideUtils.loadImage(getContext(),item.getIcon(), (ImageView) helper.findView(R.id.iv_gift_icon));
        }
        helper.setText(R.id.tv_gift_name, StringUtils.doNullStr(item.getGift_name()));
        // The quantity label is "x " followed by the count text, so a count of 3 reads "x 3".
        helper.setText(R.id.tv_gift_numb,"x "+StringUtils.doNullStr(item.getGift_num()));
    }
}
