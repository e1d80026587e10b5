package app.render.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import ad.express.listener.Marker;
import ad.express.text.AssetConfigLoader;
import ad.express.text.LayoutEngine;
import ad.express.text.TreeBuilder;
import ad.express.text.TreeLoader;
import ad.request.LoadRequest;
import app.MainLoop;
import app.animation.ShakeAnimation;
import app.callbacks.render.RenderListener;
import app.callbacks.render.RenderResult;
import app.layout.node.AnimationConfig;
import app.layout.node.AnimationItem;
import app.layout.node.HostState;
import app.layout.node.LayoutNode;
import app.layout.node.ShapeData;

/** The express template renderer: the flex engine lays a row out, the renderer builds the widgets at their frames. */
@RunWith(RobolectricTestRunner.class)
public class ExpressLayoutTest {

    private static LayoutNode node(String name, float width, float height, String justify) {
        LayoutNode node = new LayoutNode();
        node.name = name;
        node.width = width;
        node.height = height;
        node.style = new HostState();
        node.style.mode = "text";
        node.style.value = name;
        AnimationConfig style = new AnimationConfig();
        style.imageUrl = "fixed";
        style.iconUrl = "fixed";
        style.colorHex = justify;
        style.backgroundColor = "start";
        node.style.animation = style;
        return node;
    }

    /** Measures and lays the tree out as the template loader does once it has built the nodes. */
    private static LayoutNode layOut(String justify) {
        LayoutNode root = node("root", 300, 100, justify);
        LayoutNode icon = node("icon", 100, 50, "start");
        LayoutNode title = node("title", 80, 40, "start");
        icon.parent = root;
        title.parent = root;
        root.children = new ArrayList<>(Arrays.asList(icon, title));
        root.childRows = new ArrayList<>();
        root.childRows.add(new ArrayList<>(root.children));

        LayoutEngine engine = new LayoutEngine();
        engine.root = root;
        engine.offset = new LayoutEngine.Offset();
        engine.measureCache.measureItem(root, root.width, root.height);
        ShapeData box = new ShapeData();
        box.endX = root.width;
        box.endY = root.height;
        box.layer = root;
        engine.layoutChildren(box, 0f);
        return root;
    }

    @Test
    public void laysOutARowAtStartAndCentered() {
        LayoutNode start = layOut("start");
        LayoutNode icon = start.children.get(0), title = start.children.get(1);
        assertEquals(0f, icon.x, 0.01f);
        assertEquals(100f, icon.width, 0.01f);
        assertEquals(100f, title.x, 0.01f);
        assertEquals(40f, title.height, 0.01f);

        // "" is the centring keyword once the template's strings are read.
        LayoutNode centered = layOut("");
        assertEquals(60f, centered.children.get(0).x, 0.01f);
        assertEquals(160f, centered.children.get(1).x, 0.01f);
    }

    @Test
    public void rendersTheLaidOutTreeIntoWidgets() {
        final LayoutNode root = layOut("start");
        LoadRequest request = new LoadRequest();
        request.templateJson = "{}";
        request.delay = 3000;
        TreeLoader loader = new TreeLoader() {
            private Marker listener;

            @Override
            public void load(LoadRequest r) {
                listener.onLoaded(root);
            }

            @Override
            public void setListener(Marker listener) {
                this.listener = listener;
            }
        };
        DynamicRenderer renderer = new DynamicRenderer(RuntimeEnvironment.getApplication(),
                new ThemeStatusBroadcastReceiver(), false, loader, request, null);
        AtomicReference<View> rendered = new AtomicReference<>();
        renderer.render(new RenderListener() {
            @Override
            public void bindResult(View view, RenderResult result) {
                rendered.set(view);
            }

            @Override
            public void reportError(int code) {
                throw new AssertionError("render failed: " + code);
            }
        });
        MainLoop.runUntil(() -> rendered.get() != null);

        ViewGroup rootView = (ViewGroup) rendered.get();
        assertNotNull(rootView);
        ViewGroup rootWidget = (ViewGroup) rootView.getChildAt(0);
        assertEquals(2, rootWidget.getChildCount());
        FrameLayout.LayoutParams title = (FrameLayout.LayoutParams) rootWidget.getChildAt(1).getLayoutParams();
        float density = rootView.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(100 * density), title.leftMargin);
        assertEquals(Math.round(80 * density), title.width);
    }

    @Test
    public void aNodeWithoutAttributesGetsItsTypesDefaults() throws Exception {
        // the template's defaults per view type, as its asset file gives them (keys are hidden strings, "" at run time)
        AssetConfigLoader.config = new JSONObject("{\"text\": {\"\": {\"\": \"\"}}}");
        TreeBuilder builder = new TreeBuilder(new JSONObject(), new JSONObject(), null, new JSONObject());
        LayoutNode node = builder.buildNode(new JSONObject("{\"\": \"text\"}"), null);
        assertNotNull(node.style);
    }

    @Test
    public void anAnimationKeepsItsInterpolatorWhateverItsRepeatMode() {
        AnimationItem item = new AnimationItem();
        item.interpolator = "linear";
        // a repeat mode the code knows: its keywords are hidden strings, "" at run time
        item.repeatMode = "";
        View view = new View(RuntimeEnvironment.getApplication());
        assertTrue(new ShakeAnimation(view, item).animators.get(0).getInterpolator() instanceof LinearInterpolator);
    }
}
