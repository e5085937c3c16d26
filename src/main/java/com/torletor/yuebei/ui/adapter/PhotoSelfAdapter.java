/*
 * Binds each PhotosBean into item_photo without blur: type 4 rows get the play icon and a cover
 * load, other rows a plain image load. Rows with getCancel() equal to 1 or getType() equal to 5
 * also show a badge and a fixed type label, and a status label reflects getStatus().
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.PhotosBean;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class PhotoSelfAdapter extends BaseQuickAdapter<PhotosBean, BaseViewHolder> {

    public PhotoSelfAdapter(List<PhotosBean> data) {
        super(R.layout.item_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotosBean photosBean) {
        if (photosBean.getType() == 4) {
            holder.setVisible(R.id.iv_photo_play, true);
            GlideUtils.loadCover(getContext(), photosBean.getUrl(), (ImageView) holder.findView(R.id.iv_photo_content));
        } else {
            holder.setGone(R.id.iv_photo_play, true);
            GlideUtils.loadImage(getContext(), photosBean.getUrl(), (ImageView) holder.findView(R.id.iv_photo_content));
        }

        // Same test as in the other photo adapter, but here it only toggles the badge and label;
        // the image itself is never blurred.
        if (photosBean.getCancel() != 1 && photosBean.getType() != 5) {
            holder.setGone(R.id.tv_photo_type, true);
            holder.setGone(R.id.iv_read_burn, true);
        } else {
            holder.setVisible(R.id.tv_photo_type, true);
            holder.setVisible(R.id.iv_read_burn, true);
            // Type 5 takes priority over cancel, so a type 5 row with cancel 1 still gets the pack
            // icon and its label.
            if (photosBean.getType() == 5) {
                holder.setText(R.id.tv_photo_type, "红包照片");
                holder.setImageResource(R.id.iv_read_burn, R.drawable.ic_pack);
            } else {
                holder.setText(R.id.tv_photo_type, "阅后即焚");
                holder.setImageResource(R.id.iv_read_burn, R.drawable.ic_read_burn);
            }
        }

        // Status 0 and 2 each show their own fixed label; any other value, such as 1, hides the
        // label.
        if (photosBean.getStatus() == 0) {
            holder.setVisible(R.id.tv_photo_status, true);
            holder.setText(R.id.tv_photo_status,"审核中");
        } else if (photosBean.getStatus() == 2) {
            holder.setVisible(R.id.tv_photo_status, true);
            holder.setText(R.id.tv_photo_status,"审核失败");
        } else {
            holder.setVisible(R.id.tv_photo_status, false);
        }

    }
}
