/*
 * Fills each paged task row with a title plus a progress count, a status text, an optional remark,
 * a reward description and a rounded icon. The status comes from comparing progress with the
 * target, and then from getStatus().
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.TaskBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class TaskAdapter extends BaseQuickAdapter<TaskBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public TaskAdapter(List<TaskBean.RowsBean> data) {
        super(R.layout.item_my_task, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskBean.RowsBean bean) {
        StringBuffer sB=new StringBuffer();
        // Builds the title as name(progress/target). For example, a title "Share" with 2 of 5
        // gives "Share(2/5)"; null parts fall back through the StringUtils helpers.
        sB.append(StringUtils.doNullStr(bean.getTitle()))
                .append("(")
                .append(StringUtils.doNullStr0(bean.getSpeedNum()))
                .append("/")
                .append(StringUtils.doNullStr0(bean.getNum()))
                .append(")");
        holder.setText(R.id.tv_task_name, sB);
        // Only exact equality counts as reached. Progress 5 of 5 shows str_task_ing while the
        // status is 0, and str_task_end otherwise. Any other pair, even 6 of 5, shows
        // str_task_wait.
        if (bean.getSpeedNum() == bean.getNum()) {
            if (bean.getStatus() == 0) {
                holder.setText(R.id.tv_task_status, getContext().getString(R.string.str_task_ing));
            } else {
                holder.setText(R.id.tv_task_status, getContext().getString(R.string.str_task_end));
            }
        } else {
            holder.setText(R.id.tv_task_status, getContext().getString(R.string.str_task_wait));
        }

        // An empty remark hides the tips line, and a non-empty one makes it visible again, which
        // matters for recycled rows.
        if (StringUtils.isEmpty(bean.getRemark())) {
            holder.setGone(R.id.tv_task_tips, true);
        } else {
            holder.setVisible(R.id.tv_task_tips, true);
            holder.setText(R.id.tv_task_tips, StringUtils.doNullStr(bean.getRemark()));
        }

        holder.setText(R.id.tv_task_content, StringUtils.doNullStr(bean.getCoinInfo()));


        ImageView imageView = holder.getView(R.id.iv_task_icon);
        GlideUtils.loadRoundCircleImage(getContext(), StringUtils.doNullStr(bean.getIcon()), imageView);
    }
}
