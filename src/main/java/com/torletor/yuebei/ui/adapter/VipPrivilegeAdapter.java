/*
 * Binds a list of VIP privileges, each row showing an icon, a title and a content text from its
 * item. getIcon must return a drawable resource id, because it goes to setImageResource.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.VipPrivilege;

import java.util.List;

public class VipPrivilegeAdapter extends BaseQuickAdapter<VipPrivilege, BaseViewHolder> {
    public VipPrivilegeAdapter(List<VipPrivilege> data) {
        super(R.layout.item_vip_privilege, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPrivilege item) {
        helper.setImageResource(R.id.item_iv_icon, item.getIcon());
        helper.setText(R.id.item_tv_title, item.getTitle());
        helper.setText(R.id.item_tv_content, item.getContent());
    }
}
