/*
 * Leaf node holding one title string for the same node tree.
 */
package com.torletor.yuebei.ui.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 帮助中心的答案（二级节点）。
 */
public class HelpSecondBean extends BaseNode {

    private String title;

    public HelpSecondBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returning null gives this node no children, so the tree ends here.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
