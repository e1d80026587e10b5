package com.mbridge.msdk.video.module.playback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;
import com.mbridge.msdk.videocommon.download.DownloadOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Playback: progress reaches the listener, and the first progress at the end of the video turns into completion (17);
 * the impression's notice is kept per request and ad spot.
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
    public void noticesOfOneRequestAreKeptForEachAdSpot() {
        CampaignCacheUtil.putNotice("request", "spot1", "notice1");
        CampaignCacheUtil.putNotice("request", "spot2", "notice2");

        assertEquals("notice1", CampaignCacheUtil.getNotice("request", "spot1").getValue());
        assertEquals("notice2", CampaignCacheUtil.getNotice("request", "spot2").getValue());
    }
}
