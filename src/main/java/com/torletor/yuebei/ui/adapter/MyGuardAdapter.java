/*
 * Binds each guard row into item_my_guard: a square image (loadImage, not the circle loader) only
 * when the icon is non-null, the user name, and the signature prefixed with "x ".
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.MyGuardBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MyGuardAdapter extends BaseQuickAdapter<MyGuardBean.RowsBean, BaseViewHolder> {

    public MyGuardAdapter(List<MyGuardBean.RowsBean> data) {
        super(R.layout.item_my_guard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGuardBean.RowsBean item) {
        if (item.getIcon() != null) {
            ImageView ivIcon = helper.findView(R.id.item_iv_guard_icon);
            GlideUtils.loadImage(getContext(), item.getIcon(), ivIcon);
        }
        helper.setText(R.id.item_tv_guard_name, StringUtils.doNullStr(item.getUser()));
        // The "x " prefix is always added; only the signature part goes through doNullStr.
        helper.setText(R.id.item_tv_guard_content, "x " + StringUtils.doNullStr(item.getSignature()));
    }
}
