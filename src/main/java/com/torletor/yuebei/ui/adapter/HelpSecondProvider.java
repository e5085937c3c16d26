/*
 * Node provider for second-level help rows, shown with view type 2 and the item_question_2 layout.
 * It only binds the row's title and handles no clicks.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.HelpSecondBean;

public class HelpSecondProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        HelpSecondBean secondBean=(HelpSecondBean) item;
        helper.setText(R.id.item_tv_question_2, secondBean.getTitle());
    }


    @Override
    public int getItemViewType() {
        // Pairs with view type 1 of the first-level provider; nodes of this type are bound here.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_2;
    }

}
