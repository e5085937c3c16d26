/*
 * Binds gift records into item_msg_gift_record, loading the gift icon and building a single
 * sentence from sender, receiver, count and letter, with both names coloured red. Implements
 * LoadMoreModule for paging.
 */
package com.torletor.yuebei.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.GiftRecordBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class GiftRecordAdapter extends BaseQuickAdapter<GiftRecordBean.RowsBean, BaseViewHolder>
        implements LoadMoreModule {

    public GiftRecordAdapter(List<GiftRecordBean.RowsBean> data) {
        super(R.layout.item_msg_gift_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordBean.RowsBean item) {
        ImageView imageView = helper.getView(R.id.giftIv);
        GlideUtils.loadImage(getContext(), item.getIcon(), imageView);
        // The sentence is sender + send text + receiver + count + unit text + letter, joined in
        // that order with no extra spaces.
        SpannableString msp = new SpannableString(new StringBuffer().append(item.getUserName()).append(getContext().getString(R.string.str_gift_record_send)).append(item.getToUserName()).append(item.getNum()).append(getContext().getString(R.string.str_gift_record_dw)).append(item.getLetter()).toString());
        // Span offsets are measured from the doNullStr forms of the names; the first red span
        // covers 0 to beginPos, the sender's name.
        int beginPos = StringUtils.doNullStr(item.getUserName()).length();
        int endPos = StringUtils.doNullStr(item.getToUserName()).length();
        msp.setSpan(new ForegroundColorSpan(Color.RED), 0, beginPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second red span starts two characters after the sender's name and runs for the
        // receiver name's length. For sender "Ann" (3) and receiver "Bo" (2), characters 0–3 and
        // 5–7 are coloured.
        msp.setSpan(new ForegroundColorSpan(Color.RED), beginPos + 2, beginPos + 2 + endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.rc_name, msp);
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
