/*
 * Binds pageable user cards with an avatar, name, online and chat status labels, a VIP badge, an
 * age/career/labels line, hometown with distance, and a photo count. When type is not 1 and the
 * current user is not VIP, the avatar is blurred and the name goes through StringUtils.hideName.
 * The type is fixed at construction, while VIP status is read from SPUtils on every bind.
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
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class LikeAdapter extends BaseQuickAdapter<HomeBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    private int type;

    public LikeAdapter(List<HomeBean.RowsBean> list, int type) {
        super(R.layout.item_home_qjr_land, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.RowsBean item) {

        // 非 VIP 且 type 不为 1 时模糊头像并隐藏昵称
        if (type == 1 || SPUtils.getIsVip()) {

            GlideUtils.loadImage(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.item_iv_home_icon));
            helper.setText(R.id.item_tv_home_name, item.getNickName());

        } else {
            GlideUtils.loadBlurImage(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.item_iv_home_icon), 30);
            helper.setText(R.id.item_tv_home_name, StringUtils.hideName(item.getNickName()));
        }

        Label.getBusyStatus((TextView) helper.getView(R.id.item_tv_home_line), item.getIsLine());
        Label.getChatStatus((TextView) helper.getView(R.id.item_tv_home_auth), item.getChatStatus());

        // The VIP badge is gone unless the row's isVip is exactly 1.
        helper.setGone(R.id.item_iv_home_vip, item.getIsVip() != 1);
        String career = item.getCareer();
        // A missing career becomes "·保密" and missing labels add nothing. For example, an empty
        // career with labels "x" yields the age followed by "岁·保密·x".
        career = StringUtils.isEmpty(career) ? "·保密" : "·" + career;
        String labels = item.getLabels();
        labels = StringUtils.isEmpty(labels) ? "" : "·" + labels;
        helper.setText(R.id.item_tv_home_label, StringUtils.doNullStr0(item.getAge()) + "岁" + career + labels);

        String location = StringUtils.isEmpty(item.getHometown()) ? "未知" : item.getHometown();
        String distance;
        // Distance shows 未知 when App.location is empty or the row has no distance. Otherwise it is
        // formatted by StringUtils.regexDistance.
        if (App.location.isEmpty() || StringUtils.isEmpty(item.getDistance())) {
            distance = "未知";
        } else {
            distance = StringUtils.regexDistance(item.getDistance());
        }
        helper.setText(R.id.item_tv_home_address, location + " · " + distance);


        // With no photos the count view is set invisible rather than gone, so it keeps its layout
        // space.
        if (item.getPhotosNum() > 0) {
            helper.setVisible(R.id.item_tv_home_photos_num, true);
            helper.setText(R.id.item_tv_home_photos_num, StringUtils.doNullStr0(item.getPhotosNum()));
        } else {
            helper.setVisible(R.id.item_tv_home_photos_num, false);
        }

    }


}
