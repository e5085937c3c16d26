/*
 * Binds plain URL strings into image cells whose behaviour depends on the mode code given at
 * construction. Codes 2001 to 2004 show a delete button and never blur. Other codes blur the image
 * when SPUtils.getAllowShow() is false. Codes 2002, 2003, 2004 and 2012 show the play icon and
 * load a cover, which is never blurred.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.SPUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class PhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The one-argument constructor leaves this at 1, which falls into the blur-if-not-allowed
     * branch.
     */
    private int mType = 1;

    public PhotosAdapter(int layoutResId, List<String> data, int type) {
        super(layoutResId, data);
        this.mType = type;
    }

    public PhotosAdapter(List<String> data) {
        super(R.layout.item_photos, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String photosBean) {
        boolean isNeedBlur = false;
        if (mType == 2002
                || mType == 2001
                || mType == 2003
                || mType == 2004) {
            holder.setVisible(R.id.btn_photo_del, true);
            isNeedBlur = false;
        } else {
            isNeedBlur = !SPUtils.getAllowShow();
            holder.setGone(R.id.btn_photo_del, true);
        }
        // This set differs from the one above. 2001 shows delete but loads a plain image, and 2012
        // hides delete but still loads an unblurred cover, so the blur flag computed for it is not
        // used.
        if (mType == 2002
                || mType == 2012
                || mType == 2003
                || mType == 2004) {
            holder.setVisible(R.id.iv_photo_play, true);
            GlideUtils.loadCover(getContext(), photosBean, (ImageView) holder.findView(R.id.iv_photo_content));
        } else {
            holder.setGone(R.id.iv_photo_play, true);
            if (isNeedBlur) {
                GlideUtils.loadBlurImage(getContext(), photosBean, holder.findView(R.id.iv_photo_content), 30);
            } else {
                GlideUtils.loadImage(getContext(), photosBean, holder.findView(R.id.iv_photo_content));
            }
        }
    }
}
