/*
 * Builds a tree of positioned nodes from JSON. parseNode reads one object's name, position, size
 * and opacity, wraps its style object in a HostState holding a default and a secondary
 * AnimationConfig, and recurses into nested child arrays, linking each child back to its parent.
 * The spacing getters then sum fields of the default config, and toString prints the node followed
 * by its child list.
 */
package app.layout.node;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class LayoutNode {
    public String name;
    public float x;
    public float y;
    public float width;
    public float height;
    public float opacity;
    public HostState style;
    /**
     * Set by parseNode to the node passed as parent, so it is null for a root parsed with a null
     * parent.
     */
    public LayoutNode parent;
    /**
     * Created lazily on the first child, so a leaf keeps null instead of an empty list.
     */
    public List<LayoutNode> children;
    public List<List<LayoutNode>> childRows;

    /**
     * Fills layoutNode in place and does nothing when jsonNode is null. Missing numeric keys
     * become 0.0.
     */
    public static void parseNode(JSONObject jsonNode, LayoutNode layoutNode, LayoutNode parent) {
        if (jsonNode != null) {
            layoutNode.name = jsonNode.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            layoutNode.x = (float) jsonNode.optDouble(StringDecryptor.decrypt(""), 0.0);
            layoutNode.y = (float) jsonNode.optDouble(StringDecryptor.decrypt(""), 0.0);
            layoutNode.width = (float) jsonNode.optDouble(StringDecryptor.decrypt(""), 0.0);
            layoutNode.height = (float) jsonNode.optDouble(StringDecryptor.decrypt(""), 0.0);
            layoutNode.opacity = (float) jsonNode.optDouble(StringDecryptor.decrypt(""), 0.0);

            HostState state = new HostState();
            JSONObject styleJson = jsonNode.optJSONObject(StringDecryptor.decrypt(""));
            JSONObject defaultStyleJson;
            AnimationConfig defaultS;
            JSONObject altStyleJson;

            // Without a style object the HostState is attached with none of these fields set by
            // this method, so animation stays unset for the spacing getters.
            if (styleJson != null) {
                state.mode = styleJson.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                state.value = styleJson.optString(StringDecryptor.decrypt(""));
                state.extra = styleJson.optString(StringDecryptor.decrypt(""));
                defaultStyleJson = styleJson.optJSONObject(StringDecryptor.decrypt(""));
                defaultS = AnimationConfig.fromJson(defaultStyleJson);
                altStyleJson = styleJson.optJSONObject(StringDecryptor.decrypt(""));
                AnimationConfig altS = AnimationConfig.fromJson(altStyleJson);
                state.animation = defaultS;
                state.secondary = altS;
            }
            layoutNode.style = state;
            layoutNode.parent = parent;

            JSONArray childrenJson = jsonNode.optJSONArray(StringDecryptor.decrypt(""));
            if (childrenJson != null && childrenJson.length() > 0) {
                for (int i = 0; i < childrenJson.length(); i++) {
                    Object child = childrenJson.opt(i);
                    // Entries whose string form equals the decrypted marker are skipped. Among the
                    // rest, only entries that are themselves arrays are expanded, so each child
                    // row is an inner array of node objects.
                    if (child != null && !StringDecryptor.decrypt("").equals(child.toString())) {
                        if (child instanceof JSONArray) {
                            int n = ((JSONArray) child).length();
                            for (int j = 0; j < n; j++) {
                                // A non-object slot gives null here, and parseNode then leaves the
                                // new node empty, but it is still added as a child.
                                JSONObject obj = ((JSONArray) child).optJSONObject(j);
                                LayoutNode node = new LayoutNode();
                                parseNode(obj, node, layoutNode);
                                if (layoutNode.children == null) {
                                    layoutNode.children = new ArrayList<>();
                                }
                                layoutNode.children.add(node);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires style.animation to be set. With startFrame 1, endFrame 2, alpha 3, pivotX 4 and
     * scaleY 0.5, the sum is 1 + 2 + 3 + 4 + 2 × 0.5 = 11.
     */
    public float getHorizontalSpace() {
        AnimationConfig style = this.style.animation;
        float n = style.startFrame + style.endFrame + style.alpha + style.pivotX + (2 * style.scaleY);
        return n;
    }

    /**
     * Uses the same doubled scaleY term as the horizontal sum, added to four different fields.
     */
    public float getVerticalSpace() {
        AnimationConfig style = this.style.animation;
        float n = style.offsetX + style.offsetY + style.pivotY + style.rotation + (2 * style.scaleY);
        return n;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        LogFormatter.appendChar(sb, name, '\'', "");
        LogFormatter.appendFloat(sb, x, "");
        LogFormatter.appendFloat(sb, y, "");
        LogFormatter.appendFloat(sb, width, "");
        LogFormatter.appendFloat(sb, height, "");
        LogFormatter.appendFloat(sb, opacity, "");
        // StringBuilder.append(Object) writes "null" for a missing style or child list. A present
        // child list prints each child through this same method, so the whole subtree appears.
        sb.append(style).append(StringDecryptor.decrypt(""));
        sb.append(children);
        sb.append('}');
        return sb.toString();
    }
}
