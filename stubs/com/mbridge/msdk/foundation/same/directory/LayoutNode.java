// Stand-in for the Mintegral SDK's directory tree node: a folder name, its key, its parent and children.
package com.mbridge.msdk.foundation.same.directory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LayoutNode {
    private String name;
    private Constants type;
    private LayoutNode parent;
    private final List<LayoutNode> children = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Constants getType() {
        return type;
    }

    public void setType(Constants type) {
        this.type = type;
    }

    public LayoutNode getParent() {
        return parent;
    }

    public Collection<LayoutNode> getChildren() {
        return children;
    }

    public void setChildren(List<LayoutNode> nodes) {
        children.clear();
        for (LayoutNode node : nodes) {
            node.parent = this;
            children.add(node);
        }
    }

    public LayoutNode addChild(Constants key, String childName) {
        LayoutNode node = new LayoutNode();
        node.setType(key);
        node.setName(childName);
        node.parent = this;
        children.add(node);
        return node;
    }
}
