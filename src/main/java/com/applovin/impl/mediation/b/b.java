/*
 * Collects bidding signals for every network listed in stored settings, or in a built-in default,
 * and passes them as one JSONArray to a listener. run reads the settings and fetches the spec
 * array, and the private helper starts one executor task per spec; each task asks b_3.C() to
 * collect a signal, on the UI thread when the spec asks for it. Results go into a synchronized
 * list until every callback has counted down a latch or a configured timeout passes; then a flag
 * stops further adds and the results are serialized for the listener. An empty spec list or any
 * failure sends an empty array instead.
 */
package com.applovin.impl.mediation.b;

import android.app.Activity;

import app.strings.StringDecryptor;
import com.applovin.impl.mediation.a.e_2;
import com.applovin.impl.mediation.a.f_2;
import com.applovin.impl.mediation.a.g_2;
import com.applovin.impl.sdk.cache.PreferenceKey;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper task to collect signal from providers.
 */
public class b extends com.applovin.impl.sdk.e.a {

    private final MaxAdFormat c;
    /**
     * Used only to reach the UI thread, so it must be non-null for specs whose Q() is true.
     */
    private final Activity d_4;
    /**
     * Listener for the final array; may be null, in which case results are dropped.
     */
    private final a e_5;

    /**
     * Default settings JSON built once with two network entries, the second carrying an extra
     * false flag; it stays null if building throws.
     */
    private static String a_5;
    static {
        try {
            final JSONArray adUnits = new JSONArray();
            final JSONObject adn = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            adUnits.put(adn);

            final JSONObject aln = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            aln.put(StringDecryptor.decrypt(""), false);
            adUnits.put(aln);

            final JSONObject r = new JSONObject();
            r.put(StringDecryptor.decrypt(""), adUnits);
            a_5 = r.toString();
        } catch (JSONException e) {
            // a_5 stays null
        }
    }

    public b(final MaxAdFormat adFormat, final Activity activity, final CoreSdk sdk, final a listener) {
        super(StringDecryptor.decrypt(""), sdk);
        this.c = adFormat;
        this.d_4 = activity;
        this.e_5 = listener;
    }

    public static MaxAdFormat a(b collector) {
        return collector.c;
    }

    /**
     * Builds one default spec from the given name and class name plus the fixed values 30000,
     * 32768 and an empty string.
     */
    private static JSONObject a(String name, String className) throws JSONException {
        final JSONObject adn = new JSONObject();
        adn.put(StringDecryptor.decrypt(""), name);
        adn.put(StringDecryptor.decrypt(""), className);
        adn.put(StringDecryptor.decrypt(""), 30000);
        adn.put(StringDecryptor.decrypt(""), 32768);
        adn.put(StringDecryptor.decrypt(""), "");
        return adn;
    }

