/*
 * Fills the same row fields as the horizontal card, but in the land layout. It adds icons driven
 * by chat status, photo count and the openWechat flag. Each icon is set in both branches, so a
 * reused holder never keeps the previous row's icons.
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

public class HomeLandAdapter extends BaseQuickAdapter<HomeBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public HomeLandAdapter(List<HomeBean.RowsBean> data) {
        super(R.layout.item_home_qjr_land, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.RowsBean item) {
        GlideUtils.loadImage(getContext(), item.getIcon(), holder.getView(R.id.item_iv_home_icon));
        holder.setText(R.id.item_tv_home_name, item.getNickName());
        // Read once and used both for the chat label and for the iv_zr icon below.
        int chatStatus = item.getChatStatus();
        Label.getBusyStatus(holder.getView(R.id.item_tv_home_line), item.getIsLine());//在线状态
        Label.getChatStatus(holder.getView(R.id.item_tv_home_auth), chatStatus);//认证状态
        holder.setGone(R.id.item_iv_home_vip, item.getIsVip() != 1);
        String career = item.getCareer();
        String career1 = StringUtils.isEmpty(career) ? "·保密" : "·" + career;
        String yaoshi = item.getLabels();
        String yaoshi2 =  StringUtils.isEmpty(yaoshi) ? "" : "·" + yaoshi;
        // For example, age 30, career "X" and empty labels give "30岁·X".
        holder.setText(R.id.item_tv_home_label, StringUtils.doNullStr0(item.getAge()) + "岁" + career1+yaoshi2);
        // Distance text needs both App.location and the row's distance to be non-empty; otherwise
        // "未知" is used.
        holder.setText(R.id.item_tv_home_address, (StringUtils.isEmpty(item.getHometown()) ? "未知" : item.getHometown()) + " · " + ((App.location.isEmpty() || StringUtils.isEmpty(item.getDistance())) ? "未知" : StringUtils.regexDistance(item.getDistance())));

        // Any positive chat status shows the icon; zero or below removes it from layout.
        if (chatStatus > 0) {
            holder.setVisible(R.id.iv_zr, true);
        } else {
            holder.setGone( R.id.iv_zr, true);
        }

        // With no photos, iv_xc becomes GONE but the count only becomes INVISIBLE, so the count
        // keeps its space.
        if (item.getPhotosNum() > 0) {
            holder.setVisible(R.id.iv_xc, true);
            holder.setVisible(R.id.item_tv_home_photos_num, true);
            holder.setText(R.id.item_tv_home_photos_num, StringUtils.doNullStr0(item.getPhotosNum()));
        } else {
            holder.setGone( R.id.iv_xc, true);
            holder.setVisible(R.id.item_tv_home_photos_num, false);
        }

        // Only the value 1 shows iv_wx; any other value makes it INVISIBLE.
        if (item.getOpenWechat() == 1) {
            holder.setVisible( R.id.iv_wx, true);
        } else {
            holder.setVisible( R.id.iv_wx, false);
        }
    }
}
