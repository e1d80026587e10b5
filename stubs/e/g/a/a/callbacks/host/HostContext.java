// Stand-in for the host side of the Pangle express-ad component: context, handler, limits and the request factory.
package e.g.a.a.callbacks.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import app.download.file.QueryRequest;

public class HostContext {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Context getContext() {
        return AppContext.getContext();
    }

    public Handler getHandler() {
        return handler;
    }

    /** A GET request through the SDK's network client. */
    public QueryRequest getStore() {
        return ImageManager.getInstance().getLoader().newCallQueue();
    }

    /** Most template entries kept in the entry store. */
    public int getStatus() {
        return 100;
    }

    /** Most web views kept in the web-view pool. */
    public int getMaxSize() {
        return 10;
    }
}
