/*
 * Lists invited users in item_invite rows with nickname, gender, invitation status and reward.
 * Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more support, so later pages
 * can be appended to the same list.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.InviteListBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteListBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public InviteAdapter(List<InviteListBean.RowsBean> list) {
        super(R.layout.item_invite, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, InviteListBean.RowsBean item) {
        helper.setText(R.id.tv_nickname, StringUtils.doNullStr(item.getNickName()));
        // Only gender 1 maps to 男. Every other value, including 0 or an unknown code, shows 女.
        helper.setText(R.id.tv_gender, item.getGender() == 1 ? "男" : "女");
        helper.setText(R.id.tv_status, StringUtils.doNullStr(item.getInvitationStatus()));
        helper.setText(R.id.tv_reward, StringUtils.doNullStr0(item.getDistributeCome()));
    }


}
