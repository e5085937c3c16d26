/*
 * Shows each label's value as plain text in tv_table_new, inside a layout the caller supplies;
 * LoadMoreModule lets the list fetch more labels at the end.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.LabelBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

public class NewTableAdapter extends BaseQuickAdapter<LabelBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public NewTableAdapter(int layoutResId, List<LabelBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean.RowsBean item) {
        // A null value goes through StringUtils.doNullStr rather than reaching setText directly.
        helper.setText(R.id.tv_table_new, StringUtils.doNullStr(item.getValue()));

    }
}
