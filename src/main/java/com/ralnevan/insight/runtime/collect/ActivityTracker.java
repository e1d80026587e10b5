/*
 * Tracks activity lifecycle through one Application.ActivityLifecycleCallbacks that the lazily
 * created singleton registers, and turns it into a launch classification and diagnostic JSON. The
 * lifecycle callbacks keep the latest class name and wall-clock time per phase and append an
 * ActivityRecord to a ring of at most 50 entries. The created and destroyed callbacks also keep
 * parallel name and time lists. The resumed and paused callbacks keep a count of resumed
 * activities. A count reaching zero marks the app as backgrounded, and the next resume from zero
 * may rewrite the static launchState that computeLaunchType reads. toJson and recordsToJson
 * serialize this state.
 */
package com.ralnevan.insight.runtime.collect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.DateFormats;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {

    /**
     * Set only by markDebugAttached and never cleared in this class; while true, computeLaunchType
     * reports 2 instead of a cold start.
     */
    private static boolean debugAttached = false;
    private static final int LAUNCH_TYPE_COLD_START = 1;
    private static final int LAUNCH_TYPE_GO_TO_FOREGROUND = 3;
    private static final int LAUNCH_TYPE_RESUME_FROM_BACKGROUND = 4;

    /**
     * Static, so it is shared by every instance; starts as cold start and is changed in this class
     * only from onActivityResumed.
     */
    private static int launchState = LAUNCH_TYPE_COLD_START;
    /**
     * -1 until the first resume from zero stores that resume's wall-clock time; it is overwritten
     * each time a launch type is assigned.
     */
    private static long lastEventTime = -1;

    public static long getLastEventTime() {
        return lastEventTime;
    }

    public static long setLastEventTime(long paramLong) {
        lastEventTime = paramLong;

        return paramLong;
    }

    /**
     * Cleared by the first resume from zero in the process, so the cold-start branch in
     * onActivityResumed runs once.
     */
    private static boolean firstLaunch = true;

    /**
     * Set on every activity creation and cleared whenever the resumed count drops to zero. It
     * separates a return to an existing activity from a return through a newly created one.
     */
    private static boolean coldStartFlag = false;
    /**
     * Reflects only the most recently created activity: true when it was created with saved state.
     */
    private static boolean inForeground = false;

    /**
     * Index i in createdNames pairs with index i in createdTimes; onActivityDestroyed removes both
     * at the same index to keep them aligned.
     */
    private List<String> createdNames = new ArrayList<>();
    private List<Long> createdTimes = new ArrayList<>();
    /**
     * Appended together on each destroy and never removed from in this class.
     */
    private List<String> destroyedNames = new ArrayList<>();
    private List<Long> destroyedTimes = new ArrayList<>();

    /**
     * Latest class name and System.currentTimeMillis value for each phase; they stay null and 0
     * until that phase first occurs.
     */
    private String startedName, resumedName, pausedName, stoppedName, createdName;
    private long startedTime, resumedTime, pausedTime, stoppedTime, createdTime;

    /**
     * Ring of past events with the oldest at the head, capped at maxRecords by addRecord.
     */
    private LinkedList<ActivityRecord> records = new LinkedList<>();
    private Application application;
    private boolean resumed = false;
    /**
     * Number of activities between resume and pause; it is incremented on resume, decremented on
     * pause, and clamped back to 0 if it goes negative.
     */
    private int activityCount;
    /**
     * Uptime of the last drop to zero resumed activities; -1 before any such drop.
     */
    private long pauseUptime = -1;
    private int maxRecords = 50;

    public boolean isResumed() {
        return this.resumed;
    }

    public static String getPausedName(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.pausedName;
    }

    public static String getResumedName(ActivityTracker activityTracker) {
        return activityTracker.resumedName;
    }

    public static long getResumedTime(ActivityTracker activityTracker) {
        return activityTracker.resumedTime;
    }

    public static long getCreatedTime(ActivityTracker activityTracker) {
        return activityTracker.createdTime;
    }

    public static String getCreatedName(ActivityTracker activityTracker) {
        return activityTracker.createdName;
    }


    public static List getCreatedNames(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.createdNames;
    }

    public static List getCreatedTimes(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.createdTimes;
    }

    public static List getDestroyedNames(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.destroyedNames;
    }

    public static List getDestroyedTimes(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.destroyedTimes;
    }


    public static long getPausedTime(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.pausedTime;
    }

    public static String getStoppedName(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.stoppedName;
    }

    public static long getStoppedTime(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.stoppedTime;
    }

    public static long getStartedTime(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.startedTime;
    }


    public static String getStartedName(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.startedName;
    }

    private static volatile ActivityTracker instance;


    /**
     * Called once, from the constructor. With a null application nothing is registered and every
     * field keeps its initial value.
     */
    private void registerLifecycleCallbacks() {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    setCreatedName(ActivityTracker.this, activity.getClass().getName());
                    setCreatedTime(ActivityTracker.this, System.currentTimeMillis());
                    // Saved state means the activity is being re-created, which later keeps
                    // onActivityResumed from choosing the resume-from-background type.
                    setInForeground(savedInstanceState != null);
                    setColdStartFlag(true);

                    getCreatedNames(ActivityTracker.this).add(ActivityTracker.getCreatedName(ActivityTracker.this));
                    getCreatedTimes(ActivityTracker.this).add(ActivityTracker.getCreatedTime(ActivityTracker.this));
                    ActivityTracker.recordEvent(ActivityTracker.this, ActivityTracker.getCreatedName(ActivityTracker.this), ActivityTracker.getCreatedTime(ActivityTracker.this), StringDecryptor.decrypt(""));
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    String paramActivity = activity.getClass().getName();
                    // indexOf finds the first matching class name, so with two live instances of
                    // one class the older entry is removed first.
                    int i = getCreatedNames(ActivityTracker.this).indexOf(paramActivity);
                    if (i > -1 && i < getCreatedNames(ActivityTracker.this).size()) {
                        getCreatedNames(ActivityTracker.this).remove(i);
                        getCreatedTimes(ActivityTracker.this).remove(i);
                    }
                    getDestroyedNames(ActivityTracker.this).add(paramActivity);
                    long l = System.currentTimeMillis();
                    getDestroyedTimes(ActivityTracker.this).add(l);
                    recordEvent(ActivityTracker.this, paramActivity, l, StringDecryptor.decrypt(""));
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    setPausedName(ActivityTracker.this, activity.getClass().getName());
                    setPausedTime(ActivityTracker.this, System.currentTimeMillis());
                    decrementActivityCount(ActivityTracker.this);
                    // Zero means no activity is resumed. Clearing coldStartFlag makes the next
                    // resume of the same activity count as a return to foreground, and the
                    // captured uptime feeds getBackgroundDuration.
                    if (getActivityCount(ActivityTracker.this) == 0) {
                        setResumed(ActivityTracker.this, false);
                        setColdStartFlag(false);
                        setPauseUptime(ActivityTracker.this, SystemClock.uptimeMillis());
                    } else if (getActivityCount(ActivityTracker.this) < 0) {
                        setActivityCount(ActivityTracker.this, 0);
                        setResumed(ActivityTracker.this, false);
                        setColdStartFlag(false);
                        setPauseUptime(ActivityTracker.this, SystemClock.uptimeMillis());
                    }
                    // The pause is recorded whether or not the count reached zero.
                    recordEvent(ActivityTracker.this, ActivityTracker.getPausedName(ActivityTracker.this), ActivityTracker.getPausedTime(ActivityTracker.this), StringDecryptor.decrypt(""));
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    setResumedName(ActivityTracker.this, activity.getClass().getName());
                    setResumedTime(ActivityTracker.this, System.currentTimeMillis());
                    ActivityTracker.incrementActivityCount(ActivityTracker.this);
                    // Only a resume arriving while no activity is resumed can classify a launch; a
                    // resume while another activity is still resumed just records the event.
                    if (!isResumed(ActivityTracker.this)) {
                        // Unless a pause was seen earlier, pausedName is still null here, so the
                        // name comparison below fails and launchState stays cold start.
                        if (firstLaunch) {
                            setFirstLaunch(false);
                            setLaunchState(ActivityTracker.LAUNCH_TYPE_COLD_START);
                            setLastEventTime(ActivityTracker.getResumedTime(ActivityTracker.this));
                        }
                        // Only a resume of the activity that was last paused is evaluated further
                        String str = ActivityTracker.getResumedName(ActivityTracker.this);
                        if (str.equals(ActivityTracker.getPausedName(ActivityTracker.this))) {
                            // Example: A is resumed, then Home makes the count go from 1 to 0 and
                            // clears coldStartFlag, and resuming A gives GO_TO_FOREGROUND. If A
                            // was instead destroyed and a new A was created without saved state,
                            // coldStartFlag is true and inForeground false, giving
                            // RESUME_FROM_BACKGROUND. A re-created A with saved state matches
                            // neither branch, and launchState stays unchanged.
                            if (coldStartFlag && !inForeground) {
                                setLaunchState(ActivityTracker.LAUNCH_TYPE_RESUME_FROM_BACKGROUND);
                                setLastEventTime(ActivityTracker.getResumedTime(ActivityTracker.this));
                            } else if (!coldStartFlag) {
                                setLaunchState(ActivityTracker.LAUNCH_TYPE_GO_TO_FOREGROUND);
                                setLastEventTime(ActivityTracker.getResumedTime(ActivityTracker.this));
                            }
                        }
                        setResumed(ActivityTracker.this, true);
                        recordEvent(ActivityTracker.this, ActivityTracker.getResumedName(ActivityTracker.this), ActivityTracker.getResumedTime(ActivityTracker.this), StringDecryptor.decrypt(""));
                    } else {
                        setResumed(ActivityTracker.this, true);
                        recordEvent(ActivityTracker.this, ActivityTracker.getResumedName(ActivityTracker.this), ActivityTracker.getResumedTime(ActivityTracker.this), StringDecryptor.decrypt(""));
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    setStartedName(ActivityTracker.this, activity.getClass().getName());
                    setStartedTime(ActivityTracker.this, System.currentTimeMillis());
                    ActivityTracker.recordEvent(ActivityTracker.this, ActivityTracker.getStartedName(ActivityTracker.this), ActivityTracker.getStartedTime(ActivityTracker.this), StringDecryptor.decrypt(""));
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    setStoppedName(ActivityTracker.this, activity.getClass().getName());
                    setStoppedTime(ActivityTracker.this, System.currentTimeMillis());
                    ActivityTracker.recordEvent(ActivityTracker.this, ActivityTracker.getStoppedName(ActivityTracker.this), ActivityTracker.getStoppedTime(ActivityTracker.this), StringDecryptor.decrypt(""));
                }
            });
        }
    }


    /**
     * On JSONException the partly filled object is returned. A null name leaves out its key,
     * because Android's JSONObject.put removes the mapping for a null value.
     */
    private JSONObject buildEntryJson(String name, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), name        );
            jsonObject.put(StringDecryptor.decrypt(""), time);
        } catch (JSONException e) {
        }
        return jsonObject;
    }


    public static boolean setFirstLaunch(boolean paramBoolean) {
        firstLaunch = paramBoolean;

        return paramBoolean;
    }

    public static int setLaunchState(int paramLong) {
        launchState = paramLong;


        return paramLong;
    }

    public static boolean setInForeground(boolean paramBoolean) {
        inForeground = paramBoolean;
        return paramBoolean;
    }

    public static boolean setColdStartFlag(boolean paramBoolean) {
        coldStartFlag = paramBoolean;
        return paramBoolean;
    }

    /**
     * After this call every cold-start result from computeLaunchType becomes 2.
     */
    public static void markDebugAttached() {
        debugAttached = true;
    }

    public static boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static boolean isInForeground() {
        return inForeground;
    }

    public static boolean isColdStartFlag() {
        return coldStartFlag;
    }


    /**
     * Fields are public and mutable because addRecord hands back evicted instances for appendEvent
     * to overwrite.
     */
    public static class ActivityRecord {
        public long timestamp;
        public String event;
        public String activityName;

        public ActivityRecord(String name, String event, long timestamp) {
            this.event = event;
            this.timestamp = timestamp;
            this.activityName = name;
        }

        @Override
        public String toString() {
            // The timestamp is wall-clock millis formatted with the shared date format, followed
            // by the decrypted separator, the activity name, a space and the event label.
            return DateFormats.getDateFormat().format(new Date(this.timestamp)) + StringDecryptor.decrypt("") + this.activityName + " " + this.event;
        }
    }


    /**
     * Reached only through getInstance. Registration failures are swallowed, so construction
     * always completes, possibly leaving a tracker that records nothing.
     */
    private ActivityTracker(@NonNull Application paramApplication) {
        this.context = paramApplication;
        this.application = paramApplication;
        try {
            registerLifecycleCallbacks();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Double-checked locking on the volatile field. The outer check skips locking once the
     * instance exists, and the inner check stops two racing threads from each constructing an
     * instance and registering callbacks twice.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null)
                    instance = new ActivityTracker(InsightCore.getApplication());
            }
        }
        return instance;
    }

    /**
     * Returns the count before incrementing; the callers here ignore the result.
     */
    public static int incrementActivityCount(ActivityTracker activityTracker) {
        return activityTracker.activityCount++;
    }

    public static boolean setResumed(ActivityTracker paramActivityTracker, boolean paramBoolean) {
        paramActivityTracker.resumed = paramBoolean;
        return paramBoolean;
    }

    /**
     * Uptime millis since the count last dropped to zero; it is not reset on resume. Before any
     * drop pauseUptime is -1, so an uptime of 5000 gives 5001. Deep sleep is not counted, because
     * uptimeMillis stops then.
     */
    public long getBackgroundDuration() {

        return SystemClock.uptimeMillis() - this.pauseUptime;
    }

    public static int getActivityCount(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.activityCount;
    }

    public static long setPauseUptime(ActivityTracker paramActivityTracker, long paramLong) {
        paramActivityTracker.pauseUptime = paramLong;

        return paramLong;
    }

    private Context context;


    public static boolean isResumed(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.resumed;
    }

    /**
     * Returns the value before decrementing, like incrementActivityCount.
     */
    public static int decrementActivityCount(ActivityTracker paramActivityTracker) {
        return paramActivityTracker.activityCount--;
    }

    /**
     * String.valueOf turns a null name into the text null, so the result is never null.
     */
    @NonNull
    public String getResumedName() {
        return String.valueOf(this.resumedName);
    }


    public static String setResumedName(ActivityTracker paramActivityTracker, String paramString) {
        paramActivityTracker.resumedName = paramString;
        return paramString;
    }

    public static long setResumedTime(ActivityTracker paramActivityTracker, long paramLong) {
        paramActivityTracker.resumedTime = paramLong;
        return paramLong;
    }

    public static String setStoppedName(ActivityTracker paramActivityTracker, String paramString) {
        paramActivityTracker.stoppedName = paramString;
        return paramString;
    }

    public static long setStoppedTime(ActivityTracker paramActivityTracker, long paramLong) {
        paramActivityTracker.stoppedTime = paramLong;
        return paramLong;
    }

    public static long setCreatedTime(ActivityTracker paramActivityTracker, long paramLong) {
        paramActivityTracker.createdTime = paramLong;
        return paramLong;
    }

    public static String setCreatedName(ActivityTracker paramActivityTracker, String paramString) {
        paramActivityTracker.createdName = paramString;
        return paramString;
    }

    public static String setStartedName(ActivityTracker paramActivityTracker, String paramString) {
        paramActivityTracker.startedName = paramString;
        return paramString;
    }

    public static String setPausedName(ActivityTracker paramActivityTracker, String paramString) {
        paramActivityTracker.pausedName = paramString;
        return paramString;
    }

    /**
     * Trace: 1 with debugAttached returns 2, 1 without it returns 1, and 3 or 4 are returned as
     * they are.
     */
    public static int computeLaunchType() {
        if (launchState == 1 && debugAttached)
            return 2;
        if (launchState == LAUNCH_TYPE_COLD_START)
            return 1;
        return launchState;
    }

    public static long setStartedTime(ActivityTracker paramActivityTracker, long paramLong) {
        paramActivityTracker.startedTime = paramLong;
        return paramLong;
    }

    public static int setActivityCount(ActivityTracker paramActivityTracker, int paramInt) {
        paramActivityTracker.activityCount = paramInt;
        return paramInt;
    }

    public static long setPausedTime(ActivityTracker paramActivityTracker, long paramLong) {
        paramActivityTracker.pausedTime = paramLong;
        return paramLong;
    }

    // Once the buffer is full, the oldest record is moved to the end and reused.
    private ActivityRecord addRecord(String activityNameParam, String eventParam, long uptimeParam) {
        ActivityRecord record = null;
        // With maxRecords 50, the 51st event polls the oldest record and re-appends it at the
        // tail. That record still holds its old values until appendEvent overwrites them, and the
        // size stays 50.
        if (this.records.size() >= this.maxRecords) {
            record = this.records.poll();
            if (record != null)
                this.records.add(record);
        }
        if (record == null) {
            record = new ActivityRecord(activityNameParam, eventParam, uptimeParam);
            this.records.add(record);
        }
        return record;
    }


    /**
     * Arguments arrive as name, time, event, while addRecord takes name, event, time; appendEvent
     * reorders them.
     */
    public static void recordEvent(ActivityTracker paramActivityTracker, String paramString1, long paramLong, String paramString2) {
        paramActivityTracker.appendEvent(paramString1, paramLong, paramString2);
    }


    /**
     * Loops over a copy of the ring, so records added during the loop do not disturb it. Elements
     * are the records' toString text, oldest first.
     */
    public JSONArray recordsToJson() {
        JSONArray array = new JSONArray();
        for (ActivityRecord record : new ArrayList<>(this.records))
            array.put(record.toString());
        return array;
    }

    /**
     * Every throwable is swallowed, so a failure here never escapes into the lifecycle callback.
     */
    private void appendEvent(String paramString1, long paramLong, String paramString2) {
        try {
            ActivityRecord record = addRecord(paramString1, paramString2, paramLong);
            // The overwrite is needed because a reused record from addRecord still carries the
            // evicted event's values.
            record.event = paramString2;
            record.activityName = paramString1;
            record.timestamp = paramLong;
        } catch (Throwable ignore) {
        }
    }


    /**
     * Holds the five latest-phase entries followed by the created and destroyed arrays. A
     * JSONException stops at that key and returns the keys put so far.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecryptor.decrypt(""), buildEntryJson(this.createdName, this.createdTime));
            json.put(StringDecryptor.decrypt(""), buildEntryJson(this.startedName, this.startedTime));
            json.put(StringDecryptor.decrypt(""), buildEntryJson(this.resumedName, this.resumedTime));
            json.put(StringDecryptor.decrypt(""), buildEntryJson(this.pausedName, this.pausedTime));
            json.put(StringDecryptor.decrypt(""), buildEntryJson(this.stoppedName, this.stoppedTime));
            json.put(StringDecryptor.decrypt(""), buildCreatedEventsJson());
            json.put(StringDecryptor.decrypt(""), buildDestroyedEventsJson());
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Pairs names with times by index. Any failure, such as a shorter times list, ends the loop
     * and returns the entries built so far.
     */
    private JSONArray buildCreatedEventsJson() {
        JSONArray array = new JSONArray();
        if (this.createdNames == null || this.createdNames.isEmpty())
            return array;
        int num = 0;
        while (num < this.createdNames.size()) {
            try {
                array.put(buildEntryJson(this.createdNames.get(num), this.createdTimes.get(num).longValue()));
                num++;
            } catch (Throwable ignored) {
                break;
            }
        }
        return array;
    }

    /**
     * Uses the same index pairing and early stop as buildCreatedEventsJson, over the destroyed
     * lists.
     */
    private JSONArray buildDestroyedEventsJson() {
        JSONArray array = new JSONArray();
        if (this.destroyedNames == null || this.destroyedNames.isEmpty())
            return array;
        int num = 0;
        while (num < this.destroyedNames.size()) {
            try {
                array.put(buildEntryJson(this.destroyedNames.get(num), this.destroyedTimes.get(num).longValue()));
                num++;
            } catch (Throwable ignored) {
                break;
            }
        }
        return array;
    }
}
