/*
 * Shows each comment as the commenter's nickname followed by a colon and, in a separate view, the
 * comment text, both passed through StringUtils.doNullStr.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.CommentBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.RowsBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean.RowsBean> data) {
        super(R.layout.item_comment, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentBean.RowsBean item) {
        helper.setText(R.id.tv_name, StringUtils.doNullStr(item.getNickName())+":");
        helper.setText(R.id.tv_content, StringUtils.doNullStr(item.getContent()));
    }
}
