/*
 * Loads the mediation debugger's data once, fills a shared list adapter with it, and opens the
 * debugger screen. load() submits a fetch task, and its result comes back through the two a(...)
 * callbacks. On success, ad units are parsed first, then ad formats that look their units up by
 * id, and the adapter is updated. showDebugger() starts a load and launches MaxDebuggerActivity.
 * It uses lifecycle callbacks to attach the adapter when that activity starts and to drop its
 * reference when the activity is destroyed, while static state keeps at most one launch pending
 * across instances.
 */
package com.applovin.impl.mediation.debugger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.applovin.impl.mediation.debugger.model.format.AdFormatInfo;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.network.b;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxDebuggerActivity;
import com.applovin.sdk.AppLovinSdkUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebuggerManager implements b.c<JSONObject> {
    /**
     * Static, so every instance shares it. It is true from the moment a launch is started until a
     * MaxDebuggerActivity reports onActivityStarted, which blocks a second launch in that window.
     */
    private static final AtomicBoolean debuggerShown = new AtomicBoolean();
    private final com.applovin.impl.mediation.debugger.ui.b.b listAdapter;
    private final CoreSdk sdk;
    private final SdkLogger logger;
    private final Context context;
    /**
     * Filled by parseAdUnits, keyed by each unit's l() value, and read by AdFormatInfo and
     * SourceGroup to link networks to units. It is never cleared, so a later response adds entries
     * or replaces earlier ones with the same key.
     */
    private final Map<String, com.applovin.impl.mediation.debugger.a.b.b> adUnitsById = new HashMap<>();
    /**
     * Set when a fetch task is submitted and cleared only by the failure callback, so after a
     * success any later load() call does nothing.
     */
    private final AtomicBoolean loadRequested = new AtomicBoolean();
    private boolean autoRetry;
    /**
     * Weak, so holding the shown activity does not keep it alive. It is set when the activity
     * starts and nulled when it is destroyed.
     */
    private static WeakReference<MaxDebuggerActivity> activityRef;

    public DebuggerManager(CoreSdk sdk) {
        this.sdk = sdk;
        logger = sdk.z();
        context = sdk.J();
        listAdapter = new com.applovin.impl.mediation.debugger.ui.b.b(context);
    }

    public void load() {
        // compareAndSet lets only one caller submit the task, even when several threads call
        // load() at once.
        if (loadRequested.compareAndSet(false, true)) {
            com.applovin.impl.mediation.debugger.b.a task = new com.applovin.impl.mediation.debugger.b.a(this, sdk);
            sdk.Q().a(task, TaskManager.a.j);
        }
    }

    /**
     * Failure callback of the fetch. The adapter gets null for every data argument, and resetting
     * the flag lets the next load() or showDebugger() fetch again.
     */
    @Override
    public void a(int errorCode, String errorMessage, JSONObject response) {
        logger.e(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + errorCode);

        SdkLogger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        listAdapter.a(null, null,
                null, null, null, sdk);

        loadRequested.set(false);
    }

    @Override
    public void a(JSONObject response, int responseCode) {
        // Ad units must be parsed before formats, because parseAdFormats passes adUnitsById, which
        // this call fills, into each AdFormatInfo.
        List<com.applovin.impl.mediation.debugger.a.b.b> adUnits = parseAdUnits(response, sdk);
        List<AdFormatInfo> adFormats = parseAdFormats(response, adUnits, sdk);

        JSONObject segments = JsonUtils.getJSONObject(response, StringDecryptor.decrypt(""), null);
        String testDeviceAdvertisingId = JsonUtils.getString(segments, StringDecryptor.decrypt(""), null);
        String testDeviceUid = JsonUtils.getString(segments, StringDecryptor.decrypt(""), null);
        String version = JsonUtils.getString(response, StringDecryptor.decrypt(""), null);

        listAdapter.a(adUnits, adFormats,
                testDeviceAdvertisingId, testDeviceUid, version, sdk);

        // With auto retry on, the debugger is reopened on the UI thread after 2000 ms. Otherwise
        // the user may get a prompt instead.
        if (getAutoRetry()) {
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showDebugger();
                }
            }, TimeUnit.SECONDS.toMillis(2));
        } else {
            showAlertIfNeeded(adUnits);
        }
    }

    /**
     * Array entries that are not JSON objects are skipped. The result is sorted by the unit type's
     * natural order, and each unit is also registered in adUnitsById.
     */
    private List<com.applovin.impl.mediation.debugger.a.b.b> parseAdUnits(JSONObject response, CoreSdk sdk) {
        JSONArray adUnits = JsonUtils.getJSONArray(response, StringDecryptor.decrypt(""), new JSONArray());
        List<com.applovin.impl.mediation.debugger.a.b.b> result = new ArrayList<>(adUnits.length());

        for (int i = 0; i < adUnits.length(); i++) {
            JSONObject adUnitJson = JsonUtils.getJSONObject(adUnits, i, null);
            if (adUnitJson == null) {
                continue;
            }

            com.applovin.impl.mediation.debugger.a.b.b adUnit = new com.applovin.impl.mediation.debugger.a.b.b(adUnitJson, sdk);
            result.add(adUnit);
            adUnitsById.put(adUnit.l(), adUnit);
        }

        Collections.sort(result);

        return result;
    }

    /**
     * Formats are sorted by label, ignoring case, through AdFormatInfo.compareTo.
     */
    private List<AdFormatInfo> parseAdFormats(JSONObject response, List<com.applovin.impl.mediation.debugger.a.b.b> adUnits, CoreSdk sdk) {
        JSONArray adFormats = JsonUtils.getJSONArray(response, StringDecryptor.decrypt(""), new JSONArray());
        List<AdFormatInfo> result = new ArrayList<>(adFormats.length());

        for (int i = 0; i < adFormats.length(); i++) {
            JSONObject adFormatJson = JsonUtils.getJSONObject(adFormats, i, null);
            if (adFormatJson == null) {
                continue;
            }

            AdFormatInfo adFormat = new AdFormatInfo(adFormatJson, adUnitsById, sdk);
            result.add(adFormat);
        }

        Collections.sort(result);

        return result;
    }

    /**
     * Scans the units and stops at the first one whose e() is true and whose a() equals constant
     * c. Only then, after 2000 ms on the UI thread, it shows a dialog: the positive button opens
     * the debugger, and the negative button has no listener, so it just dismisses the dialog.
     */
    private void showAlertIfNeeded(List<com.applovin.impl.mediation.debugger.a.b.b> adUnits) {
        boolean hasIntegrationOrConfigError = false;
        for (com.applovin.impl.mediation.debugger.a.b.b adUnit : adUnits) {
            boolean isValidAdapterAdUnit = adUnit.e();
            if (isValidAdapterAdUnit && adUnit.a() == com.applovin.impl.mediation.debugger.a.b.b.a.c) {
                hasIntegrationOrConfigError = true;
                break;
            }
        }

        if (hasIntegrationOrConfigError) {
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity currentActivity = sdk.ad().a();

                    new AlertDialog.Builder(currentActivity)
                            .setTitle(StringDecryptor.decrypt(""))
                            .setMessage(StringDecryptor.decrypt(""))
                            .setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    DebuggerManager.this.showDebugger();
                                }
                            })
                            .setNegativeButton(StringDecryptor.decrypt(""), null)
                            .create()
                            .show();
                }
            }, TimeUnit.SECONDS.toMillis(2));
        }
    }

    /**
     * False both when no activity was recorded and when the referent has been garbage-collected.
     */
    private boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public boolean getAutoRetry() {
        return autoRetry;
    }

    /**
     * load() runs first so data fetching starts even if the screen is already up. It does nothing
     * when a load was already requested.
     */
    public void showDebugger() {
        load();

        // Returns when a debugger activity is alive or a launch is already pending. Otherwise the
        // compareAndSet claims the launch.
        if (isActivityAlive() || !debuggerShown.compareAndSet(false, true)) {
            SdkLogger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        // The callback registered here stays registered until a MaxDebuggerActivity is destroyed,
        // at which point it removes itself.
        sdk.ad().a(new com.applovin.impl.sdk.utils.a() {
            @Override
            public void onActivityStarted(final Activity activity) {
                if (activity instanceof MaxDebuggerActivity) {
                    SdkLogger.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                    // The adapter is attached only to an activity instance that is not already
                    // recorded, so a restart of the same instance does not attach it twice.
                    if (!isActivityAlive() || activityRef.get() != activity) {
                        com.applovin.impl.mediation.debugger.ui.b.a_2 listActivity = (MaxDebuggerActivity) activity;
                        activityRef = new WeakReference<>((MaxDebuggerActivity) listActivity);

                        listActivity.setListAdapter(listAdapter, sdk.ad());
                    }

                    // Clearing the flag here rather than at launch is what allows a later
                    // showDebugger() call once the screen has come up.
                    debuggerShown.set(false);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MaxDebuggerActivity) {
                    SdkLogger.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                    sdk.ad().b(this);
                    activityRef = null;
                }
            }
        });

        Intent intent = new Intent(context, MaxDebuggerActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkLogger.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + listAdapter + StringDecryptor.decrypt("");
    }

    // Starts the activity after reporting the intent to SafeDK's ad click detection.
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("");
        // A null intent returns without starting anything.
        if (intent == null)
            return;
        BrandSafetyUtils.detectAdClick(intent, "");
        context.startActivity(intent);
    }
}
