/*
 * Describes a directory tree as LayoutNode objects under one root node. The constructor builds a
 * root of type ROOT named by its argument and calls the subclass hook buildNodes to get the root's
 * children; subclasses use addNode to create typed, named nodes.
 */
package com.mbridge.msdk.foundation.same.directory;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录结构描述
 */
public abstract class DirLayout {
    public LayoutNode root;

    /**
     * buildNodes is called from here, before any subclass field initialisers have run.
     */
    public DirLayout(String name) {
        LayoutNode node = new LayoutNode();
        node.setName(name);
        node.setType(Constants.ROOT);
        List<LayoutNode> nodes = buildNodes();
        // A null or empty result leaves the root without a children list.
        if (nodes != null && nodes.size() > 0) {
            node.setChildren(nodes);
        }
        root = node;
    }

    /**
     * 获取根节点
     */
    public final LayoutNode getRoot() {
        return root;
    }

    /**
     * Creates a node, sets its type and name, appends it to nodes and returns it so the caller can
     * add children.
     */
    public final LayoutNode addNode(ArrayList<LayoutNode> nodes, Constants key, String name) {
        LayoutNode node = new LayoutNode();
        node.setType(key);
        node.setName(name);
        nodes.add(node);
        return node;
    }


    /**
     * 构建目录结构
     */
    public abstract List<LayoutNode> buildNodes();

}
