// Stand-in for the Mintegral SDK's campaign signal base: the state a template page reads through the signal and
// the callback the signal reports to.
package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.reporting.ExecutorHolder;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;

public class BaseSignal {
    private static final String TAG = "BaseSignal";

    /** What a signal reports: the page asked for data, a click was tracked, the ad closed, the page failed. */
    public interface SignalCallback extends ClickHandler.ClickCallback {
        void onDataRequested();

        void setTrackFlag(boolean impressionTracked);

        void onClose();

        void onH5Exception(int event, String message);
    }

    /** A callback that only logs, until a player sets its own. */
    public static class LoggingCallback implements SignalCallback {
        @Override
        public void onDataRequested() {
            Logger2.d(TAG, "data requested");
        }

        @Override
        public void setTrackFlag(boolean impressionTracked) {
        }

        @Override
        public void onClose() {
            Logger2.d(TAG, "closed");
        }

        @Override
        public void onH5Exception(int event, String message) {
            Logger2.e(TAG, event + " " + message);
        }

        @Override
        public void onClickHandled(CampaignEx campaign, boolean opened) {
        }
    }

    /** Asks the callback for fresh data off the main thread. */
    public static final class BaseSignalTask implements Runnable {
        private final SignalCallback callback;

        public BaseSignalTask(BaseSignal signal, SignalCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onDataRequested();
            }
        }
    }

    protected SignalCallback callback = new LoggingCallback();
    protected boolean postDataSent;
    protected String unitId = "";
    protected VideoConfig videoConfig;
    protected int adType;
    protected ClickHandler clickHandler;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setSessionId(String id) {
    }

    public String getSessionId() {
        return "";
    }

    public String getPostData() {
        return "";
    }

    public String getSignalData(int signalType) {
        return "";
    }

    public void click(int clickType, String data) {
    }

    public void notifyClosed() {
    }

    public void handlerH5Exception(int event, String message) {
    }

    public void saveReport(int clickType, String data) {
    }

    public void closeActivity() {
    }

    public void setActivity(Activity activity) {
    }

    protected void execute(Runnable task) {
        ExecutorHolder.getExecutor().execute(task);
    }
}
