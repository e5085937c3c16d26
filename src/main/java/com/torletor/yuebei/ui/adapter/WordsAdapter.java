/*
 * Displays each quick-chat phrase string as plain text in the item_words layout, one row per
 * string.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;

import java.util.List;

/**
 * 快速聊天适配器
 */
public class WordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WordsAdapter(List<String> data) {
        super(R.layout.item_words, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown exactly as given, with no formatting applied here.
        helper.setText(R.id.item_tv_words, item);
    }
}
