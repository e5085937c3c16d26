/*
 * Binds each visitor row into the item_msg_visit layout for a list that supports load-more paging,
 * showing the visitor's name, a localized prefix joined to the visit time, and the avatar cropped
 * to a circle.
 */
package com.torletor.yuebei.ui.adapter;

import android.graphics.BlurMaskFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.VisitBean;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * 访客
 */
public class VisitMeAdapter extends BaseQuickAdapter<VisitBean.RowsBean, BaseViewHolder> implements
        LoadMoreModule {
    /**
     * The given list becomes the adapter's backing data, and every row uses the same
     * item_msg_visit layout.
     */
    public VisitMeAdapter(List<VisitBean.RowsBean> data) {
        super(R.layout.item_msg_visit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitBean.RowsBean item) {
        helper.setText(R.id.tv_msg_visit_name, item.getName());
        // The time label is the message_visit_tip string with the raw time appended directly, with
        // no separator added here.
        helper.setText(R.id.tv_msg_visit_time, getContext().getString(R.string.message_visit_tip) + item.getTime());
        // The view is cast to ImageView, so iv_msg_head in the layout must be an ImageView or
        // binding throws ClassCastException.
        GlideUtils.loadCircleImage(getContext(),item.getIcon(),(ImageView) helper.getView(R.id.iv_msg_head));
    }

    private SpannableString getTextBlur(String content) {
        SpannableString spannableString = new SpannableString(content);
        MaskFilterSpan maskFilterSpan = new MaskFilterSpan(new BlurMaskFilter(50f, BlurMaskFilter.Blur.NORMAL));
        spannableString.setSpan(maskFilterSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
