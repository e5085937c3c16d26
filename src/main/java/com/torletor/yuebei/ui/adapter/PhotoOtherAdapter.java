/*
 * Binds each PhotosBean into the shared item_photo row, choosing between a plain and a blurred
 * image load and, for blurred rows, a tinted badge. A row loads plainly only when getCancel() is
 * not 1 and getType() is not 5. Type 4 rows, plain or blurred, get the play icon and a cover load
 * instead of an image load. Every visibility is set on each bind because BaseQuickAdapter reuses
 * row views.
 */
package com.torletor.yuebei.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.PhotosBean;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class PhotoOtherAdapter extends BaseQuickAdapter<PhotosBean, BaseViewHolder> {

    public PhotoOtherAdapter(List<PhotosBean> data) {
        super(R.layout.item_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotosBean photosBean) {
        ImageView ivRead = holder.getView(R.id.iv_read_burn);
        // Hidden first so a recycled row never keeps the label from an earlier item; only one
        // branch below shows it again.
        holder.setGone(R.id.tv_photo_ing, true);
        if (photosBean.getCancel() != 1 && photosBean.getType() != 5) {
            ivRead.setVisibility(View.GONE);
            if (photosBean.getType() == 4) {
                holder.setVisible(R.id.iv_photo_play, true);
                GlideUtils.loadCover(getContext(), photosBean.getUrl(), (ImageView) holder.findView(R.id.iv_photo_content));
            } else {
                holder.setGone(R.id.iv_photo_play, true);
                GlideUtils.loadImage(getContext(), photosBean.getUrl(), (ImageView) holder.findView(R.id.iv_photo_content));
            }
        } else {
            if (photosBean.getType() == 4) {
                holder.setVisible(R.id.iv_photo_play, true);
                // Blur radius 30 is passed to the helper for both cover and image loads.
                GlideUtils.loadBlurCover(getContext(), photosBean.getUrl(), (ImageView) holder.getView(R.id.iv_photo_content), 30);
            } else {
                holder.setGone(R.id.iv_photo_play, true);
                GlideUtils.loadBlurImage(getContext(), photosBean.getUrl(), (ImageView) holder.getView(R.id.iv_photo_content), 30);
            }
            ivRead.setVisibility(View.VISIBLE);
            // For type 5, duration only picks the badge tint: 0 gives the neutral icon color, any
            // other value gives red.
            if (photosBean.getType() == 5) {
                holder.setImageResource(R.id.iv_read_burn, R.drawable.ic_photo_red);
                if (photosBean.getDuration() == 0) {
                    ivRead.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.common_icon_color)));
                } else {
                    ivRead.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.holo_red_light)));
                }
            } else {
                holder.setImageResource(R.id.iv_read_burn, R.drawable.ic_read_burn);
                // For a blurred row that is not type 5, duration 0 also shows the fixed text
                // label. For example, cancel 1, type 1, duration 0 gives the neutral badge plus
                // the label, while duration 30 gives a red badge and no label.
                if (photosBean.getDuration() == 0) {
                    holder.setVisible(R.id.tv_photo_ing, true);
                    holder.setText(R.id.tv_photo_ing, "已焚毁");
                    ivRead.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.common_icon_color)));
                } else {
                    holder.setGone(R.id.tv_photo_ing, true);
                    ivRead.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.holo_red_light)));
                }
            }
        }

        // The status text is never used here. In this library setVisible(false) makes a view
        // invisible rather than gone, so it keeps its space.
        holder.setVisible(R.id.tv_photo_status, false);
    }
}
