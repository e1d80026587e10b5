/*
 * Turns a layout description, a data object, size limits and a template into a measured tree of
 * layout nodes. The constructor stores the inputs and parses the template's item list. build then
 * flattens the data into a key-value pool, merges the root layout with the template type JSON,
 * builds nodes recursively with buildNode, sizes the root against the bounds and the screen, and
 * runs a flex measure and layout pass. buildNode fills styles from attributes, remote config
 * defaults and the pool via resolveValue and substituteVariable, so the pool is filled before any
 * node is built.
 */
package ad.express.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import e.g.a.a.callbacks.host.CacheEnvironment;
import app.layout.node.AnimationConfig;
import app.layout.node.ItemGroup;
import app.layout.node.JsonHolder;
import app.layout.node.LayoutNode;
import app.layout.node.HostState;
import app.layout.node.ShapeData;
import app.log.LogFormatter;
import app.strings.StringDecryptor;
import app.util.AppUtils;

/**
 * 视图树构建器
 */
public class TreeBuilder {

    /**
     * Root layout JSON; build merges it with the template type JSON before building nodes.
     */
    public JSONObject rootJson;
    /**
     * Raw data object; buildNode reads an integer from it to choose between two branches for one
     * view type.
     */
    public JSONObject nodeJson;
    /**
     * Template entries and type string parsed by the constructor; buildNode searches the entries
     * by index when expanding placeholder nodes.
     */
    public ItemGroup pageInfo;

    /**
     * Wraps the data JSON; build copies its entries into the values map under flattened keys that
     * resolveValue looks up.
     */
    public JsonHolder dataStore;
    /**
     * Size limits from the size JSON; all fields keep their defaults when that object is null.
     */
    public Bounds bounds;
    public Placeholder listener;
    // 类型映射
    public static HashMap<String, String> REMAP_KEYS = new HashMap<>();

