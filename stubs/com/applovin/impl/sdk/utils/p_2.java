// Stand-in for AppLovin's XML node (of a parsed VAST document): name, attributes, text and children.
package com.applovin.impl.sdk.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class p_2 {
    /** An empty node, the value of an empty answer. */
    public static final p_2 a_4 = new p_2("", null);

    private final String name;
    private final p_2 parent;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<p_2> children = new ArrayList<>();
    private String text = "";

    public p_2(String name, p_2 parent) {
        this.name = name;
        this.parent = parent;
    }

    /** The direct children with this name. */
    public List<p_2> a(String childName) {
        List<p_2> result = new ArrayList<>();
        for (p_2 child : children) {
            if (child.name.equalsIgnoreCase(childName)) result.add(child);
        }
        return result;
    }

    /** The first node with this name below this one (any depth). */
    public p_2 b(String descendantName) {
        for (p_2 child : children) {
            if (child.name.equalsIgnoreCase(descendantName)) return child;
        }
        for (p_2 child : children) {
            p_2 found = child.b(descendantName);
            if (found != null) return found;
        }
        return null;
    }

    /** The attributes. */
    public Map<String, String> b() {
        return attributes;
    }

    /** The first direct child with this name. */
    public p_2 c(String childName) {
        for (p_2 child : children) {
            if (child.name.equalsIgnoreCase(childName)) return child;
        }
        return null;
    }

    /** The text, trimmed. */
    public String c() {
        return text;
    }

    /** The children. */
    public List<p_2> d() {
        return Collections.unmodifiableList(children);
    }

    public p_2 e() {
        return parent;
    }

    void addChild(p_2 child) {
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
