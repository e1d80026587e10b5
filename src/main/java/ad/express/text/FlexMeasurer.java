/*
 * Measures a tree of LayoutNode objects into Size values within given width and height bounds, in
 * a flex-like way. measureItem sizes one node: a container measures each child row through
 * measureLine and measureLineItems, while a leaf derives its size from its own dimensions and from
 * TextSizer via measureNode. Rows build FlexItem lists that AppUtils.distributeSizes fits into the
 * available space, and any node whose assigned size differs from its first measurement has its
 * cache entries removed and is measured again. Three maps share state across calls: node sizes by
 * name, row sizes by joined names, and text sizes by name plus both bounds. A cached 0 by 0 size
 * counts as missing.
 */
package ad.express.text;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.layout.node.AnimationConfig;
import app.layout.node.LayoutNode;
import app.strings.StringDecryptor;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlexMeasurer {
    public Map<String, Size> nodeCache = new HashMap<>();
    public Map<String, Size> lineCache = new HashMap<>();
    public Map<String, Size> measureCache = new HashMap<>();

    public FlexMeasurer() {
        Math.random();
    }

    public Size getCachedNodeSize(LayoutNode layoutNode) {
        return this.nodeCache.get(layoutNode.name);
    }

    /**
     * Fits the rows of a container into height f2. Rows for which requiresLineMeasure holds get
     * size 1 and are not flexible. Other rows offer their measured height as a flexible size. Any
     * row whose distributed height differs from the offered one has its caches cleared and is
     * measured again at the new height.
     */
    public final void resolveLines(List<List<LayoutNode>> list, float f, float f2) {
        if (list.size() > 0) {
            boolean z = false;
            for (List<LayoutNode> list2 : list) {
                if (requiresLineMeasure(list2, false)) {
                    z = true;
                }
            }
            ArrayList<FlexItem> arrayList = new ArrayList<>();
            for (List<LayoutNode> list3 : list) {
                FlexItem flexItem = new FlexItem();
                // The wider check, which also accepts the second decoded value, is used only when
                // no row matched the narrower check in the first pass.
                boolean requiresLineMeasure = requiresLineMeasure(list3, !z);
                Size measureLine = measureLine(list3, f, f2);
                flexItem.size = requiresLineMeasure ? 1.0f : measureLine.height;
                flexItem.flexible = !requiresLineMeasure;
                arrayList.add(flexItem);
            }
            List<FlexItem> distributeSizes = AppUtils.distributeSizes(f2, arrayList);
            for (int i = 0; i < list.size(); i++) {
                if (arrayList.get(i).size != distributeSizes.get(i).size) {
                    List<LayoutNode> list4 = list.get(i);
                    clearLineCache(list4);
                    measureLine(list4, f, distributeSizes.get(i).size);
                }
            }
        }
    }

    /**
     * True if any node's iconUrl matches a decoded value, or, when z is set, a second one, or if
     * any node is a wrap container. Each node must have a non-null animation config. An empty list
     * gives false.
     */
    public final boolean requiresLineMeasure(List<LayoutNode> list, boolean z) {
        Iterator<LayoutNode> it = list.iterator();
        boolean z2 = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str = it.next().style.animation.iconUrl;
            if (TextUtils.equals(str, StringDecryptor.decrypt("")) || (z && TextUtils.equals(str, StringDecryptor.decrypt("")))) {
                z2 = true;
                break;
            }
        }
        if (z2) {
            return true;
        }
        for (LayoutNode layoutNode : list) {
            if (isWrapContainer(layoutNode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The TextSizer result is cached unclamped under a key built from name, f and f2. A fresh Size
     * clamped to the bounds is returned, so the cached entry is never changed. Example: cached 120
     * by 40 with bounds 100 by 50 returns 100 by 40.
     */
    public Size measureNode(LayoutNode layoutNode, float f, float f2) {
        Size size = new Size();
        if (layoutNode.style.animation == null) {
            return size;
        }
        String cacheKey = layoutNode.name + StringDecryptor.decrypt("") + f + StringDecryptor.decrypt("") + f2;
        if (this.measureCache.containsKey(cacheKey)) {
            size = this.measureCache.get(cacheKey);
        } else {
            AnimationConfig animationConfig = layoutNode.style.animation;
            String str = layoutNode.style.value;
            boolean z = animationConfig.reverse;
            float f3 = animationConfig.translateX;
            int i = animationConfig.loopCount;
            double d = animationConfig.speed;
            int i2 = animationConfig.delay;
            boolean z2 = animationConfig.interpolate;
            boolean z3 = animationConfig.autoStart;
            int i3 = animationConfig.count;
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecryptor.decrypt(""), f3);
                jSONObject.put(StringDecryptor.decrypt(""), i);
                jSONObject.put(StringDecryptor.decrypt(""), d);
                jSONObject.put(StringDecryptor.decrypt(""), f);
                jSONObject.put(StringDecryptor.decrypt(""), i2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            size = TextSizer.calculateSize(str, layoutNode.style.mode, jSONObject.toString(), z2, z3, i3);
            this.measureCache.put(cacheKey, size);
        }
        float f4 = size.width;
        float f5 = size.height;
        Size size2 = new Size();
        size2.width = Math.min(f4, f);
        size2.height = Math.min(f5, f2);
        return size2;
    }

    /**
     * Reuses the cached size of the row unless it is absent or 0 by 0. So a row that measures as 0
     * by 0 is recomputed on every call.
     */
    public final Size measureLine(List<LayoutNode> list, float f, float f2) {
        String buildLineKey = buildLineKey(list);
        Size size = this.lineCache.get(buildLineKey);
        if (size == null || (size.width == 0.0f && size.height == 0.0f)) {
            Size measureLineItems = measureLineItems(list, f, f2);
            this.lineCache.put(buildLineKey(list), measureLineItems);
            return measureLineItems;
        }
        return size;
    }

    /**
     * Null gives false. Recursion with isWrapContainer descends through child rows.
     */
    public final boolean isStretchable(LayoutNode layoutNode) {
        if (layoutNode == null) {
            return false;
        }
        return TextUtils.equals(layoutNode.style.animation.iconUrl, StringDecryptor.decrypt("")) || isWrapContainer(layoutNode);
    }

    /**
     * Gives true at once if any node's imageUrl matches the first decoded value. Otherwise the
     * result is true only if some node matching the second test had every child row fixed, and no
     * later matching node had a failing row. Nodes with null childRows leave the result unchanged.
     * An empty list gives false.
     */
    public final boolean allChildrenFixed(List<LayoutNode> list) {
        Iterator<LayoutNode> it = list.iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (TextUtils.equals(it.next().style.animation.imageUrl, StringDecryptor.decrypt(""))) {
                z = true;
                break;
            }
        }
        if (z) {
            return true;
        }
        Iterator<LayoutNode> it2 = list.iterator();
        outer:
        while (true) {
            boolean z2 = false;
            while (it2.hasNext()) {
                LayoutNode next = it2.next();
                if (TextUtils.equals(next.style.animation.imageUrl, StringDecryptor.decrypt(""))) {
                    List<List<LayoutNode>> list2 = next.childRows;
                    if (list2 != null) {
                        int i = 0;
                        for (List<LayoutNode> list3 : list2) {
                            i++;
                            if (!allChildrenFixed(list3)) {
                                // a row that is not fixed drops the result gathered so far
                                continue outer;
                            }
                            // Set only after the last row has passed, because a failing row jumps
                            // out before reaching this check.
                            if (i == list2.size()) {
                                z2 = true;
                            }
                        }
                    }
                }
            }
            return z2;
        }
    }

    /**
     * Results are cached by node name. A non-positive bound stores 0 by 0, which a later call
     * treats as missing, so that node is measured again each time.
     */
    public Size measureItem(LayoutNode layoutNode, float f, float f2) {
        if (layoutNode == null) {
            return null;
        }
        Size cachedNodeSize = getCachedNodeSize(layoutNode);
        if (cachedNodeSize == null || (cachedNodeSize.width == 0.0f && cachedNodeSize.height == 0.0f)) {
            cachedNodeSize = new Size();
            if (f2 <= 0.0f || f <= 0.0f) {
                cachedNodeSize.width = 0.0f;
                cachedNodeSize.height = 0.0f;
            } else {
                List<LayoutNode> list = layoutNode.children;
                if (list != null && list.size() > 0) {
                    float f3 = layoutNode.width;
                    float f4 = layoutNode.height;
                    float horizontalSpace = layoutNode.getHorizontalSpace();
                    float verticalSpace = layoutNode.getVerticalSpace();
                    AnimationConfig animationConfig = layoutNode.style.animation;
                    String str = animationConfig.imageUrl;
                    String str2 = animationConfig.iconUrl;
                    // The inner width is either capped by the node's own width or takes the full
                    // bound f, depending on imageUrl; padding from getHorizontalSpace is then
                    // removed.
                    float f5 = (!TextUtils.equals(str, StringDecryptor.decrypt(""))
                            && !TextUtils.equals(str, StringDecryptor.decrypt("")) ? Math.min(f3, f) : f) - horizontalSpace;
                    float f6;
                    if (TextUtils.equals(str2, StringDecryptor.decrypt(""))) {
                        // Here the node's height acts as a width-to-height ratio. Example: f5 200,
                        // f4 2 and vertical space 10 give 110. If that exceeds f2, the width is
                        // derived back from the largest height that fits.
                        f6 = Math.round(f5 / f4) + verticalSpace;
                        if (f6 > f2) {
                            f5 = Math.round((f2 - verticalSpace) * f4);
                            f6 = f2;
                        }
                    } else if (!TextUtils.equals(str2, StringDecryptor.decrypt(""))
                            && !TextUtils.equals(str2, StringDecryptor.decrypt(""))) {
                        f6 = Math.min(f4, f2);
                    } else {
                        f6 = f2;
                    }
                    float f7 = f6 - verticalSpace;
                    List<List<LayoutNode>> list2 = layoutNode.childRows;
                    float f8 = 0.0f;
                    float f9 = 0.0f;
                    float f10 = 0.0f;
                    // Fixed rows are counted rather than widened. Other rows set the content width
                    // to the widest row. f10 is the sum of all row heights.
                    for (List<LayoutNode> list3 : list2) {
                        Size measureLine = measureLine(list3, f5, f7);
                        if (allChildrenFixed(list3)) {
                            f9 += 1.0f;
                        } else {
                            f8 = Math.max(f8, measureLine.width);
                        }
                        f10 += measureLine.height;
                    }
                    if (TextUtils.equals(str, StringDecryptor.decrypt(""))) {
                        if (f9 == list2.size()) {
                            // When every row is fixed the container takes the full bound.
                            // Otherwise the rows are cleared and measured again at the content
                            // width found above.
                            f8 = f;
                        } else {
                            for (List<LayoutNode> list3 : list2) {
                                clearLineCache(list3);
                                measureLine(list3, f8, f7);
                            }
                        }
                    } else {
                        f8 = f5;
                    }
                    // The height shrinks to the content when it fits. When the rows overflow,
                    // resolveLines shares f7 among them instead.
                    if (TextUtils.equals(str2, StringDecryptor.decrypt(""))) {
                        if (f10 <= f2) {
                            f7 = f10;
                        } else {
                            resolveLines(list2, f8, f7);
                        }
                    } else if ((TextUtils.equals(str2, StringDecryptor.decrypt("")) || TextUtils.equals(str2, StringDecryptor.decrypt("")))
                            && f7 < f10) {
                        resolveLines(list2, f8, f7);
                    }
                    // Padding is added back so the stored size is the outer size.
                    cachedNodeSize.width = f8 + horizontalSpace;
                    cachedNodeSize.height = f7 + verticalSpace;
                } else {
                    // A leaf with no text value and no tag takes no space.
                    if (TextUtils.isEmpty(layoutNode.style.value) && layoutNode.style.animation.tag == null) {
                        cachedNodeSize.width = 0.0f;
                        cachedNodeSize.height = 0.0f;
                    } else if (TextUtils.equals(layoutNode.style.mode, StringDecryptor.decrypt(""))) {
                        cachedNodeSize.width = 0.0f;
                        cachedNodeSize.height = 0.0f;
                    } else {
                        // f and f2 end up holding the measured width and height
                        float f11 = layoutNode.width;
                        float f12 = layoutNode.height;
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        AnimationConfig animationConfig2 = layoutNode.style.animation;
                        String str4 = animationConfig2.imageUrl;
                        String str5 = animationConfig2.iconUrl;
                        // f13 and f14 are extra horizontal and vertical amounts added around the
                        // ratio-based size below.
                        float f13 = animationConfig2.startFrame + animationConfig2.endFrame;
                        float f14 = animationConfig2.offsetX + animationConfig2.offsetY;
                        float horizontalSpace2 = layoutNode.getHorizontalSpace();
                        float verticalSpace2 = layoutNode.getVerticalSpace();
                        // The imageUrl branches choose the width: capped by the node's width,
                        // taken from the measured text plus padding, left at the bound, or taken
                        // from the node's own width. In the first three branches the height may
                        // come from the measured text.
                        if (!TextUtils.equals(str4, StringDecryptor.decrypt(""))) {
                            if (TextUtils.equals(str4, StringDecryptor.decrypt(""))) {
                                Size measureNode3 = measureNode(layoutNode, f - horizontalSpace2, f2 - verticalSpace2);
                                f = measureNode3.width + horizontalSpace2;
                                if (TextUtils.equals(str5, StringDecryptor.decrypt(""))) {
                                    f12 = measureNode3.height + verticalSpace2;
                                }
                            } else if (TextUtils.equals(str4, StringDecryptor.decrypt(""))) {
                                if (TextUtils.equals(str5, StringDecryptor.decrypt(""))) {
                                    f12 = measureNode(layoutNode, f - horizontalSpace2, f2 - verticalSpace2).height + verticalSpace2;
                                }
                            } else {
                                f = f11;
                            }
                        } else {
                            f = Math.min(f11, f);
                            if (TextUtils.equals(str5, StringDecryptor.decrypt(""))) {
                                f12 = measureNode(layoutNode, f - horizontalSpace2, f2 - verticalSpace2).height + verticalSpace2;
                            }
                        }
                        if (TextUtils.equals(str5, StringDecryptor.decrypt(""))) {
                            // Ratio case. Example: f 220, f13 20, f12 2, f14 10 give a height of
                            // 110. With f2 80 the height stays 80 and the width becomes round(70 *
                            // 2) + 20 = 160.
                            float round4 = Math.round((f - f13) / f12) + f14;
                            if (round4 > f2) {
                                f = Math.round((f2 - f14) * f12) + f13;
                            } else {
                                f2 = round4;
                            }
                        } else if (TextUtils.equals(str5, StringDecryptor.decrypt(""))) {
                            // Uses the node height plus the vertical extra, capped by the bound.
                            // The last branch takes the node height as is, while a match on the
                            // final decoded value keeps the bound f2.
                            f2 = Math.min(f12 + f14, f2);
                        } else if (!TextUtils.equals(str5, StringDecryptor.decrypt(""))) {
                            f2 = f12;
                        }
                        cachedNodeSize.width = f;
                        cachedNodeSize.height = f2;
                    }
                }
            }
            this.nodeCache.put(layoutNode.name, cachedNodeSize);
        }
        return cachedNodeSize;
    }

    /**
     * Nodes with repeatMode 1 or 2 are measured at the full bounds but add nothing to the row
     * size. If every node is of that kind the row measures 0 by 0.
     */
    public final Size measureLineItems(List<LayoutNode> list, float f, float f2) {
        buildLineKey(list);
        Size size = new Size();
        ArrayList<LayoutNode> arrayList = new ArrayList<>();
        ArrayList<LayoutNode> arrayList2 = new ArrayList<>();
        for (LayoutNode layoutNode : list) {
            AnimationConfig animationConfig = layoutNode.style.animation;
            int i = animationConfig.repeatMode;
            if (i == 1 || i == 2) {
                arrayList.add(layoutNode);
            }
            int i2 = animationConfig.repeatMode;
            if (i2 != 1 && i2 != 2) {
                arrayList2.add(layoutNode);
            }
        }
        for (LayoutNode layoutNode2 : arrayList) {
            measureItem(layoutNode2, f, f2);
        }
        if (arrayList2.size() <= 0) {
            return size;
        }
        ArrayList<Float> arrayList3 = new ArrayList<>();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            arrayList3.add(Float.valueOf(measureItem((LayoutNode) it.next(), f, f2).width));
        }
        ArrayList arrayList4 = new ArrayList();
        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            LayoutNode layoutNode3 = arrayList2.get(i3);
            String str = layoutNode3.style.animation.imageUrl;
            float f5 = layoutNode3.width;
            // A node is fixed when imageUrl matches the first decoded value. For a match on the
            // second value it is fixed only if at least one child row passes allChildrenFixed.
            boolean equals = TextUtils.equals(str, StringDecryptor.decrypt(""));
            if (TextUtils.equals(str, StringDecryptor.decrypt(""))) {
                equals = false;
                if (layoutNode3.childRows != null && layoutNode3.childRows.size() > 0) {
                    Iterator<List<LayoutNode>> it2 = layoutNode3.childRows.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (allChildrenFixed(it2.next())) {
                            equals = true;
                            break;
                        }
                    }
                }
            }
            FlexItem flexItem = new FlexItem();
            // A fixed item offers its declared width and keeps its measured width as minSize. A
            // flexible item offers its measured width.
            flexItem.size = equals ? f5 : arrayList3.get(i3).floatValue();
            flexItem.flexible = !equals;
            flexItem.minSize = equals ? arrayList3.get(i3).floatValue() : 0.0f;
            arrayList4.add(flexItem);
        }
        Iterator it3 = arrayList4.iterator();
        float f6 = 0.0f;
        while (it3.hasNext()) {
            FlexItem flexItem2 = (FlexItem) it3.next();
            if (flexItem2.flexible) {
                f6 += flexItem2.size;
            }
        }
        // Overflow is split evenly over flexible items whose imageUrl matches and rounded up to
        // three decimals. Example: 300 offered in 250 over 3 items takes 16.667 from each.
        if (f6 > f) {
            int i4 = 0;
            for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                if (((FlexItem) arrayList4.get(i5)).flexible
                        && TextUtils.equals(arrayList2.get(i5).style.animation.imageUrl, StringDecryptor.decrypt(""))) {
                    i4++;
                }
            }
            if (i4 > 0) {
                float ceil = (float) (Math.ceil((f6 - f) / i4 * 1000.0f) / 1000.0);
                int i6 = 0;
                while (i6 < arrayList2.size()) {
                    FlexItem flexItem3 = (FlexItem) arrayList4.get(i6);
                    if (flexItem3.flexible
                            && TextUtils.equals(arrayList2.get(i6).style.animation.imageUrl, StringDecryptor.decrypt(""))) {
                        flexItem3.size -= ceil;
                    }
                    i6++;
                }
            }
        }
        // The row width is the sum of distributed widths. Items whose distributed width differs
        // from the first pass lose their cache entries, so the measureItem call below measures
        // them again at the new width.
        List<FlexItem> distributeSizes = AppUtils.distributeSizes(f, (List<FlexItem>) arrayList4);
        float f7 = 0.0f;
        for (int i7 = 0; i7 < arrayList2.size(); i7++) {
            f7 += distributeSizes.get(i7).size;
            if (arrayList3.get(i7).floatValue() != distributeSizes.get(i7).size) {
                removeNodeCache(arrayList2.get(i7));
            }
        }
        int i8 = 0;
        boolean z = false;
        Iterator<LayoutNode> it4 = arrayList2.iterator();
        // z ends true only if every node is stretchable, since a non-stretchable node breaks the
        // loop before the count reaches the list size.
        while (it4.hasNext()) {
            i8++;
            if (!isStretchable(it4.next())) {
                break;
            } else if (i8 == arrayList2.size()) {
                z = true;
            }
        }
        // When all nodes stretch, the row takes the full height bound. Otherwise the row height is
        // the tallest non-stretchable item.
        float f8 = z ? f2 : 0.0f;
        ArrayList<Size> arrayList5 = new ArrayList<>();
        for (int i9 = 0; i9 < arrayList2.size(); i9++) {
            LayoutNode layoutNode4 = arrayList2.get(i9);
            Size measureItem = measureItem(layoutNode4, distributeSizes.get(i9).size, f2);
            if (!isStretchable(layoutNode4)) {
                f8 = Math.max(f8, measureItem.height);
            }
            arrayList5.add(measureItem);
        }
        ArrayList<Float> arrayList6 = new ArrayList<>();
        Iterator it5 = arrayList5.iterator();
        while (it5.hasNext()) {
            arrayList6.add(Float.valueOf(((Size) it5.next()).height));
        }
        // Stretchable items whose height differs from the row height are cleared and measured
        // again at that height, so they fill the row.
        if (!z) {
            for (int i10 = 0; i10 < arrayList2.size(); i10++) {
                LayoutNode layoutNode5 = arrayList2.get(i10);
                if (isStretchable(layoutNode5) && arrayList6.get(i10).floatValue() != f8) {
                    removeNodeCache(layoutNode5);
                    measureItem(layoutNode5, distributeSizes.get(i10).size, f8);
                }
            }
        }
        size.width = f7;
        size.height = f8;
        return size;
    }

    /**
     * Removes the row entry and, through removeNodeCache, the entries of every node below it. Text
     * sizes in measureCache are kept, since their keys include the bounds. A null or empty list
     * does nothing.
     */
    public final void clearLineCache(List<LayoutNode> list) {
        if (list != null && list.size() > 0) {
            this.lineCache.remove(buildLineKey(list));
            for (LayoutNode layoutNode : list) {
                removeNodeCache(layoutNode);
            }
        }
    }

    /**
     * Only a node that has children and whose iconUrl matches counts. With a single row it is true
     * if every node in that row is stretchable, which includes an empty row. With several rows it
     * is true if any row passes the wider requiresLineMeasure check. With no rows it is false.
     */
    public final boolean isWrapContainer(LayoutNode layoutNode) {
        List<LayoutNode> list = layoutNode.children;
        if (list != null && list.size() > 0 && TextUtils.equals(layoutNode.style.animation.iconUrl, StringDecryptor.decrypt(""))) {
            List<List<LayoutNode>> list2 = layoutNode.childRows;
            if (list2 == null || list2.size() <= 0) {
                return false;
            }
            if (list2.size() == 1) {
                Iterator<LayoutNode> it = list2.get(0).iterator();
                while (it.hasNext()) {
                    if (!isStretchable(it.next())) {
                        return false;
                    }
                }
                return true;
            }
            Iterator<List<LayoutNode>> it2 = list2.iterator();
            while (it2.hasNext()) {
                if (requiresLineMeasure(it2.next(), true)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Rows whose nodes have the same names in the same order share one cache entry. Every name
     * except the last goes through LogFormatter.appendPair. An empty list gives an empty key.
     */
    public final String buildLineKey(List<LayoutNode> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String str2 = list.get(i).name;
            if (i < list.size() - 1) {
                LogFormatter.appendPair(sb, str2, "");
            } else {
                sb.append(str2);
            }
        }
        return sb.toString();
    }

    public final void removeNodeCache(LayoutNode layoutNode) {
        this.nodeCache.remove(layoutNode.name);
        List<List<LayoutNode>> list = layoutNode.childRows;
        if (list != null && list.size() > 0) {
            for (List<LayoutNode> list2 : list) {
                clearLineCache(list2);
            }
        }
    }

    /**
     * One entry handed to AppUtils.distributeSizes: the size on offer, whether it may change, and
     * a lower bound.
     */
    public static class FlexItem implements Cloneable {
        public boolean flexible;
        public float minSize;
        public float size;

        @Override
        public Object clone() {
            // Cloneable is implemented, so super.clone does not throw here. The catch only
            // satisfies the checked exception, and the copy is shallow.
            try {
                return (FlexItem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static class Size {
        public float height;
        public float width;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            LogFormatter.appendFloat(sb, this.width, "");
            sb.append(this.height);
            sb.append('}');
            return sb.toString();
        }

        public Size() {
        }

        public Size(float f, float f2) {
            this.width = f;
            this.height = f2;
        }
    }
}
