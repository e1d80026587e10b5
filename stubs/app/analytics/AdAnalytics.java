// Stand-in for the Pangle SDK's advertising-id holder: the id found by the device info task, and the app's channel.
package app.analytics;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfoProvider;

public final class AdAnalytics {
    private static final AdAnalytics INSTANCE = new AdAnalytics();

    public volatile String advertisingId = "";

    private AdAnalytics() {
    }

    public static AdAnalytics getInstance() {
        return INSTANCE;
    }

    public static void setId(String id) {
        INSTANCE.advertisingId = id == null ? "" : id;
    }

    public String getId() {
        return advertisingId;
    }

    public String getAnalyticsId() {
        return advertisingId;
    }

    public String getTrackingId() {
        return advertisingId;
    }

    public String getChannel() {
        return AppContext.getContext() == null ? "" : DeviceInfoProvider.getChannel(AppContext.getContext());
    }
}
