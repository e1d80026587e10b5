package com.mbridge.msdk.reward.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Rewarded video: without the ad server a load ends in onVideoLoadFail and no video is ready, and a show fails. */
@RunWith(RobolectricTestRunner.class)
public class RewardControllerTest {
    @Test
    public void loadWithoutAdServerEndsInVideoLoadFail() {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        List<MBridgeIds> failed = new CopyOnWriteArrayList<>();
        RewardController controller = new RewardController();
        controller.init("placement", "reward-unit");
        controller.setListener(recorder(failed, new CopyOnWriteArrayList<>()));

        controller.load(true, "");

        assertTrue(MainLoop.runUntil(() -> !failed.isEmpty()));
        assertSame(RewardController.getIds(controller), failed.get(0));
        assertFalse(controller.isReady(false));
    }

    @Test
    public void failedShowLeavesTheControllerFreeToShowAgain() throws Exception {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        List<MBridgeIds> showFails = new CopyOnWriteArrayList<>();
        RewardController controller = new RewardController();
        controller.init("placement", "reward-unit");
        controller.setListener(recorder(new CopyOnWriteArrayList<>(), showFails));

        controller.show("", "", "");

        assertEquals(1, showFails.size());
        Field showing = RewardController.class.getDeclaredField("showing");
        showing.setAccessible(true);
        assertFalse(showing.getBoolean(controller));
    }

    private static InterVideoOutListener recorder(List<MBridgeIds> loadFails, List<MBridgeIds> showFails) {
        return new InterVideoOutListener() {
            @Override public void onLoadSuccess(MBridgeIds ids) { }
            @Override public void onVideoLoadSuccess(MBridgeIds ids) { }
            @Override public void onVideoLoadFail(MBridgeIds ids, String message) { loadFails.add(ids); }
            @Override public void onAdShow(MBridgeIds ids) { }
            @Override public void onShowFail(MBridgeIds ids, String message) { showFails.add(ids); }
            @Override public void onAdClose(MBridgeIds ids, RewardInfo info) { }
            @Override public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info) { }
            @Override public void onVideoAdClicked(boolean inVideo, MBridgeIds ids) { }
            @Override public void onVideoComplete(MBridgeIds ids) { }
            @Override public void onEndcardShow(MBridgeIds ids) { }
        };
    }
}
