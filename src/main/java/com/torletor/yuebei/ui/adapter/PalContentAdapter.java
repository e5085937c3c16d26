/*
 * Fills each cell of the three-column picture grid that PalAdapter builds for multi-image posts,
 * loading one URL string into iv_pal_content_sub.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * @ClassName: PalContentAdapter
 * @Description: 内容照片适配器
 */
public class PalContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PalContentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView ivContent = helper.getView(R.id.iv_pal_content_sub);

        // Loads with the square loader; no click handler is set on grid cells.
        GlideUtils.loadImage(getContext(),url,ivContent);


    }
}