    private void a(final g_2 mediatedAdConfig, final f_2.a callback) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                c(b.this).C().collectSignal(a(b.this), mediatedAdConfig, b(b.this), callback);
            }
        };
        // Specs with Q() true are collected on the UI thread through the activity; the rest run
        // synchronously on the current executor thread.
        if (mediatedAdConfig.Q()) {
            a(StringDecryptor.decrypt("") + mediatedAdConfig + StringDecryptor.decrypt(""));
            d_4.runOnUiThread(runnable);
        } else {
            a(StringDecryptor.decrypt("") + mediatedAdConfig + StringDecryptor.decrypt(""));
            runnable.run();
        }
    }

    public static void a(b collector, g_2 mediatedAdConfig, f_2.a callback) {
        collector.a(mediatedAdConfig, callback);

    }

    /**
     * Serializes each result with two fields from its e_2 and two from the result, nesting e()
     * when it is a valid string and d() otherwise; an entry that fails JSON is logged and skipped
     * while the rest are still sent.
     */
    private void a(final Collection<f_2> signals) {
        final JSONArray adUnits = new JSONArray();

        for (final f_2 result : signals) {
            try {
                final JSONObject adObj = new JSONObject();
                final e_2 adConfig = result.a();
                adObj.put(StringDecryptor.decrypt(""), adConfig.K());
                adObj.put(StringDecryptor.decrypt(""), adConfig.J());
                adObj.put(StringDecryptor.decrypt(""), result.c());
                adObj.put(StringDecryptor.decrypt(""), result.b());

                final JSONObject payloadObj = new JSONObject();
                if (StringUtils.isValidString(result.e())) {
                    payloadObj.put(StringDecryptor.decrypt(""), result.e());
                } else {
                    payloadObj.put(StringDecryptor.decrypt(""), result.d());
                }
                adObj.put(StringDecryptor.decrypt(""), payloadObj);

                adUnits.put(adObj);
                a(StringDecryptor.decrypt("") + adConfig);
            } catch (JSONException e) {
                a(StringDecryptor.decrypt(""), e);
            }
        }

        // Always delivered, even when every entry failed and the array is empty.
        a(adUnits);
    }

    private void a(final JSONArray signals) {
        if (e_5 != null) {
            e_5.a(signals);
        }
    }

    private void a(final JSONArray adSpecs, final JSONObject adObject) throws JSONException, InterruptedException {
        // Synchronized because callbacks arrive from several executor or UI threads at once.
        final List<f_2> signals = CollectionUtils.synchronizedList(adSpecs.length());
        final AtomicBoolean collecting = new AtomicBoolean(true);
        // One count per spec; each callback counts down exactly once, even for a null result or
        // after the timeout.
        final CountDownLatch latch = new CountDownLatch(adSpecs.length());

        final ExecutorService executorService = b_3.Q().b();

        for (int i = 0; i < adSpecs.length(); i++) {
            // A non-object entry throws here, which run turns into an empty-array report.
            final JSONObject spec = adSpecs.getJSONObject(i);

            final g_2 config = new g_2(spec, adObject, b_3);
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    a(b.this, config, new f_2.a() {
                        @Override
                        public void a(final f_2 result) {
                            // After the timeout the flag is false, so late results are ignored but
                            // still count down.
                            if (collecting.get()) {
                                if (result != null) {
                                    signals.add(result);
                                }
                            }
                            latch.countDown();
                        }
                    });
                }
            });
        }

        // Waits for all callbacks or the timeout from setting k; with three specs and two answers,
        // it returns at the timeout and only two results are sent.
        latch.await(b_3.a(com.applovin.impl.sdk.c.a.k), TimeUnit.MILLISECONDS);
        collecting.set(false);
        a(signals);
    }

    public static Activity b(b collector) {
        return collector.d_4;
    }

    /**
     * Logs the cause and sends an empty array, so the listener still gets exactly one answer on
     * failure.
     */
    private void b(final String message, final Throwable throwable) {
        a(StringDecryptor.decrypt("") + message, throwable);
        a(new JSONArray());
    }

    public static CoreSdk c(b collector) {
        return collector.b_3;
    }

    public interface a {
        void a(JSONArray signals);
    }

    @Override
    public void run() {
        try {
            // Stored settings win; the static default is used when none are stored.
            final String str = b_3.b(PreferenceKey.stringKeyW, a_5);
            final JSONObject adObject = new JSONObject(str);
            final JSONArray adSpecs = JsonUtils.getJSONArray(adObject, StringDecryptor.decrypt(""), null);
            // No specs means nothing to collect, so an empty array is reported at once.
            if (adSpecs.length() == 0) {
                b(StringDecryptor.decrypt(""), null);
                return;
            }
            a(adSpecs, adObject);
        } catch (JSONException e) {
            // Each failure kind is logged with its own message and reported as an empty array.
            b(StringDecryptor.decrypt(""), e);
        } catch (InterruptedException e) {
            b(StringDecryptor.decrypt(""), e);
        } catch (Throwable e) {
            b(StringDecryptor.decrypt(""), e);
        }
    }
}
