/*
 * Shows a list of media paths in one item layout and switches on the type given at construction.
 * Types 1, 2 and 4 show an image, 3 shows a video cover with a play icon, and any other type
 * leaves the item untouched. Images load blurred unless an exception applies.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.SPUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomePageDataNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int type = 0;
    /**
     * When true, images load unblurred whatever the stored setting says.
     */
    private boolean selfPhotos = false;

    public HomePageDataNewAdapter(int layoutResId, List<String> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public HomePageDataNewAdapter(List<String> data, int type) {
        super(R.layout.item_home_page_new, data);
        this.type = type;
    }

    public HomePageDataNewAdapter(List<String> data, int type, boolean selfPhotos) {
        super(R.layout.item_home_page_new, data);
        this.type = type;
        this.selfPhotos = selfPhotos;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        switch (type) {
            case 1:
            case 2:
            case 4:
                holder.setVisible(R.id.iv_home_page_data_new, true);
                holder.setGone(R.id.iv_home_page_new_play, true);

                // A clear image loads when SPUtils.getAllowShow() is true, selfPhotos is set or
                // the type is 4. Otherwise loadBlurImage is called with the argument 30.
                if (SPUtils.getAllowShow() || selfPhotos || type == 4) {
                    GlideUtils.loadImage(getContext(), item, holder.getView(R.id.iv_home_page_data_new));
                } else {
                    GlideUtils.loadBlurImage(getContext(), item, holder.getView(R.id.iv_home_page_data_new), 30);
                }
                break;
            case 3:
                // setGone with false makes the image view visible so it can hold the cover.
                holder.setGone(R.id.iv_home_page_data_new, false);
                holder.setVisible(R.id.iv_home_page_new_play, true);
                GlideUtils.loadCover(getContext(), item, holder.findView(R.id.iv_home_page_data_new));
                break;
        }
    }
}
