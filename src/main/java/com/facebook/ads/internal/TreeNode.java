/*
 * Serializable tree of typed, optionally labelled string values. addChild links a node both ways,
 * setting the child's parent and appending it to this node's children.
 */
package com.facebook.ads.internal;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeNode implements Serializable {
    /**
     * A fixed serial id keeps serialized trees readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -3209129042070173126L;

    private final int type;
    @Nullable
    private final String label;
    private final String value;
    private final List<TreeNode> children = new ArrayList<>();
    /**
     * Null for a root or a node never added. Adding a node under a second parent reassigns this
     * field, but the node stays in the first parent's children.
     */
    private TreeNode parent;

    TreeNode(final int type, @Nullable String label, String value) {
        this.type = type;
        this.label = label;
        this.value = value;
    }

    /**
     * Creates a node with type 0 and no label.
     */
    TreeNode(String value) {
        this(0, null, value);
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * Returns the live list, so anything added to it directly joins the tree without its parent
     * being set.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void addChild(TreeNode treeNode) {
        treeNode.parent = this;
        children.add(treeNode);
    }
}
