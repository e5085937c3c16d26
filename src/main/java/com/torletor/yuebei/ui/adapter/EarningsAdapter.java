/*
 * Binds wallet earnings rows into item_wallet_earnings, splitting each record's creation timestamp
 * into day, month and hour:minute texts and choosing a description by earnings type.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.EarningsBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

public class EarningsAdapter extends BaseQuickAdapter<EarningsBean.RowsBean, BaseViewHolder> {

    public EarningsAdapter(List<EarningsBean.RowsBean> list) {
        super(R.layout.item_wallet_earnings, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, EarningsBean.RowsBean bean) {

        // These defaults stay when there is no timestamp; note that day starts as a single space,
        // not an empty string.
        String month = "";
        String day = " ";
        String time = "";
        if (bean.getCreateTime() != null) {
            // Expects "date time" with the date split by '-' and the time by ':'. For "A-B-C
            // D:E:F", month is B, day is C, and time is "D:E"; the year and seconds are dropped.
            String[] createTime = bean.getCreateTime().split(" ");
            String[] timeMD = createTime[0].split("-");
            String[] timeHM = createTime[1].split(":");
            if (timeHM[0] != null && timeHM[1] != null) {
                time = timeHM[0] + ":" + timeHM[1];
            }
            if (timeMD[1] != null && timeMD[2] != null) {
                month = timeMD[1];
                day = timeMD[2];
            }
        }

        String content = "";
        // Types 1, 2 and 3 each fill their own format string with the other user's name; any other
        // type leaves the content empty.
        switch (bean.getType()) {
            case 1:
                content = String.format(getContext().getString(R.string.str_earning_ds), StringUtils.doNullStr(bean.getToUserName()));
                break;
            case 2:
                content = String.format(getContext().getString(R.string.str_earning_video), StringUtils.doNullStr(bean.getToUserName()));
                break;
            case 3:
                content = String.format(getContext().getString(R.string.str_earning_voice), StringUtils.doNullStr(bean.getToUserName()));
                break;
            default:
                break;
        }
        holder.setText(R.id.tv_wallet_earnings_day, StringUtils.doNullStr(day));
        holder.setText(R.id.tv_wallet_earnings_month, StringUtils.doNullStr(month));
        holder.setText(R.id.tv_wallet_earnings_time, StringUtils.doNullStr(time));
        holder.setText(R.id.tv_wallet_earnings_content, content);
        // The profit is always shown with a leading "+", even when the value is missing.
        holder.setText(R.id.tv_wallet_earnings_money, "+" + StringUtils.doNullStr(bean.getToUserProfit()));

    }
}