    static {
        // Maps a node mode to a tag; buildNode writes that tag onto the style unless the style is
        // marked reverse.
        REMAP_KEYS.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        REMAP_KEYS.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        REMAP_KEYS.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * optDouble returns NaN for a missing number and optBoolean returns false for a missing flag,
     * so a partial size object gives NaN sizes rather than zero.
     */
    public TreeBuilder(JSONObject main, JSONObject data, JSONObject sizes, JSONObject template) {
        rootJson = main;
        nodeJson = data;
        dataStore = new JsonHolder(data);

        // With a null size object the bounds are zero width, zero height and not fixed.
        Bounds tsb = new Bounds();
        if (sizes != null) {
            tsb.width = (float) sizes.optDouble(StringDecryptor.decrypt(""));
            tsb.height = (float) sizes.optDouble(StringDecryptor.decrypt(""));
            tsb.fixed = sizes.optBoolean(StringDecryptor.decrypt(""));
        }
        bounds = tsb;

        ItemGroup ii = new ItemGroup();
        // The item list arrives as a JSON array encoded in a string; on a parse error the list
        // keeps only the entries added before the failure, possibly none.
        String it = template.optString(StringDecryptor.decrypt(""));
        List<ItemGroup.ItemEntry> its = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(it);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itt = jsonArray.optJSONObject(i);
                // Non-object slots are skipped, so an entry's position in the list need not match
                // its index field.
                if (itt != null) {
                    ItemGroup.ItemEntry ri = new ItemGroup.ItemEntry();
                    ri.index = itt.optInt(StringDecryptor.decrypt(""));

                    // Each entry's body is itself a JSON string; the parsed body replaces the
                    // outer object, so only the body is kept alongside the index.
                    itt = new JSONObject(itt.optString(StringDecryptor.decrypt("")));
                    ri.json = itt;

                    its.add(ri);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ii.items = its;
        // This string is parsed as JSON in build and merged into the root layout.
        ii.type = template.optString(StringDecryptor.decrypt(""));
        template.optString(StringDecryptor.decrypt(""));
        template.optString(StringDecryptor.decrypt(""));

        pageInfo = ii;
    }

    /**
     * 构建一个布局树
     *
     * @return 节点
     */
    public LayoutNode build() {
        /*
         * 首先把数据转为map
         */

        for (Iterator<String> keys = dataStore.json.keys(); keys.hasNext(); ) {
            // Flattens the data into dataStore.values: under one key an array of objects yields
            // keys joined from the array key, the position and each field with fixed separators;
            // under another key a JSON string is expanded field by field; other object values are
            // expanded one level deep; anything else is stored under its own key.
            String key = keys.next();
            Object obj = dataStore.json.opt(key);
            if (TextUtils.equals(StringDecryptor.decrypt(""), key)) {
                if (obj instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) obj).length(); i++) {
                        JSONObject it = ((JSONArray) obj).optJSONObject(i);
                        if (it == null) {
                            continue;
                        }
                        for (Iterator<String> it3 = it.keys(); it3.hasNext(); ) {
                            String key3 = it3.next();
                            Object v = it.opt(key3);
                            String kStr = LogFormatter.newBuilderFromString(key).append(StringDecryptor.decrypt("")).append(i).append(StringDecryptor.decrypt("")).append(key3).toString();
                            dataStore.values.put(kStr, v);
                        }
                    }
                }
            } else if (TextUtils.equals(StringDecryptor.decrypt(""), key)) {
                // A non-array field is stored whole under the key plus a separator plus the field;
                // an array field gets one entry per element with the position appended, except for
                // two named fields whose arrays are stored whole.
                if (obj instanceof String) {
                    // A malformed string is printed and skipped; the loop still flattens the
                    // remaining keys.
                    try {
                        JSONObject json2 = new JSONObject((String) obj);
                        for (Iterator<String> it2 = json2.keys(); it2.hasNext(); ) {
                            String key2 = it2.next();
                            Object value2 = json2.opt(key2);
                            if (!(value2 instanceof JSONArray) || TextUtils.equals(key2, StringDecryptor.decrypt("")) || TextUtils.equals(key2, StringDecryptor.decrypt(""))) {
                                dataStore.values.put(key + StringDecryptor.decrypt("") + key2, value2);
                            } else {
                                for (int i = 0; i < ((JSONArray) value2).length(); i++) {
                                    String kStr = key + StringDecryptor.decrypt("") + key2 + StringDecryptor.decrypt("") + i;
                                    dataStore.values.put(kStr, ((JSONArray) value2).opt(i));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (obj instanceof JSONObject) {
                    if (obj == null) {
                        continue;
                    }
                    JSONObject jsonObject = (JSONObject) obj;
                    for (Iterator<String> it2 = jsonObject.keys(); it2.hasNext(); ) {
                        String key2 = it2.next();
                        Object value2 = jsonObject.opt(key2);
                        String kStr = LogFormatter.newBuilderFromString(key).append(StringDecryptor.decrypt("")).append(key2).toString();
                        dataStore.values.put(kStr, value2);
                    }
                } else {
                    // Scalars, JSON nulls and arrays under other keys are stored under their own
                    // key unchanged.
                    dataStore.values.put(key, obj);
                    if (obj instanceof String) {
                        dataStore.values.put(key, obj);
                    }
                }
            }
        }
        JSONObject mainJson = rootJson;
        // If the template type is not valid JSON, templateJson stays null and the merge receives
        // null as its second argument.
        JSONObject templateJson = null;
        try {
            templateJson = new JSONObject(pageInfo.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject resultJson = AppUtils.mergeJson(mainJson, templateJson);
        // The root is built with no parent; each child links back through the parent argument of
        // buildNode.
        LayoutNode node = buildNode(resultJson, null);
        if (node != null) {
            // The screen width passes through fitToScreen first; unless fixed, the bound width is
            // capped by it, e.g. bound 400 on a screen of 360 gives 360, and fixed keeps 400.
            int screenWidth = AppUtils.fitToScreen(AppUtils.getAppContext(), AppUtils.getScreenWidth(AppUtils.getAppContext()));
            float width;
            if (bounds.fixed) {
                width = bounds.width;
            } else {
                width = Math.min(bounds.width, screenWidth);
            }
            // Each branch writes a marker into the style's iconUrl, which the measure step below
            // compares to choose the height limit.
            if (bounds.height == 0) {
                node.width = width;
                node.style.animation.iconUrl = StringDecryptor.decrypt("");
                node.height = 0;
            } else {
                node.width = width;
                Context context = AppUtils.getAppContext();
                Context displayContext = AppUtils.getAppContext();
                // Falls back to the cached host environment's context when the app context is
                // null; getRealMetrics reports the full display size including system bars.
                Display dis = ((WindowManager) (displayContext == null ? CacheEnvironment.getInstance().provider.getContext() : displayContext)
                        .getSystemService(StringDecryptor.decrypt(""))).getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                dis.getRealMetrics(dm);
                int heightPixels = AppUtils.fitToScreen(context, dm.heightPixels);
                // Unless fixed, the bound height is capped by the display height after
                // fitToScreen, e.g. bound 800 on a display of 640 gives 640.
                node.height = bounds.fixed ? bounds.height : Math.min(bounds.height, heightPixels);
                node.style.animation.iconUrl = StringDecryptor.decrypt("");
            }
        }

        // 布局测量
        LayoutEngine flexEngine = new LayoutEngine();
        LayoutEngine.Offset offset = new LayoutEngine.Offset();
        // The engine offset takes the raw bound size, not the capped size stored on the root.
        offset.offsetX = bounds.width;
        offset.offsetY = bounds.height;
        flexEngine.offset = offset;
        if (node != null) {
            flexEngine.root = node;
        }
        LayoutNode root = flexEngine.root;
        float maxWidth = root.width;
        float maxHeight = root.height;
        // 65536 作为高度不受限的标记
        float measureHeight = maxHeight;
        // When the marker does not match, height is measured against 65536 as an effectively
        // unlimited limit; the same value is checked before returning.
        if (!TextUtils.equals(root.style.animation.iconUrl, StringDecryptor.decrypt(""))) {
            measureHeight = 65536.0F;
        }
        FlexMeasurer measurer = flexEngine.measureCache;
        // Clears the three caches so the measurement starts empty; they are cleared again after
        // layout.
        measurer.measureCache.clear();
        measurer.nodeCache.clear();
        measurer.lineCache.clear();

        flexEngine.measureCache.measureItem(root, maxWidth, measureHeight);
        FlexMeasurer.Size size = flexEngine.measureCache.getCachedNodeSize(root);

        // Falls back to the limits when the measurer cached no size for the root.
        maxWidth = size != null ? size.width : maxWidth;
        maxHeight = size != null ? size.height : maxHeight;
        // The box runs from the origin to the measured size and carries the root, whose frame is
        // set to match before its children are laid out.
        ShapeData b = new ShapeData();
        b.startX = 0;
        b.startY = 0;
        b.endX = maxWidth;
        b.endY = maxHeight;
        b.name = StringDecryptor.decrypt("");
        b.layer = root;

        root.x = b.startX;
        root.y = b.startY;
        root.width = b.endX;
        root.height = b.endY;
        flexEngine.layoutChildren(b, 0.0F);
        flexEngine.box = b;
        flexEngine.dumpTree(b);
        FlexMeasurer flexSize = flexEngine.measureCache;
        // Empties the caches so no measured sizes stay held after build returns.
        flexSize.measureCache.clear();
        flexSize.nodeCache.clear();
        flexSize.lineCache.clear();

        ShapeData box = flexEngine.box;
        // A box height equal to the 65536 limit returns null instead of the laid-out root.
        return box.endY == 65536.0F ? null : box.layer;
    }

    /**
     * 构建单个节点
     *
     * @param jsonObject 节点的Json数据
     * @param parent     父节点
     * @return 返回节点
     */
    public LayoutNode buildNode(JSONObject jsonObject, LayoutNode parent) {
        /*
         * 首先判断对象的合法性
         */
        if (jsonObject == null) {
            // Null input, such as a missing slot in a children row, yields a null child that the
            // caller still adds to its lists.
            return null;
        }
        /*
         * 按索引用模板条目替换节点数据
         */
        JSONObject json = jsonObject;
        String nodeType = jsonObject.optString(StringDecryptor.decrypt(""));
        String nodeId;
        // A node of one placeholder type is replaced by the template entry whose index equals its
        // own index field; the first matching entry in list order wins.
        if (TextUtils.equals(nodeType, StringDecryptor.decrypt(""))) {
            int index = jsonObject.optInt(StringDecryptor.decrypt(""));
            JSONObject merged = null;
            ItemGroup ii = null;
            if (pageInfo != null) {
                listener = new Placeholder();
                ii = pageInfo;
                if (ii.items != null && ii.items.size() > 0) {
                    ItemGroup.ItemEntry es = null;
                    for (ItemGroup.ItemEntry element : ii.items) {
                        if (element != null && element.index == index) {
                            es = element;
                            break;
                        }
                    }
                    if (es != null && es.json != null) {
                        merged = new JSONObject();
                        try {
                            // Fields of a second object in the entry are copied over the entry's
                            // base object, so the second wins on clashes; the put changes the
                            // object held by the template entry itself.
                            JSONObject originJson = es.json.optJSONObject(StringDecryptor.decrypt(""));
                            JSONObject fitExpressJson = es.json.optJSONObject(StringDecryptor.decrypt(""));
                            for (Iterator<String> it = fitExpressJson.keys(); it.hasNext(); ) {
                                String key = it.next();
                                originJson.put(key, fitExpressJson.opt(key));
                            }

                            // merged receives every entry field except one skipped key, with the
                            // patched base object stored under its key, then a fixed field is set.
                            for (Iterator<String> it = es.json.keys(); it.hasNext(); ) {
                                String key = it.next();
                                if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                                    continue;
                                }
                                if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                                    merged.put(key, originJson);
                                } else {
                                    merged.put(key, es.json.opt(key));
                                }
                            }
                            merged.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                            // Placeholder attributes overwrite the entry's attributes only when
                            // both exist; since merged holds the entry's own attribute object,
                            // later expansions of the same index see these values.
                            JSONObject parentAttrs = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
                            JSONObject childAttrs = merged.optJSONObject(StringDecryptor.decrypt(""));
                            if (parentAttrs != null && childAttrs != null) {
                                for (Iterator<String> it = parentAttrs.keys(); it.hasNext(); ) {
                                    String key = it.next();
                                    childAttrs.put(key, parentAttrs.opt(key));
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }

            // With no matching entry the placeholder's own JSON is built; after a caught JSON
            // error the partly filled merged object is still used.
            json = merged != null ? merged : json;
        }
        String viewType = json.optString(StringDecryptor.decrypt(""));
        nodeId = json.optString(StringDecryptor.decrypt(""));
        JSONObject nodeAttr = json.optJSONObject(StringDecryptor.decrypt(""));
        /**
         * 配置映射
         * 从远程配置获取默认值并且填充到cattr中
         */
        JSONObject remoteNode = RemoteConfig.config;

        // Defaults from this view type's remote config entry fill only attributes the node lacks;
        // an absent attribute object is created so the defaults still apply.
        if (remoteNode != null) {
            remoteNode = remoteNode.optJSONObject(viewType);
        }

        if (remoteNode != null) {
            JSONObject targetAttr = nodeAttr;
            if (targetAttr == null) {
                targetAttr = nodeAttr = new JSONObject();
            }
            JSONObject dAttr = remoteNode.optJSONObject(StringDecryptor.decrypt(""));
            if (dAttr != null) {
                for (Iterator<String> it = dAttr.keys(); it.hasNext(); ) {
                    String key = it.next();

                    if (targetAttr.has(key)) {
                        continue;
                    }

                    try {
                        targetAttr.put(key, dAttr.opt(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // mAttr is rebuilt as a merge of the node attributes, a second remote config object and
        // the first child's attributes in that order, so later sources overwrite earlier ones: a
        // key set on both the node and its first child takes the child's value.
        JSONObject mAttr = RemoteConfig.config;
        JSONArray children = json.optJSONArray(StringDecryptor.decrypt(""));

        JSONObject cAttrs = null;
        if (children != null && children.length() > 0) {
            JSONObject chds = children.optJSONObject(0);
            if (chds != null) {
                cAttrs = chds.optJSONObject(StringDecryptor.decrypt(""));
            }
        }

        if (mAttr != null) {
            mAttr = mAttr.optJSONObject(viewType);
            if (mAttr != null) {
                JSONObject mergeAttrs1 = nodeAttr;
                JSONObject mergeAttrs2 = mAttr.optJSONObject(StringDecryptor.decrypt(""));
                JSONObject mergeAttrs3 = cAttrs != null ? cAttrs : new JSONObject();
                JSONObject[] set = new JSONObject[]{mergeAttrs1, mergeAttrs2, mergeAttrs3};
                mergeAttrs1 = new JSONObject();
                for (JSONObject its : set) {
                    if (its == null) {
                        continue;
                    }
                    for (Iterator<String> jit = its.keys(); jit.hasNext(); ) {
                        String key = jit.next();
                        try {
                            mergeAttrs1.put(key, its.opt(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mAttr = mergeAttrs1;
            }
        }

        LayoutNode vid = new LayoutNode();
        // An empty id falls back to the new node's hash code written as a decimal string.
        if (TextUtils.isEmpty(nodeId)) {
            nodeId = String.valueOf(vid.hashCode());
        }
        vid.name = nodeId;
        // Position, size, opacity and style are filled only when attributes exist; missing numbers
        // read as NaN through optDouble and as 0 through optInt.
        if (nodeAttr != null) {
            vid.x = (float) nodeAttr.optDouble(StringDecryptor.decrypt(""));
            vid.y = (float) nodeAttr.optDouble(StringDecryptor.decrypt(""));
            vid.width = (float) nodeAttr.optDouble(StringDecryptor.decrypt(""));
            vid.height = (float) nodeAttr.optDouble(StringDecryptor.decrypt(""));
            vid.opacity = nodeAttr.optInt(StringDecryptor.decrypt(""));

            /**
             * 提取值源
             */
            HostState nss = new HostState();
            nss.mode = viewType;
            nss.value = nodeAttr.optString(StringDecryptor.decrypt(""));
            nss.extra = nodeAttr.optString(StringDecryptor.decrypt(""));

            // 读取属性
            AnimationConfig as = AnimationConfig.fromJson(nodeAttr);
            nss.animation = as;
            as = AnimationConfig.fromJson(mAttr);
            // When the merged attributes give no config, secondary refers to the same object as
            // the primary animation.
            if (as == null) {
                nss.secondary = nss.animation;
            } else {
                nss.secondary = as;
            }

            // Substitutes variables in both configs; when secondary is the primary, the second
            // call gets null and returns at once.
            substituteVariable(nss.animation);
            substituteVariable(as);

            // For one view type the data's integer field picks between two sets of fixed names; 5,
            // 15, 50 and 154 take the first set, any other value the second.
            if (TextUtils.equals(viewType, StringDecryptor.decrypt(""))) {
                // 检查归类
                if (nodeJson != null) {
                    int cli = nodeJson.optInt(StringDecryptor.decrypt(""));
                    boolean isCP = cli == 5 || cli == 15 || cli == 50 || cli == 154;
                    if (isCP) {
                        nss.animation.fileName = StringDecryptor.decrypt("");
                        nss.secondary.fileName = StringDecryptor.decrypt("");
                        nss.mode = StringDecryptor.decrypt("");
                        // url is null when the config lacks the entry, and that null reaches tag
                        // and value.
                        String url = RemoteConfig.lookupConfig(StringDecryptor.decrypt(""));
                        nss.animation.tag = url;
                        nss.secondary.tag = url;
                        nss.value = url;
                    } else {
                        nss.animation.fileName = StringDecryptor.decrypt("");
                        nss.secondary.fileName = StringDecryptor.decrypt("");
                        nss.mode = StringDecryptor.decrypt("");
                        String url = RemoteConfig.lookupConfig(StringDecryptor.decrypt(""));
                        nss.animation.tag = url;
                        nss.secondary.tag = url;
                        nss.value = url;

                        // Text before the last separator becomes a prefix for two pool lookups
                        // with fixed suffixes, stored as JSON in extra; a separator absent or at
                        // position 0 leaves extra unchanged.
                        if (url != null) {
                            int lastSpace = url.lastIndexOf(StringDecryptor.decrypt(""));
                            if (lastSpace > 0) {
                                url = url.substring(0, lastSpace);
                                JSONObject js = new JSONObject();
                                try {
                                    js.put(StringDecryptor.decrypt(""), resolveValue(url + StringDecryptor.decrypt("")));
                                    js.put(StringDecryptor.decrypt(""), resolveValue(url + StringDecryptor.decrypt("")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                nss.extra = js.toString();
                            }
                        }
                    }
                }
            }

            // 检查键映射性
            String type = nss.mode;
            AnimationConfig cc = nss.animation;
            // A mode found in REMAP_KEYS replaces the tag unless reverse is set.
            if (REMAP_KEYS.containsKey(type) && cc.reverse != true) {
                String key = REMAP_KEYS.get(type);
                cc.tag = key;
            }

            // With reverse set the raw value is kept; otherwise it is treated as a key expression
            // for the pool, so an unknown key gives an empty string.
            String value = cc.reverse ? nss.value : resolveValue(nss.value);

            /**
             * 调试模式下的行为处理
             */
            if (AppUtils.isDebugMode()) {
                // In debug mode certain modes take their value from fixed pool lookups, overriding
                // the value computed above.
                if (TextUtils.equals(type, StringDecryptor.decrypt("")) || TextUtils.equals(type, StringDecryptor.decrypt(""))) {
                    value = resolveValue(StringDecryptor.decrypt(""));
                }

                if (TextUtils.equals(type, StringDecryptor.decrypt("")) || TextUtils.equals(type, StringDecryptor.decrypt(""))
                        || TextUtils.equals(type, StringDecryptor.decrypt(""))) {
                    value = resolveValue(StringDecryptor.decrypt(""));
                }
            }

            nss.value = value;
            vid.style = nss;
        }
        vid.parent = parent;
        /**
         * 判断属性，其中真是的二维数组则表示是列表
         * 仅支持二维
         */
        JSONArray tas = json.optJSONArray(StringDecryptor.decrypt(""));
        // Without a children array the node has null children; with one, each array element forms
        // a row and non-array elements are skipped.
        if (tas == null) {
            vid.children = null;
            return vid;
        }
        List<LayoutNode> aCh = new ArrayList<>();
        List<List<LayoutNode>> cCh = new ArrayList<>();
        for (int i = 0; i < tas.length(); i++) {
            JSONArray nArray = tas.optJSONArray(i);
            if (nArray == null) {
                continue;
            }
            List<LayoutNode> cChs = new ArrayList<>();
            int cacheC = nArray.length();
            // For placeholder-typed nodes the row length comes from the style's zIndex instead of
            // the array size, so extra slots yield null children and a smaller count drops the
            // rest.
            if (TextUtils.equals(nodeType, StringDecryptor.decrypt(""))) {
                cacheC = vid.style.animation.zIndex;
            }
            for (int j = 0; j < cacheC; j++) {
                JSONObject itt = null;
                itt = nArray.optJSONObject(j);
                LayoutNode items = buildNode(itt, vid);
                aCh.add(items);
                cChs.add(items);
            }
            cCh.add(cChs);
        }
        // children is a flat list across all rows while childRows keeps the row grouping; either
        // stays as the new node left it when empty.
        if (aCh.size() > 0) {
            vid.children = aCh;
        }
        if (cCh.size() > 0) {
            vid.childRows = cCh;
        }
        return vid;
    }

    /**
     * 从数据池中解析值出来
     *
     * @param expression 表达式
     * @return 真实的值
     */
    public final String resolveValue(String expression) {
        // Splits the expression on a separator into alternative keys tried in order; the first
        // present key whose value prints non-empty wins, e.g. keys a and b with a mapped to an
        // empty string and b to 3 give "3", and no present key gives an empty string.
        if (TextUtils.isEmpty(expression)) {
            return "";
        }
        String[] skes = expression.split(StringDecryptor.decrypt(""));
        String v = "";
        for (String key : skes) {
            if (dataStore.values.containsKey(key)) {
                v = dataStore.values.containsKey(key) ? dataStore.values.get(key) + "" : null;
                if (!TextUtils.isEmpty(v)) {
                    break;
                }
            }
        }
        return v;
    }

    /**
     * 把样式中的变量占位替换为数据池中的值
     *
     * @param as 样式
     */
    public final void substituteVariable(AnimationConfig as) {
        // Replaces the first marked variable in soundUrl with its pool value; with the opening
        // marker at index 4 and the closing one at 9, the name is characters 5 to 8 and the suffix
        // starts at 11.
        if (as == null) {
            return;
        }
        if (TextUtils.isEmpty(as.soundUrl)) {
            return;
        }
        String su = as.soundUrl;
        int is = su.indexOf(StringDecryptor.decrypt(""));
        int ie = su.indexOf(StringDecryptor.decrypt(""));
        // A missing marker or a closing marker before the opening one leaves the URL unchanged, as
        // does a name with no pool value.
        if (is < 0 || ie < 0 || ie < is) {
            return;
        }
        String var = su.substring(is + 1, ie);
        var = resolveValue(var);
        if (TextUtils.isEmpty(var)) {
            return;
        }
        String prefix = su.substring(0, is);
        String suffix = su.substring(ie + 2);
        String realUrl = prefix + var;
        realUrl = LogFormatter.concat(realUrl, suffix);
        as.soundUrl = realUrl;
    }

    /**
     * 尺寸限制
     */
    public static class Bounds {
        /**
         * 宽
         */
        public float width;
        /**
         * 高度
         */
        public float height;
        /**
         * 是否固定
         */
        public boolean fixed;
    }
}
