// Stand-in for AppLovin's XML node (of a parsed VAST document): name, attributes, text and children.
package com.applovin.impl.sdk.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlNode {
    /** An empty node, the value of an empty answer. */
    public static final XmlNode a_4 = new XmlNode("", null);

    private final String name;
    private final XmlNode parent;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<XmlNode> children = new ArrayList<>();
    private String text = "";

    public XmlNode(String name, XmlNode parent) {
        this.name = name;
        this.parent = parent;
    }

    /** The direct children with this name. */
    public List<XmlNode> a(String childName) {
        List<XmlNode> result = new ArrayList<>();
        for (XmlNode child : children) {
            if (child.name.equalsIgnoreCase(childName)) result.add(child);
        }
        return result;
    }

    /** The first node with this name below this one (any depth). */
    public XmlNode b(String descendantName) {
        for (XmlNode child : children) {
            if (child.name.equalsIgnoreCase(descendantName)) return child;
        }
        for (XmlNode child : children) {
            XmlNode found = child.b(descendantName);
            if (found != null) return found;
        }
        return null;
    }

    /** The attributes. */
    public Map<String, String> b() {
        return attributes;
    }

    /** The first direct child with this name. */
    public XmlNode c(String childName) {
        for (XmlNode child : children) {
            if (child.name.equalsIgnoreCase(childName)) return child;
        }
        return null;
    }

    /** The text, trimmed. */
    public String c() {
        return text;
    }

    /** The children. */
    public List<XmlNode> d() {
        return Collections.unmodifiableList(children);
    }

    public XmlNode e() {
        return parent;
    }

    void addChild(XmlNode child) {
        children.add(child);
    }

    void setText(String text) {
        this.text = text == null ? "" : text.trim();
    }

    @Override
    public String toString() {
        return "XmlNode{name='" + name + "', text='" + text + "', attributes=" + attributes + "}";
    }
}
