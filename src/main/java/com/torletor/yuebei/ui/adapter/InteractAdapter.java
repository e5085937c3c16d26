/*
 * Shows each interaction row's icon as a circular image in an item_interact layout, with convert
 * as the only binding step.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.InteractBean;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class InteractAdapter extends BaseQuickAdapter<InteractBean.RowsBean, BaseViewHolder> {
    private int clickId;

    public InteractAdapter(List<InteractBean.RowsBean> list) {
        super(R.layout.item_interact, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, InteractBean.RowsBean item) {
        // Only the icon is bound, and no text field of the row is touched.
        ImageView imageView = helper.getView(R.id.item_iv_interact);
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), imageView);
    }
}
