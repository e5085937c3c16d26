/*
 * Lists language names and colours the one at selectIndex red, while every other row uses the
 * normal content colour.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no position, so nothing is highlighted until setSelectIndex is called.
     */
    int selectIndex = -1;

    public LanguageAdapter(List<String> list) {
        super(R.layout.item_language, list);
    }

    /**
     * Only stores the index. The caller has to refresh the adapter before rows already on screen
     * change colour.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        TextView tvLang = helper.getView(R.id.item_tv_language);
        tvLang.setText(item);

        if (selectIndex == helper.getPosition()) {
            tvLang.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            tvLang.setTextColor(ContextCompat.getColor(getContext(), R.color.content_main_color));
        }


    }


}
