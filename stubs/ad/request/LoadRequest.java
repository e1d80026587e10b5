// Stand-in for the Pangle SDK's express render request: the ad data, the template and the render timings.
package ad.request;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadRequest {
    /** The ad's render data (template, data, size and script parts). */
    public JSONObject main;
    /** The template the ad names. */
    public String templateJson;
    /** Render timeout in ms; negative when rendering is not allowed. */
    public int delay;
    /** Delay before the render starts, in ms. */
    public int timeout;
    public Tracker tracker = new Tracker();
    public JSONObject extras;
    public String appId;
    public String sessionId;
    public String slotId;
    public boolean enabled;
    public int level;

    /** Records when each render step of a template type happened. */
    public static class Tracker {
        public final Map<String, Long> times = new ConcurrentHashMap<>();

        public void onLoadStart(int templateType) {
            times.put("load_start_" + templateType, System.currentTimeMillis());
        }

        public void onLoadEnd(int templateType) {
            times.put("load_end_" + templateType, System.currentTimeMillis());
        }

        public void onRenderStart(int templateType) {
            times.put("render_start_" + templateType, System.currentTimeMillis());
        }
    }
}
