/*
 * Sends reporting events through the shared event queue from AppContext, each wrapped in an
 * EventSupplier whose supply() returns a ReportParams. Most senders set a fixed app id, and some
 * also add a timestamp in seconds before queuing. The JSON-based senders put their payload into
 * the device-id field as JSON text. Two senders run on a private thread pool and go ahead only
 * when checkAndMarkCount allows, which reads and rewrites a per-session flag in AdSettings.
 */
package com.bytedance.sdk.openadsdk.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.report.data.NetResponse;
import com.bytedance.sdk.openadsdk.report.data.ReportParams;

import app.strings.StringDecryptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class EventReporter {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private volatile static EventReporter instance = null;


    /**
     * Fixed pool of five threads, created once per singleton and used only by the two checked
     * senders, so their settings reads and writes run off the caller's thread.
     */
    private ExecutorService executor;

    private EventReporter() {
        executor = Executors.newFixedThreadPool(5);
    }

    private boolean isNull(ReportParams params) {
        return params == null;
    }

    /**
     * Sets the app id and a timestamp in whole seconds (1700000000123 ms becomes 1700000000), then
     * queues with report; null params are dropped silently.
     */
    public void sendTimestamped(ReportParams params) {
        if (isNull(params)) return;
        params.setAppId(StringDecryptor.decrypt(""));
        params.setTimestamp(System.currentTimeMillis() / 1000);
        AppContext.getEventQueue().report(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        });
    }

    /**
     * Queues the event only when checkAndMarkCount, called with action 1, allows it for this
     * session id; the app id is set only in that case.
     */
    public void sendRateLimited(@NonNull final ReportParams params) {
        if (isNull(params)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 不上报
                if (isInvalidEvent(EventReporter.this, params)) return;
                // False means the last action recorded for this session id was already 1, so the
                // event is dropped.
                boolean skScene = isRateLimited(EventReporter.this, params.getSessionId(), 1);
                if (!skScene) {
                    return;
                }
                params.setAppId(StringDecryptor.decrypt(""));
                AppContext.getEventQueue().report(new EventSupplier() {
                    @Override
                    public NetResponse supply() throws Exception {
                        return params;
                    }
                });
            }
        });
    }

    public static boolean isInvalidEvent(EventReporter self, ReportParams params) {
        return self.isNull(params);
    }

    /**
     * True means the event may be sent, and in that case the action has already been recorded for
     * sessionId.
     */
    public static boolean isRateLimited(EventReporter self, String sessionId, int numberOfAllowableEvent) {
        return self.checkAndMarkCount(sessionId, numberOfAllowableEvent);
    }


    /**
     * Same flow as sendRateLimited but records action 0, so for one session id the two senders
     * alternate, each allowed once after the other has run.
     */
    public void sendRateLimitedAlt(@NonNull final ReportParams params) {
        if (isNull(params)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isInvalidEvent(EventReporter.this, params)) return;
                boolean skScene = isRateLimited(EventReporter.this, params.getSessionId(), 0);
                if (!skScene) {
                    return;
                }
                params.setAppId(StringDecryptor.decrypt(""));
                AppContext.getEventQueue().report(new EventSupplier() {
                    @Override
                    public NetResponse supply() throws Exception {
                        return params;
                    }
                });
            }
        });
    }

    /**
     * Sets only the app id and leaves any timestamp already on params as it is.
     */
    public void sendDirect(@NonNull ReportParams params) {
        if (isNull(params)) return;
        params.setAppId(StringDecryptor.decrypt(""));
        AppContext.getEventQueue().report(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        });
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    public void sendStampedAlt(ReportParams params) {
        if (isNull(params)) return;
        params.setAppId(StringDecryptor.decrypt(""));
        params.setTimestamp(System.currentTimeMillis() / 1000);
        AppContext.getEventQueue().report(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        });
    }

    /**
     * Params are built now on the calling thread and sent through reportOrPersist with false,
     * carrying a one-entry JSON object as the device id.
     */
    public void reportSimple(final String value) {
        JSONObject jo = new JSONObject();
        try {
            // A failing put is ignored, so the payload can be an empty JSON object instead of the
            // send being aborted.
            jo.put(StringDecryptor.decrypt(""), value);
        } catch (Throwable e) {
        }
        final ReportParams params = ReportParams.create()
                .setAppId(StringDecryptor.decrypt(""))
                .setDeviceId(jo.toString());
        AppContext.getEventQueue().reportOrPersist(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        }, false);
    }

    /**
     * Unlike sendTimestamped, no app id is set, so params keeps whatever the caller gave it.
     */
    public void sendStamped(ReportParams params) {
        if (isNull(params)) return;
        params.setTimestamp(System.currentTimeMillis() / 1000);
        AppContext.getEventQueue().report(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        });
    }


    /**
     * Per id, AdSettings holds an int whose bit 1 marks that something was recorded and whose bit
     * 0 holds the last action. Trace: action 1 on stored 0 returns true and stores 3; action 1 on
     * 3 returns false; action 0 on 3 sees bit 0 as 1, returns true and stores 2; action 0 on 2
     * returns false.
     */
    private boolean checkAndMarkCount(String id, int action) {
        AdSettings adSettings = AdSettings.getInstance(AppContext.getContext());
        //key标记位
        final int key = 1;
        //value标记位
        final int value = 1 << 1;
        int flag = adSettings.getInt(id, 0);
        // True when nothing is recorded yet or the recorded action differs; action is compared as
        // a single bit, matching the 0 and 1 that callers pass.
        boolean result = (flag & value) == 0 || (flag & key) != action;
        if (result) {
            // Adding 2 sets bit 1 and keeps the action in bit 0: 1 is stored as 3, and 0 as 2.
            adSettings.putInt(id, (action + value));
        }
        return result;
    }

    public void sendJson(JSONObject jo) {
        if (jo == null) return;
        final ReportParams params = ReportParams.create()
                .setAppId(StringDecryptor.decrypt(""))
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setDeviceId(jo.toString());

        AppContext.getEventQueue().report(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        });
    }

    /**
     * Unlike reportSimple, the JSON and params are built inside supply, so that work happens when
     * the queue asks for the event.
     */
    public void sendString(final String content) {
        AppContext.getEventQueue().reportOrPersist(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                JSONObject jo = new JSONObject();
                try {
                    jo.put(StringDecryptor.decrypt(""), content);
                } catch (Throwable e) {
                }
                return ReportParams.create()
                        .setAppId(StringDecryptor.decrypt(""))
                        .setDeviceId(jo.toString());
            }
        }, false);
    }

    /**
     * If any put throws, the later puts are skipped and only the earlier entries are sent.
     */
    public void sendWithParams(String sdkVer, int model, String channel) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecryptor.decrypt(""), sdkVer);
            jo.put(StringDecryptor.decrypt(""), model);
            jo.put(StringDecryptor.decrypt(""), channel);
        } catch (Throwable e) {
        }
        final ReportParams params = ReportParams.create()
                .setAppId(StringDecryptor.decrypt(""))
                .setDeviceId(jo.toString());
        AppContext.getEventQueue().reportOrPersist(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        }, false);
    }

    public void sendDuration(final long requestStartTime, final long loadTime, final int requestCount) {
        // For example, 1200 and 1500 give 300, sent as the string 300 in the network-state field
        // while the raw values go into the JSON.
        final long duration = loadTime - requestStartTime;
        AppContext.getEventQueue().reportOrPersist(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                JSONObject jo = new JSONObject();
                try {
                    jo.put(StringDecryptor.decrypt(""), requestStartTime);
                    jo.put(StringDecryptor.decrypt(""), loadTime);
                    jo.put(StringDecryptor.decrypt(""), requestCount);
                } catch (Throwable e) {
                }
                return ReportParams.create()
                        .setAppId(StringDecryptor.decrypt(""))
                        .setNetworkState(duration + "")
                        .setDeviceId(jo.toString());
            }
        }, false);
    }

    /**
     * The caller's iden replaces the fixed app id; an empty or null iden, or a null object, sends
     * nothing.
     */
    public void sendWithObject(String iden, JSONObject jo) {
        if (TextUtils.isEmpty(iden) || jo == null) return;
        final ReportParams params = ReportParams.create()
                .setAppId(iden)
                .setDeviceId(jo.toString());
        AppContext.getEventQueue().reportOrPersist(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                return params;
            }
        }, false);
    }

    /**
     * Passes a caller-built supplier straight to reportOrPersist with the same false flag the
     * other persisting senders use.
     */
    public void submit(EventSupplier eventSupplier) {
        AppContext.getEventQueue().reportOrPersist(eventSupplier, false);
    }


}
