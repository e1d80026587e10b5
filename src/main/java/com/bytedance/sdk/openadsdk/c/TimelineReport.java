/*
 * Collects timestamped milestones of one ad request into the JSON object f and sends it as one
 * event. Each public recorder posts a task to HandlerHelper's background handler instead of
 * working on the caller's thread. That task builds a small JSON entry holding the current time,
 * and sometimes a count, code or message. It stores the entry in f under a key, or appends it to
 * one of the two capped arrays g and h. m() sends only when a(true) forced it, or when both l()
 * has been called and b(JSONObject) has merged its data.
 */
package com.bytedance.sdk.openadsdk.c;

import android.text.TextUtils;

import app.log2.HandlerHelper;
import app.log2.Logger2;
import app.render.webview.WebViewPool;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimelineReport {

    /**
     * Tag handed to EventReporter when m() sends; the constructor with arguments replaces it.
     */
    private String tag = StringDecryptor.decrypt("");

    /**
     * Ad request the report belongs to; m() passes it to EventReporter, and a() reads its log
     * extra.
     */
    private AdRequestInfo adModel;
    /**
     * The report itself: the constructor's event code, every keyed milestone, merged extras and,
     * at send time, the two arrays.
     */
    private JSONObject f;
    /**
     * Entries from j() and k(), at most ten; m() adds it to f only when it is not empty.
     */
    private JSONArray g;
    /**
     * Timing entries from the two four-argument recorders, which share this one ten-entry cap.
     */
    private JSONArray h;
    // set by l()
    private Boolean c = false;
    // set once extra values have been merged in b(JSONObject)
    private Boolean merged = false;
    // when true the report is sent regardless of the two flags above
    private Boolean forceSend = false;

    /**
     * With this constructor f, g and h stay null, so the keyed and array recorders store nothing,
     * because both put helpers return at once on a null container.
     */
    public TimelineReport() {

    }

    /**
     * The event code is put into f right here on the calling thread, so it is already in place
     * before any background recorder runs.
     */
    public TimelineReport(int eventCode, String tag, AdRequestInfo adModel) {
        this.tag = tag;
        this.adModel = adModel;

        this.f = new JSONObject();
        this.g = new JSONArray();
        this.h = new JSONArray();

        String val = StringDecryptor.decrypt("");
        a(f, val, eventCode);
    }

    /**
     * forceSend alone is enough; otherwise both flags must be set. For example, if l() has run but
     * b(JSONObject) has not, this returns false and m() sends nothing.
     */
    private boolean isReady() {
        return this.forceSend || (this.merged && this.c);
    }

    // arrays are capped at 10 entries
    private void a(JSONArray whichArray, Object data) {
        if (whichArray == null) return;

        // Once ten entries are present, later items are dropped silently, so the first ten win; an
        // eleventh j() call adds nothing.
        if (whichArray.length() < 10) {
            try {
                whichArray.put(data);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Overwriting form: a later value under the same key replaces the earlier one.
     */
    private void a(JSONObject jo, String key, Object data) {
        a(jo, key, data, true);
    }

    private void a(JSONObject jo, String key, Object data, boolean shouldapply) {
        // A null or empty key is ignored, so recorders given an empty mark, errorKey or keyValue
        // store nothing.
        if (jo == null || TextUtils.isEmpty(key)) return;

        try {
            boolean hasKey = jo.has(key);
            // With shouldapply false an existing key is kept, so only the first value for that key
            // survives; e() relies on this.
            if (!shouldapply && hasKey) return;
            // JSONObject.put throws for values such as a NaN double; the exception is swallowed,
            // so that value is just skipped.
            jo.put(key, data);
        } catch (Exception ignored) {}
    }

    /**
     * Stores two entries under two keys within one task; the second time is read after the first
     * entry is stored, so it is never earlier than the first.
     */
    public void n() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // The time is taken when the task runs on the background handler, not when the
                // caller asked, so a queued task records a later moment.
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);


                stamp = System.currentTimeMillis();

                temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * Same shape as the other no-argument recorders: one timestamped entry under a fixed key of f,
     * replacing any earlier entry, so calling twice keeps only the latest time.
     */
    public void b() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    public void c() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    public void d() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    public void f() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * The caller picks the key; an empty mark stores nothing, and a key that is already used is
     * overwritten.
     */
    public void c(final String mark) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, mark, temp);

            }
        });
    }

    /**
     * Merges the given values into the report, marks it as complete and sends it.
     *
     * @param data additional data
     */
    public void b(final JSONObject data) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // When either object is null the task returns before setting merged, so a null
                // argument never makes the report ready through this path.
                if (f == null || data == null) return;

                Iterator<String> iterator = data.keys();
                String key;
                Object value;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = data.opt(key);

                    // Extras overwrite entries with the same name, including the constructor's
                    // event code and any recorded milestone.
                    a(f, key, value);
                }

                // merged is set before m() runs, so this same call can send if l() was already
                // called; if not, m() returns, and a later m() is needed to send.
                merged = true;
                m();
            }
        });
    }

    public void h() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * Like the other fixed-key recorders, but the entry also carries count next to the time.
     */
    public void b(final int count) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), count);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    public void i() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    public void o() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * Keyed by the caller like c(String); an empty errorKey stores nothing.
     */
    public void d(final String errorKey) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, errorKey, temp);
            }
        });
    }

    // only records the entry if it is not present yet
    public void e() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp, false);
            }
        });
    }

    /**
     * Builds a timing entry with start, end, count, a fixed label, the key and the duration end -
     * start, and appends it to h. For example, start 1000 and end 1250 give 250. The guards below
     * mean the duration is never negative; end equal to start gives 0.
     */
    public void a(final String key, final long start, final long end, final int count) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(key)) return;
                if (end < start) return;

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), start);
                a(temp, StringDecryptor.decrypt(""), end);
                a(temp, StringDecryptor.decrypt(""), count);
                a(temp, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                a(temp, StringDecryptor.decrypt(""), key);
                a(temp, StringDecryptor.decrypt(""), end - start);

                a(h, temp);
            }
        });
    }

    /**
     * Builds the same kind of timing entry as the four-argument a(...) and appends it to h as
     * well, so both methods use up the same ten slots.
     */
    public void b(final String key, final long start, final long end, final int count) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(key)) return;
                if (end < start) return;

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), start);
                a(temp, StringDecryptor.decrypt(""), end);
                a(temp, StringDecryptor.decrypt(""), count);
                a(temp, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                a(temp, StringDecryptor.decrypt(""), key);
                a(temp, StringDecryptor.decrypt(""), end - start);

                a(h, temp);
            }
        });
    }

    /**
     * Appends an entry of the time and a fixed label to g, subject to the ten-entry cap.
     */
    public void j() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                a(g, temp);
            }
        });
    }

    /**
     * Same as j(): a time and a fixed label appended to g.
     */
    public void k() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                a(g, temp);
            }
        });
    }

    /**
     * Sets the flag on the caller's thread; it sends nothing by itself and only takes effect at
     * the next readiness check in m().
     */
    public void a(boolean enabled) {
        this.forceSend = enabled;
    }

    /**
     * Sets c directly, not through the handler; if this comes after b(JSONObject) has already run
     * its check, m() must be called again to send.
     */
    public void l() {
        this.c = true;
    }

    /**
     * Sends the collected report once it is ready.
     */
    public void m() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // When not ready, nothing is changed or sent, and m() may simply be called again
                // later.
                if (!isReady()) return;

                // The arrays go into f only when they hold something, so an empty array never
                // appears; a repeated m() puts them again under the same keys.
                if (g != null && g.length() != 0) {
                    try {
                        f.put(StringDecryptor.decrypt(""), g);
                    } catch (Exception ignored) {
                    }
                }
                if (h != null && h.length() != 0) {
                    try {
                        f.put(StringDecryptor.decrypt(""), h);
                    } catch (Exception ignored) {
                    }
                }

                // The whole report travels as a single entry of the extra map handed to
                // EventReporter.
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(StringDecryptor.decrypt(""), f);
                if(Logger2.isDebugEnabled()){
                    if(f != null){
                        Logger2.debugWithTag(StringDecryptor.decrypt(""),f.toString());
                    }
                }


                // Nothing clears f or marks it as sent, so every m() that passes the readiness
                // check sends the report again.
                EventReporter.reportMapEvent(AppContext.getContext(), adModel, tag, StringDecryptor.decrypt(""), extra);
            }
        });
    }

    /**
     * The entry carries the time, adModel's log extra, the size of WebViewPool's webViews
     * collection and WebViewPool's getWebViewCount().
     */
    public void a() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();

                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), adModel.getLogExtra());
                a(temp, StringDecryptor.decrypt(""), WebViewPool.getInstance().webViews.size());
                a(temp, StringDecryptor.decrypt(""), WebViewPool.getInstance().getWebViewCount());

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    public void p() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();

                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * The time is written into the caller's own object, since temp refers to json, so that object
     * changes on the background thread; null is replaced by a fresh object.
     */
    public void a(final JSONObject json) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                JSONObject temp = json;
                if (temp == null) {
                    temp = new JSONObject();
                }

                long stamp = System.currentTimeMillis();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * Posts a task that calls a(null), which posts another one, so the entry, holding only the
     * time, is recorded two handler hops after this call.
     */
    public void g() {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                a((JSONObject) null);
            }
        });
    }

    /**
     * An empty or null message stores nothing; otherwise the entry holds the time and the message.
     */
    public void a(final String messageString) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(messageString)) return;

                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), messageString);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * Same as a(String): an empty convertString is skipped, otherwise the time and the string are
     * stored.
     */
    public void b(final String convertString) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(convertString)) return;

                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), convertString);

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }

    /**
     * Keyed by the caller; the entry holds only the time.
     */
    public void e(final String keyValue) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);

                // append to be sent object
                a(f, keyValue, temp);
            }
        });
    }

    /**
     * The caller's key receives an entry with the time and eventCode.
     */
    public void b(final int eventCode, final String keyValue) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), eventCode);

                // append to be sent object
                a(f, keyValue, temp);
            }
        });
    }

    /**
     * Goes through a(int, String) with a null message, two handler hops later, so the entry has no
     * message field.
     */
    public void a(final int eventCode) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                a(eventCode, null);
            }
        });
    }

    public void a(final int eventCode, final String message) {
        HandlerHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                long stamp = System.currentTimeMillis();

                JSONObject temp = new JSONObject();
                a(temp, StringDecryptor.decrypt(""), stamp);
                a(temp, StringDecryptor.decrypt(""), eventCode);

                // Only null is left out; an empty message string is still stored.
                if (message != null) {
                    a(temp, StringDecryptor.decrypt(""), message);
                }

                // append to be sent object
                a(f, StringDecryptor.decrypt(""), temp);
            }
        });
    }
}
