/*
 * Declares the default directory tree: under the root it adds top-level nodes, some with child
 * nodes, by calling the base class helper addNode and then addChild on the returned node. The
 * directory names come from StringDecryptor and each node is tagged with a Constants type, which
 * LayoutManager later uses as the lookup key.
 */
package com.mbridge.msdk.foundation.same.directory;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public final class DefaultLayout extends DirLayout {
    /**
     * The super constructor calls buildNodes before this constructor's body runs, so buildNodes
     * must not rely on fields of this class; it uses only constants and its local list.
     */
    public DefaultLayout(String name) {
        super(name);
    }

    /**
     * Nodes are appended in order, and LayoutManager creates directories in the same order, so
     * each parent node is added before its children are attached.
     */
    @Override
    public final List<LayoutNode> buildNodes() {
        // 添加下级目录
        ArrayList<LayoutNode> nodes = new ArrayList<>();
        // 创建一级目录
        addNode(nodes, Constants.CACHE, StringDecryptor.decrypt(""));
        // addNode returns the node it just appended, which lets child directories be attached to
        // it on the next lines.
        LayoutNode imageNode = addNode(nodes, Constants.IMAGES, StringDecryptor.decrypt(""));
        imageNode.addChild(Constants.ICONS, StringDecryptor.decrypt(""));

        LayoutNode downloadNode = addNode(nodes, Constants.DOWNLOADS, StringDecryptor.decrypt(""));
        downloadNode.addChild(Constants.FILES, StringDecryptor.decrypt(""));
        downloadNode.addChild(Constants.PREVIEW, StringDecryptor.decrypt(""));
        downloadNode.addChild(Constants.THUMBS, StringDecryptor.decrypt(""));


        addNode(nodes, Constants.TEMP, StringDecryptor.decrypt(""));
        addNode(nodes, Constants.LOGS, StringDecryptor.decrypt(""));
        addNode(nodes, Constants.TEMP, StringDecryptor.decrypt(""));

        return nodes;
    }
}
