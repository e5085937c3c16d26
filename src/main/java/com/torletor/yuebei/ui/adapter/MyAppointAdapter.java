/*
 * Binds each appointment row from the list it was given into item_my_appoint. Each row gets a
 * round avatar, the user name, a gender icon, a busy label filled by Label.getBusyStatus, the
 * creation time behind a fixed prefix, and a status badge whose text and tint come from the status
 * code. LoadMoreModule lets the list page in more rows.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.MyAppointBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MyAppointAdapter extends BaseQuickAdapter<MyAppointBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public MyAppointAdapter(List<MyAppointBean.RowsBean> data) {
        super(R.layout.item_my_appoint, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppointBean.RowsBean item) {
        // A null icon skips the image load entirely, while the name and time go through
        // StringUtils.doNullStr.
        if (item.getIcon() != null) {
            ImageView ivIcon = helper.findView(R.id.item_iv_appoint_icon);
            GlideUtils.loadCircleImage(getContext(), item.getIcon(), ivIcon);
        }
        helper.setText(R.id.item_tv_appoint_name, StringUtils.doNullStr(item.getUserName()));
        // Only gender 1 shows the man icon; every other value, 0 included, shows the woman icon.
        if (item.getGender() == 1) {
            helper.setImageResource(R.id.item_iv_appoint_sex, R.drawable.ic_rc_voip_man);
        } else {
            helper.setImageResource(R.id.item_iv_appoint_sex, R.drawable.ic_rc_voip_woman);
        }

        TextView tvBusy = helper.getView(R.id.item_tv_appoint_line);
        Label.getBusyStatus(tvBusy, item.getBusinessStatus());
        helper.setText(R.id.item_tv_appoint_time, new StringBuffer().append(getContext().getString(R.string.str_appoint_time)).append(StringUtils.doNullStr(item.getCreateTime())).toString());
        TextView tvStatus = helper.getView(R.id.item_tv_appoint_status);
        // Status 0, 1 and 2 each set a label and a background tint (green, orange, dark gray); any
        // other code sets neither.
        if (item.getStatus() == 0) {
            tvStatus.setText(getContext().getString(R.string.str_appoint_ing));
            tvStatus.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.green));
        } else if (item.getStatus() == 1) {
            tvStatus.setText(getContext().getString(R.string.str_appoint_end));
            tvStatus.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.orange));
        } else if (item.getStatus() == 2) {
            tvStatus.setText(getContext().getString(R.string.str_appoint_expriy));
            tvStatus.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.darkgray));
        }
    }
}
