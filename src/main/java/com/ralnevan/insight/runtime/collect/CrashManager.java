/*
 * Central entry point that turns a CrashType into a processed CrashEntity. getInstance lazily
 * builds one manager from InsightCore.getContext(), and its constructor creates the
 * ActivityTracker and BatteryMonitor shared by every collector it creates. process looks up or
 * creates the collector for the type and runs its collectAll. buildReport wraps several entities
 * and a history array into one parent entity with a freshly filled header.
 */
package com.ralnevan.insight.runtime.collect;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;

import static app.strings.StringDecryptor.decrypt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CrashManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile CrashManager instance;
    private Context context;
    private ActivityTracker activityTracker;
    private BatteryMonitor batteryMonitor;
    private Map<CrashType, BaseCrashCollector> handlers = new HashMap<>();

    /**
     * If either dependency fails to build, the error is logged and the field stays null.
     * Collectors are still created and receive that null.
     */
    private CrashManager(@NonNull Context context) {
        this.context = context;
        try {
            activityTracker = ActivityTracker.getInstance();
            batteryMonitor = new BatteryMonitor(this.context);
        } catch (Throwable e) {
            ErrorLogger.getInstance().logError(decrypt(""), e);
        }

    }

    @Nullable
    private BaseCrashCollector getHandler(CrashType crashType) {
        BaseCrashCollector handler = handlers.get(crashType);
        if (handler != null) {
            return handler;
        }

        switch (crashType) {
            case JAVA:
                handler = new JavaCrashProcessor(context, activityTracker, batteryMonitor);
                break;
            case LAUNCH:
                handler = new LaunchCrashProcessor(context, activityTracker, batteryMonitor);
                break;
            case NATIVE:
                handler = new NativeCrashCollector(context, activityTracker, batteryMonitor);
                break;
            case ANR:
                handler = new AnrCollector(context, activityTracker, batteryMonitor);
                break;
            case LOG:
                handler = new LogCrashCollector(context, activityTracker, batteryMonitor);
                break;
            case BLOCK:
                handler = new BlockCrashCollector(context, activityTracker, batteryMonitor);
                break;
            case CUSTOM_JAVA:
                handler = new HostState(context, activityTracker, batteryMonitor);
                break;
            case ENSURE:
                handler = new EnsureCrashCollector(context, activityTracker, batteryMonitor);
                break;
            default:
                break;
        }
        if (handler != null) {
            handlers.put(crashType, handler);
        }
        return handler;
    }

    /**
     * Throws IllegalArgumentException when InsightCore has no context yet, so InsightCore must be
     * given a context before the first call. Once built, the instance is returned without checking
     * the context again.
     */
    public static CrashManager getInstance() {
        if (instance == null) {
            Context application = InsightCore.getContext();
            if (application == null) {
                throw new IllegalArgumentException(decrypt(""));
            }
            instance = new CrashManager(application);
        }
        return instance;
    }

    /**
     * Behaves like the four-argument form with no interceptor and isMainProcess false. A null
     * type, or a type without a collector, returns the entity untouched.
     */
    public CrashEntity process(CrashType crashType, CrashEntity crashEntity) {

        if (crashType == null) {
            return crashEntity;
        }

        BaseCrashCollector processor = getHandler(crashType);
        if (processor != null) {
            crashEntity = processor.collectAll(crashEntity, null, false);
        }

        return crashEntity;
    }

    public CrashEntity process(CrashType crashType, CrashEntity crashEntity,
                               @Nullable BaseCrashCollector.Interceptor2 interceptor2,
                               boolean isMainProcess) {
        if (crashType == null) {
            return crashEntity;
        }

        BaseCrashCollector processor = getHandler(crashType);
        if (processor != null) {
            crashEntity = processor.collectAll(crashEntity, interceptor2, isMainProcess);
        }

        return crashEntity;
    }


    /**
     * Returns null for a null or empty list. Each child contributes only its getJson() to the
     * array. The header runs every fill step at once (app, basic, runtime, device, custom), the
     * same ones the processors spread across their steps.
     */
    public CrashEntity buildReport(List<? extends CrashEntity> crashEntities, JSONArray history) {
        if (crashEntities == null || crashEntities.isEmpty()) {
            return null;
        }

        CrashEntity parent = new CrashEntity();

        JSONArray array = new JSONArray();
        for (CrashEntity child : crashEntities) {
            array.put(child.getJson());
        }

        parent.put(decrypt(""), (Object) array);
        parent.put(decrypt(""), (Object) history);

        Header header = Header.create(context);
        Header.fillApp(header);
        header.fillBasic();
        header.fillRuntime();
        header.fillDevice();
        Header.fillCustom(header);
        parent.setHeader(header);

        return parent;
    }
}
