/*
 * Node provider for first-level help questions, shown with view type 1 and the item_question_1
 * layout. It shows the question title and an arrow for the expanded state, and a tap expands or
 * collapses the node's children through the owning adapter.
 */
package com.torletor.yuebei.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.HelpFirstBean;

public class HelpFirstProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        HelpFirstBean firstBean=(HelpFirstBean)item;
        helper.setText(R.id.item_tv_question_1, firstBean.getTitle());
        setArrowSpin(helper,item);
    }

    /**
     * The arrow is chosen from isExpanded at bind time: down when expanded, the side arrow when
     * collapsed.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data) {
        HelpFirstBean firstBean=(HelpFirstBean)data;
        ImageView imgArrow = helper.getView(R.id.item_iv_question_1);
        if (firstBean.isExpanded()) {
            imgArrow.setImageResource(R.drawable.arrow_down);
        } else {
            imgArrow.setImageResource(R.drawable.arrow_next);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The toggle is done by the owning node adapter at this position; the provider keeps no
        // state of its own.
        getAdapter().expandOrCollapse(position);
    }

    @Override
    public int getItemViewType() {
        // This must differ from the second-level provider's type (2), so the adapter can pick the
        // right provider for each node.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_1;
    }
}
