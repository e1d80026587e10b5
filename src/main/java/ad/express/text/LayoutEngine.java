/*
 * Computes positions and sizes for a tree of layout nodes in a flex-like row model, using sizes
 * that FlexMeasurer has already cached. layoutChildren takes a box whose startX/startY are its
 * origin and whose endX/endY are its width and height. It spreads the node's rows vertically and
 * each row's children horizontally according to the style's alignment strings, writes each child's
 * x, y, width and height, and recurses into every child box. Child boxes are collected in the
 * parent's segments, one list per row, and dumpTree later walks these lists to log the tree.
 * Children with repeatMode 1 or 2 are taken out of the flow and placed against the parent or the
 * root.
 */
package ad.express.text;

import android.text.TextUtils;

import app.layout.node.AnimationConfig;
import app.layout.node.LayoutNode;
import app.layout.node.Point;
import app.layout.node.ShapeData;
import app.log.LogFormatter;
import app.log2.Logger2;
import app.strings.StringDecryptor;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LayoutEngine {
    /**
     * Layout only reads sizes from this cache, so it must already hold measurements for the tree;
     * a missing entry counts as zero width and height.
     */
    public FlexMeasurer measureCache;
    /**
     * Node whose cached size bounds root-relative (repeatMode 2) children when offset gives no
     * override.
     */
    public LayoutNode root;
    /**
     * Must be non-null whenever a root-relative child is anchored to the right or bottom; a zero
     * component falls back to the root's cached size.
     */
    public Offset offset;
    public ShapeData box;

    public LayoutEngine() {
        measureCache = new FlexMeasurer();
    }

    /**
     * Always returns parentBox itself after filling its segments; a box with no layer, or with no
     * non-empty rows, gets no segments added. flex is only forwarded to recursive calls, and under
     * one node name it is replaced by the 1-based row index.
     */
    public ShapeData layoutChildren(ShapeData parentBox, float flex) {
        LayoutNode node = parentBox.layer;
        if (node == null) {
            return parentBox;
        } else {
            if (node.childRows != null && 0 < node.childRows.size()) {
                // Null and empty rows are dropped and the filtered list is written back, so later
                // row indices count only real rows.
                ArrayList<List<LayoutNode>> childRows = new ArrayList<>();
                for (List<LayoutNode> row : node.childRows) {
                    if (row != null && 0 < row.size()) {
                        childRows.add(row);
                    }
                }
                node.childRows = childRows;
            }

            if (node.childRows != null && 0 < node.childRows.size()) {
                // The parent's insets come from its animation config: alpha is the left inset,
                // pivotY the top, pivotX the right, rotation the bottom, and scaleY a border
                // counted on both sides of each axis.
                AnimationConfig config = node.style.animation;
                float starty = config.pivotY;
                float startx = config.pivotX;
                float radius = config.rotation;
                float padding = config.alpha;
                float border = config.scaleY;
                String justifyContent = config.colorHex;
                String alignItems = config.backgroundColor;

                float offsetx = parentBox.startX + padding;
                float offsety = parentBox.startY + starty;
                // endX and endY hold width and height, not right and bottom edges; for example,
                // width 300 with alpha 10, pivotX 10 and scaleY 5 gives a contentWidth of 270.
                float contentWidth = parentBox.endX - padding - startx - (border * 2.0F);
                float contentHeight = parentBox.endY - starty - radius - (border * 2.0F);

                // 总高度
                float totalHeight = 0.0F;
                // Each row is looked up by its key in lineCache, and a row with no cached entry
                // adds nothing to the total.
                for (List<LayoutNode> line : node.childRows) {
                    String lineKey = measureCache.buildLineKey(line);
                    FlexMeasurer.Size lineSize = measureCache.lineCache.get(lineKey);
                    if (lineSize != null) {
                        totalHeight += lineSize.height;
                    }
                }

                // 如果总高度小于父容器高度，则说明需要进行对齐
                float remainingHeight = 0.0F;
                float lineGap = 0.0F;
                // Spare height is only distributed when the rows do not fill the content. With
                // content 300, rows totalling 200 and 3 rows: centering gives a top offset of 50,
                // the evenly spaced case gives 100/4 = 25 before the first row and between rows,
                // and the between-only case gives 100/2 = 50 between rows.
                if (totalHeight < contentHeight) {
                    if (TextUtils.equals(alignItems, StringDecryptor.decrypt(""))) {
                        remainingHeight = (contentHeight - totalHeight) / 2.0F;
                    } else if (!TextUtils.equals(alignItems, StringDecryptor.decrypt(""))) {
                        if (TextUtils.equals(alignItems, StringDecryptor.decrypt(""))) {
                            remainingHeight = AppUtils.roundValue((contentHeight - totalHeight) / (node.childRows.size() + 1));
                            lineGap = remainingHeight;
                        } else if (TextUtils.equals(alignItems, StringDecryptor.decrypt("")) && 1 < node.childRows.size()) {
                            lineGap = AppUtils.roundValue((contentHeight - totalHeight) / (node.childRows.size() - 1));
                        }
                    } else {
                        remainingHeight = contentHeight - totalHeight;
                    }
                }

                FlexMeasurer.Size mSize = null;
                FlexMeasurer.Size mSize2 = null;

                // rPos is the running cursor for in-flow children: x resets to the left inset
                // after each row, and y advances by the row height plus lineGap.
                Point rPos = new Point(offsetx, offsety);
                boolean pParent = parentBox.segments == null;

                // segments is created on the first layout of this box and is otherwise reused and
                // extended.
                if (pParent) {
                    parentBox.segments = new ArrayList<>();
                }

                rPos.y += remainingHeight;
                int index = 0;
                while (index < node.childRows.size()) {
                    List<LayoutNode>  childList = node.childRows.get(index);
                    index++;
                    // insertIndex is 1-based, and the list grows until it has a slot at that
                    // index, so row i lands in segments[i + 1]; for example, empty segments and
                    // the first row add two lists and fill slot 1.
                    int insertIndex = index;
                    if (insertIndex >= parentBox.segments.size()) {
                        int insertAIndex = insertIndex - parentBox.segments.size() + 1;
                        for (int i = 0; i < insertAIndex; i++) {
                            parentBox.segments.add(new ArrayList<>());
                        }
                    }

                    float width = 0.0F;

                    for (LayoutNode child : childList) {
                        AnimationConfig cc = child.style.animation;
                        String cBorder = cc.imageUrl;
                        int cPadding = cc.repeatMode;

                        // 浮动的元素要排除对齐的计算之类
                        if (!TextUtils.equals(cBorder, StringDecryptor.decrypt("")) &&
                                cPadding != 1 && cPadding != 2) {
                            mSize = measureCache.getCachedNodeSize(child);
                            if (mSize != null) {
                                width += mSize.width;
                            }
                        }
                    }
                    Math.max(contentWidth - width, 0.0F);

                    mSize2 = null;
                    // childWidth totals only in-flow children (repeatMode not 1 or 2), so parent-
                    // and root-relative children take no horizontal space.
                    float childWidth = 0;
                    for (LayoutNode child : childList) {
                        mSize2 = null;
                        int cPadding = child.style.animation.repeatMode;
                        if (cPadding != 1 && cPadding != 2) {
                            mSize2 = measureCache.getCachedNodeSize(child);
                            if (mSize2 != null) {
                                childWidth += mSize2.width;
                            }
                        }
                    }

                    // 通过测量之后，得知子容器的宽度如果小于父容器的宽度，则需要进行对齐操作
                    float offsetWidth = 0;
                    float roffsetWidth = 0;
                    // offsetWidth is the lead before the first child and roffsetWidth the extra
                    // gap after each child. With content 200, children totalling 140 and two
                    // children: centering leads by 30, end alignment by 60, the evenly spaced case
                    // by 20 with gaps of 20, and the between-only case gives no lead and a gap of
                    // 60.
                    if (childWidth < contentWidth) {
                        if (TextUtils.equals(justifyContent, StringDecryptor.decrypt(""))) {
                            offsetWidth = (contentWidth - childWidth) / 2.0F;
                        } else if (TextUtils.equals(justifyContent, StringDecryptor.decrypt(""))) {
                            offsetWidth = contentWidth - childWidth;
                        } else if (TextUtils.equals(justifyContent, StringDecryptor.decrypt(""))) {
                            offsetWidth = AppUtils.roundValue((contentWidth - childWidth) / (childList.size() + 1));
                            roffsetWidth = offsetWidth;
                        } else if (TextUtils.equals(justifyContent, StringDecryptor.decrypt("")) && 1 < childList.size()) {
                            float childLen = childList.size() - 1.f;
                            roffsetWidth = AppUtils.roundValue((contentWidth - childWidth) / (childLen));
                            offsetWidth = 0;
                        }
                    }

                    rPos.x += offsetWidth;
                    float maxChildHeight = 0.0F;
                    // Row height is the tallest in-flow child; out-of-flow children count as zero,
                    // so they never stretch the row.
                    for (LayoutNode child : childList) {
                        float childHeight = measureCache.getCachedNodeSize(child) != null ?
                                measureCache.getCachedNodeSize(child).height : 0.0F;
                        if (child.style.animation.repeatMode == 1 || child.style.animation.repeatMode == 2) {
                            childHeight = 0;
                        }
                        maxChildHeight = Math.max(maxChildHeight, childHeight);
                    }
                    // Under one node name, the flex value passed down becomes this row's 1-based
                    // index.
                    boolean useRowIndex = TextUtils.equals(node.name, StringDecryptor.decrypt(""));
                    if (useRowIndex) {
                        flex = insertIndex;
                    }

                    for (LayoutNode child : childList) {
                        FlexMeasurer.Size mSizeCache = measureCache.getCachedNodeSize(child);
                        AnimationConfig acc = child.style.animation;
                        // Margins map as follows: startFrame is added to x and offsetX to y, while
                        // width loses endFrame and startFrame and height loses offsetX and
                        // offsetY.
                        float mMarginLeft = acc.offsetX;
                        float mMarginRight = acc.endFrame;
                        float mMarginTop = acc.offsetY;
                        float mMarginBottom = acc.startFrame;

                        float childItemWidth = mSizeCache == null ? 0.0F : mSizeCache.width;
                        float childItemHeight = mSizeCache == null ? 0.0F : mSizeCache.height;

                        // For in-flow children childPos is the same object as rPos, and it is read
                        // below before rPos is advanced.
                        Point childPos = rPos;
                        // 相对父容器定位
                        if (acc.repeatMode == 1) {
                            float finalWidth = childItemWidth - mMarginRight - mMarginBottom;
                            float finalHeight = childItemHeight - mMarginLeft - mMarginTop;

                            float left = parentBox.startX;
                            float top = parentBox.startY;
                            float paddingRight = acc.paddingRight;
                            float marginLeft = acc.marginLeft;
                            float paddingBottom = acc.paddingBottom;
                            float marginTop = acc.marginTop;
                            boolean visible = acc.visible;
                            boolean click = acc.clipping;
                            boolean enabled = acc.enabled;
                            boolean locked = acc.locked;

                            String alignSharing = acc.easing;
                            float endX = parentBox.endX;
                            float endY = parentBox.endY;

                            if (TextUtils.equals(alignSharing, StringDecryptor.decrypt(""))) {
                                if (visible) {
                                    left = parentBox.startX + paddingRight;
                                } else if (click) {
                                    left = parentBox.startX + endX - paddingBottom - finalWidth;
                                }

                                if (enabled) {
                                    top = parentBox.startY + marginLeft;
                                } else if (locked) {
                                    top = parentBox.startY + endY - marginTop - finalHeight;
                                }
                            } else if (TextUtils.equals(alignSharing, StringDecryptor.decrypt(""))) {
                                left = ((endX - finalWidth) / 2.0F) + parentBox.startX;
                                if (enabled) {
                                    top = parentBox.startY + marginLeft;
                                } else if (locked) {
                                    top = parentBox.startY + endY - marginTop - finalHeight;
                                }
                            } else if (TextUtils.equals(alignSharing, StringDecryptor.decrypt(""))) {
                                if (visible) {
                                    left = parentBox.startX + paddingRight;
                                } else if (click) {
                                    left = parentBox.startX + endX - paddingBottom - finalWidth;
                                }
                                top = ((endY - finalHeight) / 2.0F) + parentBox.startY;
                            } else if (TextUtils.equals(alignSharing, StringDecryptor.decrypt(""))) {
                                left = ((endX - finalWidth) / 2.0F) + parentBox.startX;
                                top = ((endY - finalHeight) / 2.0F) + parentBox.startY;
                            }
                            childPos = new Point(left, top);
                        }

                        // 相对根节点定位
                        if (acc.repeatMode == 2) {
                            FlexMeasurer.Size rS = measureCache.getCachedNodeSize(root);
                            float finalWidth = childItemWidth - mMarginRight - mMarginBottom;
                            float finalHeight = childItemHeight - mMarginLeft - mMarginTop;

                            float paddingRight = acc.paddingRight;
                            float marginLeft = acc.marginLeft;
                            float paddingBottom = acc.paddingBottom;
                            float marginTop = acc.marginTop;
                            boolean visible = acc.visible;
                            boolean click = acc.clipping;
                            boolean enabled = acc.enabled;
                            boolean locked = acc.locked;

                            float left = 0;
                            float top = 0;

                            if (visible) {
                                left = paddingRight;
                            } else if (click) {
                                float offsetX = offset.offsetX != 0.0F ? offset.offsetX : rS.width;
                                left = offsetX - paddingBottom - finalWidth;
                            }

                            if (enabled) {
                                top = marginLeft;
                            } else if (locked) {
                                float offsetY = offset.offsetY != 0.0F ? offset.offsetY : rS.height;
                                top = offsetY - marginTop - finalHeight;
                            }
                            childPos = new Point(left, top);
                        }

                        float offsetHHeight = 0;
                        // 行内垂直对齐
                        String itemAlign = config.backgroundColor;
                        if (maxChildHeight > childItemHeight && !TextUtils.equals(itemAlign, StringDecryptor.decrypt(""))) {
                            int alignIndex = -1;
                            int hashCode = itemAlign.hashCode();
                            // The hash is compared first and equals then confirms it. The two
                            // recognised values either center the child (alignIndex 0) or push it
                            // to the bottom of the row (alignIndex 1); with a row height of 50 and
                            // a child of 30 this gives 10 or 20.
                            if (hashCode != -1364013995) {
                                if (hashCode == 1742952711 && itemAlign.equals(StringDecryptor.decrypt(""))) {
                                    alignIndex = 1;
                                }
                            } else if (itemAlign.equals(StringDecryptor.decrypt(""))) {
                                alignIndex = 0;
                            }

                            if (alignIndex == 0) {
                                offsetHHeight = (maxChildHeight - childItemHeight) / 2.0F;
                            } else if (alignIndex == 1) {
                                offsetHHeight = maxChildHeight - childItemHeight;
                            }
                        }

                        // 相对于父容器的位置，再重新设置layout
                        ShapeData mLayoutBox = new ShapeData();
                        mLayoutBox.startX = childPos.x + mMarginBottom;
                        mLayoutBox.startY = childPos.y + mMarginLeft + offsetHHeight;
                        // endX and endY become the content width and height, matching the
                        // convention of the parent box.
                        mLayoutBox.endX = childItemWidth - mMarginRight - mMarginBottom;
                        mLayoutBox.endY = childItemHeight - mMarginLeft - mMarginTop;

                        StringBuilder nameBuilder = new StringBuilder();
                        // The child box's name is built from the parent's name through
                        // LogFormatter.appendPair, followed by the child's own name.
                        LogFormatter.appendPair(nameBuilder, parentBox.name, "");
                        mLayoutBox.name = nameBuilder.append(child.name).toString();
                        mLayoutBox.layer = child;
                        mLayoutBox.layers = childList;

                        // 设置layout
                        child.x = mLayoutBox.startX;
                        child.y = mLayoutBox.startY;
                        child.width = mLayoutBox.endX;
                        child.height = mLayoutBox.endY;
                        // Recursion lays out the child's own rows inside its box and returns that
                        // same box.
                        ShapeData mLayoutBox2 = layoutChildren(mLayoutBox, flex);

                        parentBox.segments.get(index).add(mLayoutBox2);
                        int repeatMode = acc.repeatMode;
                        // Only in-flow children move the cursor, each by its width plus the
                        // per-gap spacing.
                        if (repeatMode != 1 && repeatMode != 2) {
                            rPos.x += childItemWidth + roffsetWidth;
                        }
                    }

                    rPos.x = offsetx;
                    rPos.y += maxChildHeight + lineGap;
                }
            }

            return parentBox;
        }
    }

    /**
     * Logs one line per box (layer name, width, height, x, y) through Logger2, then descends
     * depth-first through every non-empty segment list; each box reached must have a layer.
     */
    public void dumpTree(ShapeData layoutNode) {
        if (layoutNode == null) {
            return;
        }
        String TAG = StringDecryptor.decrypt("");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        LogFormatter.appendPair(sb, layoutNode.layer.name, "");
        LogFormatter.appendFloat(sb, layoutNode.endX, "");
        LogFormatter.appendFloat(sb, layoutNode.endY, "");
        LogFormatter.appendFloat(sb, layoutNode.startX, "");
        sb.append(layoutNode.startY);

        Logger2.debugWithTag(TAG, sb.toString());

        if (layoutNode.segments != null && 0 < layoutNode.segments.size()) {
            for (List<ShapeData> nodeList : layoutNode.segments) {
                if (nodeList != null && 0 < nodeList.size()) {
                    for (ShapeData node : nodeList) {
                        dumpTree(node);
                    }
                }
            }
        }
    }

    /**
     * Overrides for the root's right and bottom extents used by root-relative children; zero means
     * the root's cached size is used instead.
     */
    public static class Offset {
        public float offsetX;
        public float offsetY;
    }
}
