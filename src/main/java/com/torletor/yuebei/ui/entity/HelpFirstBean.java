/*
 * Builds a first-level expandable node for a BaseNode tree adapter from a caller-supplied child
 * list and title.
 */
package com.torletor.yuebei.ui.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 帮助中心的问题（一级节点），答案为其子节点，初始收起。
 */
public class HelpFirstBean extends BaseExpandNode {

    /**
     * Stored by reference, so later changes to the caller's list show up through getChildNode.
     */
    private List<BaseNode> childNode;
    private String title;

    public HelpFirstBean(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
