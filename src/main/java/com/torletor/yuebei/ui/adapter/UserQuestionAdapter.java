/*
 * Two-level help list. HelpFirstBean question nodes get item type 1 and all other nodes get 2, and
 * each is drawn by its registered provider.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.torletor.yuebei.ui.entity.HelpFirstBean;

import java.util.List;

/**
 * describe:帮助中心，问题（HelpFirstProvider）点开后显示答案（HelpSecondProvider）
 */
public class UserQuestionAdapter extends BaseNodeAdapter {

    public UserQuestionAdapter() {
        // Each provider handles one of the types returned by getItemType.
        addNodeProvider(new HelpFirstProvider());
        addNodeProvider(new HelpSecondProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Any node that is not a HelpFirstBean, including answers, gets type 2.
        return data.get(position) instanceof HelpFirstBean ? 1 : 2;
    }
}
