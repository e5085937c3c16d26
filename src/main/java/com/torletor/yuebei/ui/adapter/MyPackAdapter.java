/*
 * Binds each pack item into the item_home_gift layout: its icon loaded square when non-null, the
 * name from getLetter, and the count shown as "x " plus getNum.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.MyPackBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MyPackAdapter extends BaseQuickAdapter<MyPackBean.RowsBean, BaseViewHolder> {

    public MyPackAdapter(List<MyPackBean.RowsBean> data) {
        super(R.layout.item_home_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPackBean.RowsBean item) {
        if (item.getIcon() != null) {
            ImageView ivIcon = helper.findView(R.id.iv_gift_icon);
            GlideUtils.loadImage(getContext(),  item.getIcon(), ivIcon);
        }
        helper.setText(R.id.tv_gift_name, StringUtils.doNullStr(item.getLetter()));
        // Only the count goes through StringUtils.doNullStr, so the "x " prefix always appears.
        helper.setText(R.id.tv_gift_numb,  "x " +StringUtils.doNullStr( item.getNum()));
    }
}
