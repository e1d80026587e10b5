/*
 * Parses a load request's JSON on the general thread pool into a layout tree and passes the root
 * to the listener as a render callback. The worker reads the listener field when it runs, so
 * setListener has to be called before the task executes. A JSON error is printed and no callback
 * fires.
 */
package ad.express.text;

import ad.request.LoadRequest;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import ad.express.listener.Marker;
import app.layout.node.LayoutNode;
import app.render.dynamic.RenderCallback;
import app.strings.StringDecryptor;
import app.task.ThreadPools;

public class AsyncTreeLoader implements TreeLoader {

    public Marker listener;

    @Override
    public void load(final LoadRequest request) {
        // Rejects a null request on the caller's thread instead of inside the pool task.
        Objects.requireNonNull(request);
        ThreadPools.getGeneralPool().execute(new Runnable() {
            @Override
            public void run() {
                parseAndNotify(request);
            }
        });
    }

    @Override
    public void setListener(Marker listener) {
        this.listener = listener;
    }

    public final void parseAndNotify(LoadRequest request) {
        try {
            JSONObject main = request.main;
            JSONObject root = new JSONObject(main.optString(StringDecryptor.decrypt("")));
            JSONObject data = main.optJSONObject(StringDecryptor.decrypt(""));
            JSONObject size = main.optJSONObject(StringDecryptor.decrypt(""));
            JSONObject scp = new JSONObject(main.optString(StringDecryptor.decrypt("")));
            TreeBuilder builder = new TreeBuilder(root, data, size, scp);
            LayoutNode node = builder.build();
            // The listener is read here on the worker thread, so whichever value was set last
            // before this point is the one notified.
            RenderCallback callback = (RenderCallback) listener;
            callback.onLoaded(node);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
