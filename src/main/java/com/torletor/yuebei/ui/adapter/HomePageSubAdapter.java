/*
 * Shows a strip of images and marks one selected position with a background view. refreshItem
 * moves the mark and redraws only the rows involved.
 */
package com.torletor.yuebei.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomePageSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means nothing has been selected yet.
     */
    private int selectedPos = -1;
    private int oldPos = -1;

    public HomePageSubAdapter(List<String> data) {
        super(R.layout.item_home_page_img, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideUtils.loadImage(getContext(), item, holder.findView(R.id.iv_home_page_sub));
        View iv_home_page_sub_bg = holder.getView(R.id.iv_home_page_sub_bg);
        // The background shows only on the row whose position equals selectedPos.
        if (selectedPos == holder.getPosition()) {
            iv_home_page_sub_bg.setVisibility(View.VISIBLE);
        } else {
            iv_home_page_sub_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Notifies the previous and new positions; going from 2 to 5 redraws rows 2 and 5. On the
     * first call oldPos stays -1, so only the new row is redrawn.
     */
    public void refreshItem(int selectedPos) {
        if (this.selectedPos != -1) {
            oldPos = this.selectedPos;
        }
        this.selectedPos = selectedPos;
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
        notifyItemChanged(this.selectedPos);
    }
}
