package com.mbridge.msdk.video.module.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.LoopbackServer;
import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.okhttp.OkHttpClientProvider;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.tracking.VideoTrackingHelper;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;
import com.mbridge.msdk.videocommon.download.DownloadOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;

/**
 * Playback: progress reaches the listener, and the first progress at the end of the video turns into completion (17);
 * progress fires each percentage tracking it has passed, once; the impression's notice is kept per request and ad spot.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInteractionControllerTest {
    @Test
    public void progressAtTheEndIsReportedAsCompletionOnce() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoManager.getInstance().setContext(app);
        CampaignEx campaign = new CampaignEx();
        List<Integer> events = new ArrayList<>();
        VideoInteractionController controller = new VideoInteractionController(new MBridgeVideoView(app),
                new MBridgeContainerView(app), campaign, new AdUnitConfig("unit", 94),
                new DownloadOptions(campaign, null), "unit", "placement", 1, -1,
                (event, data) -> events.add(event), 1, false, 1);

        controller.onEvent(15, new MBridgeVideoView.ProgressInfo(5, 10, false));
        controller.onEvent(15, new MBridgeVideoView.ProgressInfo(10, 10, false));
        controller.onEvent(15, new MBridgeVideoView.ProgressInfo(10, 10, false));

        assertEquals(Arrays.asList(15, 17, 15), events);
    }

    @Test
    public void progressFiresEveryPassedPercentageTracking() throws Exception {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        try (LoopbackServer server = new LoopbackServer(new byte[0])) {
            JSONObject percentages = new JSONObject().put("play_percentage", new JSONArray()
                    .put(new JSONObject().put("10", server.url("/a")).put("20", server.url("/b")))
                    .put(new JSONObject().put("30", server.url("/c")))
                    .put(new JSONObject().put("90", server.url("/d"))));
            CampaignEx campaign = new CampaignEx(new JSONObject().put("ad_tracking", percentages));

            VideoTrackingHelper.fireProgressTrackings(RuntimeEnvironment.getApplication(), campaign, 49, 100, 1);
            VideoTrackingHelper.fireProgressTrackings(RuntimeEnvironment.getApplication(), campaign, 100, 100, 1);

            Dispatcher sender = OkHttpClientProvider.Holder.getInstance().get().dispatcher();
            assertTrue(MainLoop.runUntil(() -> server.paths.size() >= 4 && sender.runningCallsCount() + sender.queuedCallsCount() == 0));
            // each URL ends in the campaign's cbt (0) and the show type (1), behind hidden separators
            List<String> paths = new ArrayList<>(server.paths);
            paths.sort(null);
            assertEquals(Arrays.asList("/a01", "/b01", "/c01", "/d01"), paths);
        }
    }

    @Test
    public void noticesOfOneRequestAreKeptForEachAdSpot() {
        CampaignCacheUtil.putNotice("request", "spot1", "notice1");
        CampaignCacheUtil.putNotice("request", "spot2", "notice2");

        assertEquals("notice1", CampaignCacheUtil.getNotice("request", "spot1").getValue());
        assertEquals("notice2", CampaignCacheUtil.getNotice("request", "spot2").getValue());
    }
}
