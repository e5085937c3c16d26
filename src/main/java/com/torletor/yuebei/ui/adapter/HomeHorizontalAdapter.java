/*
 * Fills one horizontal home card per row from HomeBean rows. It sets the avatar, nickname, online
 * and chat labels, a VIP badge, a label line joining age, career and tags, an address line and a
 * photo count. The label and address lines fall back to fixed text when a field is empty.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.entity.HomeBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomeHorizontalAdapter extends BaseQuickAdapter<HomeBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public HomeHorizontalAdapter(List<HomeBean.RowsBean> data) {
        super(R.layout.item_home_qjr_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.RowsBean item) {
        GlideUtils.loadImage(getContext(), item.getIcon(), holder.getView(R.id.item_iv_home_icon));
        holder.setText(R.id.item_tv_home_name, item.getNickName());
        Label.getBusyStatus(holder.getView(R.id.item_tv_home_line), item.getIsLine());
        Label.getChatStatus(holder.getView(R.id.item_tv_home_auth), item.getChatStatus());
        // The VIP badge stays hidden (GONE) for every value except exactly 1.
        holder.setGone(R.id.item_iv_home_vip, item.getIsVip() != 1);
        String career = item.getCareer();
        String career1 = StringUtils.isEmpty(career) ? "·保密" : "·" + career;
        String yaoshi = item.getLabels();
        String yaoshi2 =  StringUtils.isEmpty(yaoshi) ? "" : "·" + yaoshi;
        // Joins age, career and labels with "·". For example, age 22, an empty career and labels
        // "A" give "22岁·保密·A".
        holder.setText(R.id.item_tv_home_label,StringUtils.doNullStr0(item.getAge()) + "岁" + career1+yaoshi2);
        // Distance appears only when both App.location and the row's distance are non-empty;
        // otherwise "未知" is used, as it is for an empty hometown.
        holder.setText(R.id.item_tv_home_address, (StringUtils.isEmpty(item.getHometown()) ? "未知" : item.getHometown()) + " · " + ((App.location.isEmpty() || StringUtils.isEmpty(item.getDistance())) ? "未知" : StringUtils.regexDistance(item.getDistance())));

        // A count of zero or below makes the number INVISIBLE, so it still takes layout space.
        if (item.getPhotosNum() > 0) {
            holder.setVisible(R.id.item_tv_home_photos_num, true);
            holder.setText(R.id.item_tv_home_photos_num, StringUtils.doNullStr0(item.getPhotosNum()));
        } else {
            holder.setVisible(R.id.item_tv_home_photos_num, false);
        }
    }
}
