/*
 * Detects and reports application-not-responding events for this process. onMainThreadBlocked
 * marks a block as pending, and reportAnr then gathers the system ANR text from AnrMonitor, a
 * native trace dump, recent events, queued messages and memory info into a CrashEntity. reportAnr
 * runs either directly or through forceDump's runnable. recordAnr and parseStackTraces fill the
 * shared cached fields, and reportAnr reads them; a real report clears them, and a capture younger
 * than 20 seconds can be reused. A pending block with no system text is written to a marker file;
 * with text, the report is recorded, dispatched to ReportWriter and passed to the crash callbacks,
 * and loadAnrCount's per-process counter file switches native ANR dumping on or off.
 */
package com.ralnevan.insight.anr;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.files.LaunchMarker;
import com.ralnevan.insight.util2.FeatureSwitch;
import com.ralnevan.insight.util2.JsonUtils2;
import com.ralnevan.insight.util2.PathUtils;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.nativecrash.NativeCrashCollector;
import com.ralnevan.insight.nativecrash.NativeCrashState;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.upload.ClassFlags;
import com.ralnevan.insight.runtime.RuntimeLogger;
import com.ralnevan.insight.runtime.RuntimeStats;
import com.ralnevan.insight.util2.DateFormats;
import com.ralnevan.insight.util2.DeviceUtils;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.NativeFileUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.runtime.collect.ActivityTracker;
import com.ralnevan.insight.runtime.collect.CrashManager;
import com.ralnevan.insight.upload.ReportWriter;
import com.ralnevan.insight.upload.UploadConfig;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityBuilder;
import com.ralnevan.insight.entity.EntityDispatcher;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.record.CrashRecorder;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.StackTraceUtils;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnrManager {
    /**
     * Passed to AnrMonitor.getMainThreadStack when reportAnr has no log yet; public, static and
     * volatile so any thread can change it between reports.
     */
    public static volatile boolean enabled = true;
    private final Context context;
    /**
     * Main-thread stack object, built by parseStackTraces from the first block whose header equals
     * a fixed constant, or fetched from AnrMonitor as a fallback; reportAnr reuses it while
     * lastTime is within 20 seconds.
     */
    private JSONObject cachedLog;
    /**
     * Up to 100 queued messages collected by MessageQueueHelper at dump time; recordAnr's full
     * branch sets it and a real report clears it.
     */
    private JSONArray cachedThreads;
    /**
     * JSON form of the EventRecorder snapshot taken at the same uptime as the dump.
     */
    private JSONObject cachedInfo;
    /**
     * Recent events from EventRecorder, captured together with cachedThreads and cachedInfo so the
     * three describe the same moment.
     */
    private JSONArray cachedTasks;
    /**
     * Memory details written by ProcessInfoUtils at dump time; reportAnr hands it to the entity as
     * its memory info.
     */
    private JSONObject cachedHeader;
    /**
     * Wall-clock time of the last dump; -1 until start sets it to the core start time, so the
     * 20-second reuse window is first measured from start.
     */
    private long lastTime = -1;
    private boolean background;
    /**
     * JSON report written when only a pending block, with no system ANR text, was available;
     * deleted by the next real report or when the cache expires after 20 seconds.
     */
    private File markerFile = null;
    /**
     * False when Npth reported a crash at the last full capture; passed to ReportWriter through
     * isNoCrash.
     */
    private boolean noCrash = true;
    private AnrWatchdog watchdog;
    /**
     * Set by onMainThreadBlocked and cleared when consumed by checkPending or reportAnr; volatile
     * because it is written and read on different threads.
     */
    private volatile boolean pending;
    private volatile boolean started;
    /**
     * Name of the thread with the highest first counter from parseCounters, reset before each
     * parse; memPeakName and threadPeakName track the second counter and the sum the same way.
     */
    private String cpuPeakName = StringDecryptor.decrypt("");
    /**
     * Trace lines for the report: the raw dump lines, replaced by only the lines outside thread
     * blocks when parseStackTraces finds at least one non-main block.
     */
    private JSONArray stackLines;
    private String memPeakName = StringDecryptor.decrypt("");
    private String threadPeakName = StringDecryptor.decrypt("");
    /**
     * First element of the ignore-pattern list from CacheUtils, copied into each report's extend
     * object.
     */
    private String configHeader = StringDecryptor.decrypt("");
    /**
     * How many stacks trimJsonArray shortened during the current parse; reported only when above
     * zero.
     */
    private int mismatchCount = 0;
    /**
     * Static, so the early return in forceDump applies to every instance in the process.
     */
    private static volatile boolean dumpStarted;
    /**
     * Wall-clock time of the last full capture; reportAnr reports it as the event time instead of
     * the time it was called.
     */
    private long dumpTime = -1;

    /**
     * Guards startedByNative in reportAnr and the second dumpStarted check in forceDump.
     */
    private final Object lock = new Object();

    /**
     * Uptime when the main thread was last seen blocked; recordAnr resets it to -1 once handled.
     */
    private long anrStartTime = -1;
    /**
     * anrStartTime value of the last handled block; when it equals the current anrStartTime,
     * recordAnr only dumps traces and keeps the earlier events, messages and memory info.
     */
    private long lastHandledTime = 0;
    /**
     * Wraps reportAnr so that any throwable is logged instead of escaping to the thread that runs
     * forceDump.
     */
    private final Runnable dumpRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                reportAnr(200, 25);
            } catch (Throwable e) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
            }
        }
    };
    /**
     * Count read from the per-process cache file by loadAnrCount; onMainThreadBlocked writes this
     * value plus one.
     */
    private int anrCount = 0;
    /**
     * Built lazily on the first isIgnored call and kept for the life of the instance.
     */
    private List<Pattern> ignorePatterns = null;
    /**
     * Compiled lazily by parseCounters on the first line that holds its marker, then reused.
     */
    public Pattern splitPattern = null;

    public AnrManager(Context ctx) {
        context = ctx;
    }

    /**
     * Maps a fraction to one of six fixed labels, with bounds at 0, 0.1, 0.3, 0.6 and 0.9; for
     * example 0.25 is above 0.1 but not above 0.3, so it gets the third label.
     */
    private static String toLevel(float p) {
        return StringDecryptor.decrypt(p <= 0 ? "" : p <= 0.1f ? "" : p <= 0.3f ? ""
                : p <= 0.6f ? "" : p <= 0.9f ? "" : "");
    }

    /**
     * Share of part in total as a level; for example part 3 of total 12 gives 0.25 and the third
     * label. When total is zero or negative, the result depends only on whether part is positive.
     */
    private static String ratioToLevel(float part, float total) {
        if (total > 0) {
            return toLevel(part / total);
        }
        return StringDecryptor.decrypt(part > 0 ? "" : "");
    }


    /**
     * Pairs a thread header with its stack trimmed by JsonUtils2 using the limits 256 and 128,
     * counting a truncation in mismatchCount when lengths differ; returns null if a JSON put
     * fails.
     */
    private JSONObject buildStackEntry(String header, JSONArray stack) {
        JSONObject obj = new JSONObject();
        JSONArray safeStack = JsonUtils2.trimJsonArray(256, 128, stack);
        if (safeStack.length() != stack.length()) {
            mismatchCount++;
        }
        try {
            obj.put(StringDecryptor.decrypt(""), header);
            obj.put(StringDecryptor.decrypt(""), safeStack);
            return obj;
        } catch (JSONException err) {
            return null;
        }
    }

    /**
     * Scans the system ANR text in phases: 0 looks for the pid line, 1 sorts the following line
     * into a load label, 2 reads three load values, and 3 parses the CPU usage table. The scan
     * stops as soon as phase reaches 4 or more. Results go into out as pid, foreground flag, load
     * label and usage levels. JSON errors propagate to the caller, as does a NumberFormatException
     * from the load values.
     */
    private void parseAnrReport(String raw, JSONObject out) throws JSONException {
        SystemClock.uptimeMillis();
        String[] lines = raw.split("\n");
        String pid = StringDecryptor.decrypt("");
        String loadStr = StringDecryptor.decrypt("");
        // Holds -1 for each value until a load line with exactly three fields is parsed.
        float[] loadIdx = {-1, -1, -1};

        // One map each for the whole-device row, this app's rows and three kinds of peer process.
        // Keys are a row prefix plus a column suffix, and values are percentages, divided by the
        // CPU count for every map but totalUsage.
        HashMap<String, Float> totalUsage = new HashMap<>();
        HashMap<String, Float> firstPeerUsage = new HashMap<>();
        HashMap<String, Float> appUsage = new HashMap<>();
        HashMap<String, Float> thirdPeerUsage = new HashMap<>();
        HashMap<String, Float> secondPeerUsage = new HashMap<>();
        // parsing stage; a value of 4 or more ends the scan
        int phase = 0;
        boolean isForeground = false;

        // Empty lines are skipped without changing the phase.
        for (String line : lines) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            switch (phase) {
                case 0: {
                    // Lines are ignored until one starts with the pid constant; the rest of that
                    // line, trimmed, becomes pid.
                    String trimmed = line.trim();
                    if (trimmed.startsWith(StringDecryptor.decrypt(""))) {
                        pid = trimmed.replace(StringDecryptor.decrypt(""), "").trim();
                        phase = 1;
                    }
                    break;
                }
                case 1: {
                    line = line.trim();
                    String l = line.toLowerCase();
                    int start0;
                    // The first prefix sets start0 to 0, so the same line falls through to the
                    // load parsing in phase 2; the second moves to phase 2 for later lines. Any
                    // other line keeps phase 1, or jumps to phase 10 and ends the scan if it
                    // contains a stop constant.
                    if (l.startsWith(StringDecryptor.decrypt(""))) {
                        line.substring(line.indexOf(':'));
                        start0 = 0;
                    } else if (l.startsWith(StringDecryptor.decrypt(""))) {
                        line.substring(line.indexOf(':'));
                        start0 = 1;
                    } else {
                        if (l.contains(StringDecryptor.decrypt(""))) {
                            loadStr = StringDecryptor.decrypt("");
                            phase = 10;
                        }
                        break;
                    }
                    if (l.contains(StringDecryptor.decrypt(""))) {
                        loadStr = StringDecryptor.decrypt("");
                    } else if (l.contains(StringDecryptor.decrypt(""))) {
                        loadStr = StringDecryptor.decrypt("");
                    } else if (l.contains(StringDecryptor.decrypt(""))) {
                        loadStr = StringDecryptor.decrypt("");
                        // While pid still holds its default constant, the pid is taken from this
                        // line as the text after a marker.
                        if (StringDecryptor.decrypt("").equalsIgnoreCase(pid)) {
                            int index = line.indexOf(StringDecryptor.decrypt(""));
                            pid = line.substring(StringDecryptor.decrypt("").length() + index).trim();
                        }
                    } else if (!l.contains(StringDecryptor.decrypt(""))) {
                        loadStr = StringDecryptor.decrypt("");
                    } else {
                        loadStr = StringDecryptor.decrypt("");
                    }

                    // Only the second prefix breaks here; the first falls into case 2 with the
                    // same trimmed line.
                    if (start0 != 0) {
                        phase = 2;
                        break;
                    }
                }
                // the load line may follow directly, so fall through
                case 2: {
                    String trimmed = line.trim();
                    // Load values are read only when the split gives exactly three fields. The
                    // phase still moves to 3 for any line with the prefix, so a line with the
                    // wrong field count leaves loadIdx at -1.
                    if (trimmed.startsWith(StringDecryptor.decrypt(""))) {
                        String[] ss = trimmed.replace(StringDecryptor.decrypt(""), "")
                                .trim().split(StringDecryptor.decrypt(""));
                        if (3 == ss.length) {
                            for (int i = 0; i < ss.length; i++) {
                                loadIdx[i] = Float.valueOf(ss[i]);
                            }
                        }
                        phase = 3;
                    }
                    break;
                }
                case 3: {
                    // A table row needs at least two fields; a row matching the header constants
                    // in its first two fields is treated as a column header.
                    String[] parts = line.split(StringDecryptor.decrypt(""));
                    if (parts.length >= 2) {
                        if (StringDecryptor.decrypt("").equalsIgnoreCase(parts[0])
                                && StringDecryptor.decrypt("").equalsIgnoreCase(parts[1])) {
                            if (line.contains(StringDecryptor.decrypt(""))) {
                                isForeground = true;
                            }
                            // A repeated header ends the scan once any map holds data, so only the
                            // first usage table is read.
                            if (!totalUsage.isEmpty() || !firstPeerUsage.isEmpty() || !appUsage.isEmpty()
                                    || !secondPeerUsage.isEmpty() || !thirdPeerUsage.isEmpty()) {
                                phase = 4;
                            }
                        } else if (totalUsage.isEmpty() || firstPeerUsage.isEmpty() || appUsage.isEmpty()
                                || secondPeerUsage.isEmpty() || thirdPeerUsage.isEmpty()) {
                            HashMap<String, Float> target;
                            String prefix;
                            // Only the first matching total row fills totalUsage; later total rows
                            // fall to the checks below.
                            if (totalUsage.isEmpty() && parts[1].equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                                prefix = "";
                                target = totalUsage;
                            } else if (line.contains(context.getPackageName())) {
                                prefix = "";
                                for (int i = 0; i < parts.length; i++) {
                                    if (parts[i].contains(context.getPackageName())) {
                                        prefix = parts[i].substring(parts[i].indexOf('/') + 1,
                                                parts[i].length() - 1) + "";
                                    }
                                }
                                target = appUsage;
                            } else if (firstPeerUsage.isEmpty() && line.contains(StringDecryptor.decrypt(""))) {
                                prefix = "";
                                target = firstPeerUsage;
                            } else if (secondPeerUsage.isEmpty() && line.contains(StringDecryptor.decrypt(""))) {
                                prefix = "";
                                target = secondPeerUsage;
                            } else if (thirdPeerUsage.isEmpty() && line.contains(StringDecryptor.decrypt(""))) {
                                prefix = "";
                                target = thirdPeerUsage;
                            } else {
                                target = null;
                                prefix = "";
                            }
                            // Finds the first field holding the value marker. If none has it, i
                            // reaches parts.length and the indexed read throws inside the try,
                            // which stores -1.0 under the fallback key.
                            if (target != null) {
                                int i = 0;
                                while (!parts[i].contains(StringDecryptor.decrypt(""))) {
                                    i++;
                                    if (i >= parts.length) {
                                        break;
                                    }
                                }
                                try {
                                    float value = Float.valueOf(parts[i].replace(StringDecryptor.decrypt(""), ""));
                                    String key = new StringBuilder().append(prefix)
                                            .append(StringDecryptor.decrypt("")).toString();
                                    // per-process usage is normalised by the CPU count
                                    if (target != totalUsage) {
                                        // For example, 180 on an 8-core device is stored as 22.5.
                                        value /= (float) DeviceUtils.getCpuCount();
                                    }
                                    target.put(key, value);
                                } catch (Throwable e) {
                                    // -1.0 marks a value that could not be parsed, so the row
                                    // still leaves an entry.
                                    target.put(LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(prefix)), -1.0F);
                                }
                                // From three fields past the first value, every third field is
                                // checked as a label and the field just before it is read as that
                                // label's value.
                                i += 3;
                                int column = 0;
                                for (; i < parts.length; i += 3) {
                                    // columns are matched in order; each value precedes its label
                                    String suffix = null;
                                    // The cases fall through, so a label that does not match the
                                    // expected column is tested against the later ones. Columns
                                    // can be skipped but never revisited, and the loop ends once
                                    // column reaches 6.
                                    switch (column) {
                                        case 0:
                                            if (StringDecryptor.decrypt("").equalsIgnoreCase(parts[i])) {
                                                suffix = StringDecryptor.decrypt("");
                                                column = 1;
                                                break;
                                            }
                                        case 1:
                                            if (StringDecryptor.decrypt("").equalsIgnoreCase(parts[i])) {
                                                suffix = StringDecryptor.decrypt("");
                                                column = 2;
                                                break;
                                            }
                                        case 2:
                                            if (StringDecryptor.decrypt("").equalsIgnoreCase(parts[i])) {
                                                suffix = StringDecryptor.decrypt("");
                                                column = 3;
                                                break;
                                            }
                                        case 3:
                                            if (StringDecryptor.decrypt("").equalsIgnoreCase(parts[i])) {
                                                suffix = StringDecryptor.decrypt("");
                                                column = 4;
                                                break;
                                            }
                                        case 4:
                                            if (StringDecryptor.decrypt("").equalsIgnoreCase(parts[i])) {
                                                suffix = StringDecryptor.decrypt("");
                                                column = 5;
                                                break;
                                            }
                                        case 5:
                                            if (StringDecryptor.decrypt("").equalsIgnoreCase(parts[i])) {
                                                suffix = StringDecryptor.decrypt("");
                                                column = 6;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    if (suffix != null) {
                                        int valueIndex = i - 1;
                                        try {
                                            float value = Float.valueOf(parts[valueIndex]
                                                    .replace(StringDecryptor.decrypt(""), ""));
                                            String key = prefix + suffix;
                                            if (target != totalUsage) {
                                                value /= (float) DeviceUtils.getCpuCount();
                                            }
                                            target.put(key, value);
                                        } catch (Throwable e) {
                                            // A label whose value fails to parse is stored as -1.0
                                            // under its key.
                                            target.put(LogFormatter.concat(prefix, suffix), -1.0F);
                                        }
                                    }
                                    if (column >= 6) {
                                        break;
                                    }
                                }
                            }
                        } else {
                            phase = 4;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            if (phase >= 4) {
                break;
            }
        }

        // pid, the foreground flag and the load label are written even when the scan found
        // nothing, keeping their initial constants.
        out.put(StringDecryptor.decrypt(""), pid);
        out.put(StringDecryptor.decrypt(""), String.valueOf(isForeground));
        out.put(StringDecryptor.decrypt(""), loadStr);
        // The app and device rows are summarised by putUsageSummary, while each peer group reports
        // only its largest value.
        putUsageSummary(appUsage, out, StringDecryptor.decrypt(""));
        putUsageSummary(totalUsage, out, StringDecryptor.decrypt(""));
        String firstKey;
        String firstLevel;
        // An empty peer map writes a placeholder key and value; otherwise its largest value goes
        // through formatPercent, so a maximum of 35 becomes 0.35 and the fourth label.
        if (firstPeerUsage.isEmpty()) {
            firstKey = StringDecryptor.decrypt("");
            firstLevel = StringDecryptor.decrypt("");
        } else {
            firstKey = StringDecryptor.decrypt("");
            firstLevel = formatPercent(FeatureSwitch.maxValue(firstPeerUsage).floatValue());
        }
        out.put(firstKey, firstLevel);
        String secondKey;
        String secondLevel;
        if (secondPeerUsage.isEmpty()) {
            secondKey = StringDecryptor.decrypt("");
            secondLevel = StringDecryptor.decrypt("");
        } else {
            secondKey = StringDecryptor.decrypt("");
            secondLevel = formatPercent(FeatureSwitch.maxValue(secondPeerUsage).floatValue());
        }
        out.put(secondKey, secondLevel);
        String thirdKey;
        String thirdLevel;
        if (thirdPeerUsage.isEmpty()) {
            thirdKey = StringDecryptor.decrypt("");
            thirdLevel = StringDecryptor.decrypt("");
        } else {
            thirdKey = StringDecryptor.decrypt("");
            thirdLevel = formatPercent(FeatureSwitch.maxValue(thirdPeerUsage).floatValue());
        }
        out.put(thirdKey, thirdLevel);
    }

    /**
     * Adds the entries into five totals chosen by key suffix, ignoring keys with any other suffix.
     * It writes a level for the overall sum and the shares of the second and third totals. For
     * example, totals 10 and 5 with the rest 0 give a sum of 15, so formatPercent yields
     * toLevel(0.15), the third label; 10/15 ≈ 0.67 gives the fifth label and 5/15 ≈ 0.33 the
     * fourth. An empty map writes one placeholder entry.
     */
    private static void putUsageSummary(Map<String, Float> usage, JSONObject out, String prefix)
            throws JSONException {
        String base = LogFormatter.buildString("", new StringBuilder(), prefix);
        if (usage.isEmpty()) {
            out.put(LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(base)), StringDecryptor.decrypt(""));
            return;
        }
        float max = 0;
        float maj = 0;
        float min = 0;
        float rx = 0;
        float tx = 0;
        for (Map.Entry<String, Float> e : usage.entrySet()) {
            String key = e.getKey();
            if (key.endsWith(StringDecryptor.decrypt(""))) {
                max += e.getValue();
            } else if (key.endsWith(StringDecryptor.decrypt(""))) {
                maj += e.getValue();
            } else if (key.endsWith(StringDecryptor.decrypt(""))) {
                min += e.getValue();
            } else if (key.endsWith(StringDecryptor.decrypt(""))) {
                rx += e.getValue();
            } else if (key.endsWith(StringDecryptor.decrypt(""))) {
                tx += e.getValue();
            }
        }
        float sum = max + maj + min + rx + tx;
        out.put(LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(base)), formatPercent(sum));
        out.put(LogFormatter.buildDecodedSuffix("", new StringBuilder().append(base)), ratioToLevel(maj, sum));
        out.put(LogFormatter.buildDecodedSuffix("", new StringBuilder().append(base)), ratioToLevel(min, sum));
    }

    /**
     * Splits trace-dump lines into thread blocks. Lines before the first start prefix, and lines
     * outside any block, go to fullTrace. A block opens at a header line and closes at an empty
     * line or the next header; a block still open when the input ends is not emitted. The first
     * block whose header equals the main constant becomes cachedLog and every other block goes to
     * patterns. Each header is then cut at '(' and, unless ignored, its counters update the three
     * peak thread names.
     */
    private void parseStackTraces(JSONArray lines) {
        if (lines == null) {
            return;
        }
        String currentHeader = null;
        // Per-parse state is reset so that results from an earlier dump never mix with this one.
        cachedLog = null;
        stackSummary = null;
        mismatchCount = 0;
        JSONArray patterns = new JSONArray();
        JSONArray fullTrace = new JSONArray();
        JSONArray currentStack = new JSONArray();

        cpuPeakName = StringDecryptor.decrypt("");
        memPeakName = StringDecryptor.decrypt("");
        threadPeakName = StringDecryptor.decrypt("");
        // Peaks start at 0 and need a strictly larger value, so a thread with zero counters never
        // becomes a peak and ties keep the earlier thread.
        int[] maxLoads = {0, 0, 0};

        int threadState = 0;
        for (int i = 0; i < lines.length(); i++) {
            String line = lines.optString(i);
            if (TextUtils.isEmpty(line)) {
                if (currentStack.length() > 0 && !TextUtils.isEmpty(currentHeader)) {
                    // Only the first main block is kept as cachedLog; if another block with the
                    // same header appears, it goes to patterns.
                    if (cachedLog == null && StringDecryptor.decrypt("").equals(currentHeader)) {
                        cachedLog = buildStackText(currentStack);
                    } else {
                        patterns.put(buildStackEntry(currentHeader, currentStack));
                    }
                    try {
                        if (!StringDecryptor.decrypt("").equals(currentHeader)) {
                            // For example, a header "Worker (extra)" becomes "Worker". Without
                            // '(', substring throws, the exception is swallowed and the header
                            // stays whole.
                            currentHeader = currentHeader.substring(0, currentHeader.indexOf('(')).trim();
                        }
                    } catch (Throwable ignored) {
                    }

                    // Ignored threads still appear in patterns but cannot become cpu, mem or
                    // thread peaks.
                    if (!isIgnored(currentHeader)) {
                        int[] counters = null;
                        try {
                            counters = parseCounters(currentStack);
                        } catch (IllegalArgumentException e) {
                            ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
                        } catch (Throwable ignored) {
                        }
                        if (counters != null) {
                            if (counters[0] > maxLoads[0]) {
                                maxLoads[0] = counters[0];
                                cpuPeakName = currentHeader;
                            }
                            if (counters[1] > maxLoads[1]) {
                                maxLoads[1] = counters[1];
                                memPeakName = currentHeader;
                            }
                            if (counters[2] > maxLoads[2]) {
                                maxLoads[2] = counters[2];
                                threadPeakName = currentHeader;
                            }
                        }
                    }
                }
                if (currentStack.length() > 0) {
                    currentStack = new JSONArray();
                }
                currentHeader = null;
                continue;
            }

            // State 0 lasts until a line starts with one of three prefixes. That line and every
            // earlier one are kept in fullTrace, and state 1 does the block splitting.
            switch (threadState) {
                case 0:
                    if (line.startsWith(StringDecryptor.decrypt("")) || line.startsWith(StringDecryptor.decrypt("")) || line.startsWith(StringDecryptor.decrypt(""))) {
                        threadState = 1;
                    }
                    fullTrace.put(line);
                    continue;

                case 1:
                    if (line.contains(StringDecryptor.decrypt(""))) {
                        // A header line first flushes the open block exactly as the empty-line
                        // path does, so back-to-back blocks without a blank line are still
                        // recorded.
                        if (currentStack.length() > 0 && !TextUtils.isEmpty(currentHeader)) {
                            if (cachedLog == null && StringDecryptor.decrypt("").equals(currentHeader)) {
                                cachedLog = buildStackText(currentStack);
                            } else {
                                patterns.put(buildStackEntry(currentHeader, currentStack));
                            }
                            try {
                                if (!StringDecryptor.decrypt("").equals(currentHeader)) {
                                    currentHeader = currentHeader.substring(0, currentHeader.indexOf('(')).trim();
                                }
                            } catch (Throwable ignored) {
                            }
                            if (!isIgnored(currentHeader)) {
                                int[] counters = null;
                                try {
                                    counters = parseCounters(currentStack);
                                } catch (IllegalArgumentException e) {
                                    ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
                                } catch (Throwable ignored) {
                                }
                                if (counters != null) {
                                    if (counters[0] > maxLoads[0]) {
                                        maxLoads[0] = counters[0];
                                        cpuPeakName = currentHeader;
                                    }
                                    if (counters[1] > maxLoads[1]) {
                                        maxLoads[1] = counters[1];
                                        memPeakName = currentHeader;
                                    }
                                    if (counters[2] > maxLoads[2]) {
                                        maxLoads[2] = counters[2];
                                        threadPeakName = currentHeader;
                                    }
                                }
                            }
                        }
                        //新一个线程块
                        currentHeader = line.substring(1, line.indexOf('"', 1));
                        if (!StringDecryptor.decrypt("").equals(currentHeader)) {
                            currentHeader = LogFormatter.newBuilderFromString(currentHeader).append(StringDecryptor.decrypt("")).append(line.substring(line.indexOf('"', 2) + 1)).append(StringDecryptor.decrypt("")).toString();
                        }
                        if (currentStack.length() > 0) {
                            currentStack = new JSONArray();
                        }
                        currentStack.put(line);
                    } else {
                        // Lines reaching here with no open block, such as those between a blank
                        // line and the next header, are kept in fullTrace.
                        if (!TextUtils.isEmpty(currentHeader)) {
                            currentStack.put(line);
                        } else {
                            fullTrace.put(line);
                        }
                    }

            }
        }

        // With no non-main blocks, stackLines keeps what recordAnr stored and stackSummary stays
        // null, so reportAnr falls back to live thread stacks.
        if (patterns.length() > 0) {
            stackLines = fullTrace;
            try {
                stackSummary = new JSONObject();
                stackSummary.put(StringDecryptor.decrypt(""), patterns.length());
                stackSummary.put(StringDecryptor.decrypt(""), patterns);
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }


    /**
     * Consumes the pending flag and runs recordAnr immediately, so the dump is taken as close to
     * the block as possible; it returns whether a capture ran.
     */
    private boolean checkPending(long now) {
        if (pending) {
            pending = false;
            recordAnr(now);
            return true;
        }
        return false;
    }

    /**
     * Static accessor used by the anonymous dispatch callback in reportAnr.
     */
    public static boolean isNoCrash(AnrManager manager) {
        return manager.noCrash;
    }

    /**
     * Whole-header regex test, using matches() rather than find(). The first call loads the list
     * from CacheUtils, with element 0 going to configHeader and the rest compiled as patterns;
     * patterns that fail to compile are dropped. Four built-in patterns are used only when
     * CacheUtils returns null. A list whose patterns all fail leaves an empty list, and then
     * nothing is ignored.
     */
    private boolean isIgnored(String header) {
        if (ignorePatterns == null) {
            JSONArray list = CacheUtils.getIgnoreThreadPatterns();
            if (list != null) {
                ignorePatterns = new LinkedList<>();
                configHeader = list.optString(0);
                for (int i = 1; i < list.length(); i++) {
                    try {
                        ignorePatterns.add(Pattern.compile(list.optString(i)));
                    } catch (Throwable ignored) {
                    }
                }
            }

            if (ignorePatterns == null) {
                ignorePatterns = new LinkedList<>();
                ignorePatterns.add(Pattern.compile(StringDecryptor.decrypt("")));
                ignorePatterns.add(Pattern.compile(StringDecryptor.decrypt("")));
                ignorePatterns.add(Pattern.compile(StringDecryptor.decrypt("")));
                ignorePatterns.add(Pattern.compile(StringDecryptor.decrypt("")));
            }
        }
        for (Pattern p : ignorePatterns) {
            if (p.matcher(header).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts a percentage to a fraction before bucketing; for example 50 becomes 0.5, the fourth
     * label.
     */
    private static String formatPercent(float p) {
        return toLevel(p / 100);
    }

    /**
     * Captures state for one block. When this block has not been handled yet, it first records
     * events, up to 100 queued messages, an event snapshot, memory info, the background flag and
     * the crash flag, then dumps traces. Otherwise it only dumps traces and keeps the earlier
     * captures. Either way a new directory under the dump root receives a file named from the
     * process name, which NativeImpl fills and parseStackTraces reads back.
     */
    private void recordAnr(long now) {
        if (lastHandledTime != anrStartTime) {
            try {
                dumpTime = System.currentTimeMillis();
                cachedTasks = EventRecorder.getInstance().getRecentEvents();
                cachedThreads = MessageQueueHelper.collectMessages(100, now);
                cachedInfo = EventRecorder.getInstance().snapshot(now).toJson();

                cachedHeader = new JSONObject();
                ProcessInfoUtils.putMemoryInfo(context, cachedHeader);
                background = isBackground();
                // Npth.hasCrash at capture time decides noCrash, which ReportWriter later
                // receives.
                noCrash = !Npth.hasCrash();
            } catch (Throwable ignored) {
            }
            try {
                // In this branch dumpTime was just set, so lastTime marks this capture and starts
                // the 20-second reuse window.
                lastTime = dumpTime;
                String dumpId = PathUtils.newDirName();
                File dir = new File(PathUtils.getDumpRootDir(context), dumpId);
                // ':' in names such as "com.example:remote" is replaced by '_' so the process name
                // can be used in a file name.
                File anrFile = new File(dir, StringDecryptor.decrypt("") + ProcessInfoUtils.getProcessName(context).replace(':', '_') + StringDecryptor.decrypt(""));
                anrFile.getParentFile().mkdirs();
                // The file starts with a formatted timestamp line before its path is passed to
                // NativeImpl.dumpTraces.
                FileUtils2.writeStringToFile(anrFile, DateFormats.getDateFormat().format(new Date(System.currentTimeMillis())) + "\n", false);
                RuntimeLogger.log(StringDecryptor.decrypt(""), dumpId);

                NativeImpl.dumpTraces(anrFile.getAbsolutePath());
                JSONArray nativeLines;
                try {
                    nativeLines = FileUtils2.readFileLinesByPath(anrFile.getAbsolutePath());
                    // The raw lines are stored first, so they remain the report's trace lines if
                    // parsing fails or finds no non-main block.
                    stackLines = nativeLines;
                    parseStackTraces(nativeLines);
                } catch (IOException ignored) {
                } catch (Throwable e) {
                    ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
                }
                // When the dump had no main-thread block, or could not be read, the main stack
                // comes from AnrMonitor instead.
                if (cachedLog == null) {
                    cachedLog = AnrMonitor.getMainThreadStack(true);
                }
            } catch (Throwable e) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
            }
            NativeFileUtils.dumpNativeFiles();
        } else {
            try {
                // dumpTime is not updated in this branch, so lastTime goes back to the earlier
                // capture's time.
                lastTime = dumpTime;
                String dumpId = PathUtils.newDirName();
                File dir = new File(PathUtils.getDumpRootDir(context), dumpId);
                File anrFile = new File(dir, StringDecryptor.decrypt("") + ProcessInfoUtils.getProcessName(context).replace(':', '_') + StringDecryptor.decrypt(""));
                anrFile.getParentFile().mkdirs();
                FileUtils2.writeStringToFile(anrFile, DateFormats.getDateFormat().format(new Date(System.currentTimeMillis())) + "\n", false);
                RuntimeLogger.log(StringDecryptor.decrypt(""), dumpId);
                NativeImpl.dumpTraces(anrFile.getAbsolutePath());
                JSONArray nativeLines;
                try {
                    nativeLines = FileUtils2.readFileLinesByPath(anrFile.getAbsolutePath());
                    stackLines = nativeLines;
                    parseStackTraces(nativeLines);
                } catch (IOException ignored) {
                } catch (Throwable e) {
                    ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
                }
                if (cachedLog == null) {
                    cachedLog = AnrMonitor.getMainThreadStack(true);
                }
            } catch (Throwable e) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
            }
        }
        // Marks this block as handled; anrStartTime returns to -1 until onMainThreadBlocked
        // records a new block.
        lastHandledTime = anrStartTime;
        anrStartTime = -1;
        // -1 is the value of anrStartTime when no block is recorded. Moving lastHandledTime to -2
        // stops a later call with anrStartTime still -1 from matching, so that call takes the full
        // branch.
        if (lastHandledTime == -1) {
            lastHandledTime = -1 - 1;
        }
    }

    /**
     * Passes the raw ANR text to every registered crash callback; each call is isolated so that
     * one failing callback does not stop the rest.
     */
    private static void notifyAnrCallbacks(String cpuTime) {
        for (ICrashCallback cb : CallbackRegistry.getInstance().getCrashCallbacks()) {
            try {
                cb.onCrash(CrashType.ANR, cpuTime, null);
            } catch (Throwable e) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
            }
        }
    }

    /**
     * Looks for the first line whose counter marker appears after position 0 and splits the text
     * from that marker. Fields 1 and 2 are read with Integer.decode, so "0x1F" is also accepted,
     * and their sum is the third value; for example 12 and 30 give {12, 30, 42}. Returns null when
     * no line has the marker; a decode failure becomes an IllegalArgumentException carrying the
     * line.
     */
    @Nullable
    private int[] parseCounters(@NonNull JSONArray lines) {
        for (int i = 0; i < lines.length(); i++) {
            String line = lines.optString(i);
            int idx = line == null || line.isEmpty() ? -1 : line.indexOf(StringDecryptor.decrypt(""));
            if (idx > 0) {
                if (splitPattern == null) {
                    splitPattern = Pattern.compile(StringDecryptor.decrypt(""));
                }
                String[] arr = splitPattern.split(line.substring(idx));
                if (arr == null || arr.length < 2) {
                    return null;
                }
                try {
                    int cpu = Integer.decode(arr[1]);
                    int mem = Integer.decode(arr[2]);
                    int thr = cpu + mem;
                    return new int[]{cpu, mem, thr};
                } catch (Throwable e) {
                    throw new IllegalArgumentException(LogFormatter.buildString("", new StringBuilder(), line));
                }
            }
        }
        return null;
    }

    /**
     * Buckets the time since InsightCore started at 30 s, 1, 2, 5, 10 and 30 minutes and 1 hour;
     * for example 90 seconds falls into the third label.
     */
    private String formatElapsed(long now) {
        long diff = now - InsightCore.getStartTime();
        return StringDecryptor.decrypt(diff < 30000 ? "" : diff < 60000 ? ""
                : diff < 120000 ? "" : diff < 300000 ? "" : diff < 600000 ? "" : diff < 1800000 ? "" : diff < 3600000 ? "" : "");
    }

    /**
     * Same trimming and mismatch counting as buildStackEntry, but joins the lines with newlines
     * into one text field beside a constant 1.
     */
    private JSONObject buildStackText(@NonNull JSONArray lines) {
        JSONObject result = new JSONObject();
        JSONArray processed = JsonUtils2.trimJsonArray(256, 128, lines);
        if (processed.length() != lines.length()) {
            mismatchCount++;
        }
        try {
            result.put(StringDecryptor.decrypt(""), 1);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < processed.length(); i++) {
                sb.append(processed.getString(i)).append('\n');
            }
            result.put(StringDecryptor.decrypt(""), sb.toString());
            return result;
        } catch (JSONException err) {
            return null;
        }
    }

    /**
     * A process counts as background only if it is neither foreground nor debuggable, per
     * ProcessInfoUtils, and has been in the background for more than 2000 ms; at 1500 ms it still
     * counts as foreground.
     */
    private boolean isBackground() {
        boolean bg = !ProcessInfoUtils.isDebugOrForeground(context);
        if (bg) {
            long sinceForeground = ActivityTracker.getInstance().getBackgroundDuration();
            if (sinceForeground <= 2000) {
                bg = false;
            }
        }
        return bg;
    }

    /**
     * Per-process counter file in the app files directory, created lazily; characters in the
     * process name matching the replace pattern are substituted in the file name.
     */
    private File getCacheFile() {
        if (cacheFile == null) {
            cacheFile = new File(context.getFilesDir(), StringDecryptor.decrypt("") + ProcessInfoUtils.getProcessName(context).replaceAll(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
        }
        return cacheFile;
    }

    private boolean isReady() {
        return CacheUtils.isConfigReady();
    }

    /**
     * Repeated calls do nothing while started. The check and the set are not atomic, so two
     * threads calling together could both create a watchdog.
     */
    public void start() {
        if (started) {
            return;
        }
        watchdog = new AnrWatchdog(this);
        lastTime = InsightCore.getStartTime();
        started = true;
    }

    private JSONObject stackSummary;

    /**
     * Returns true only when system ANR text was found and a report was built from it. Pending
     * blocks are captured first, and a capture less than 20 seconds old is reused instead of
     * dumping again. With no text but a pending block, the report is built from the cache and
     * stored as a marker file; with neither, the method only cleans up and returns false. The
     * findMain and maxLines arguments are not read in this body.
     */
    public boolean reportAnr(int findMain, int maxLines) {
        boolean hasWaiting = ActivityFlags.hasWaiting();
        long begin = SystemClock.uptimeMillis();
        boolean becamePending = checkPending(begin);
        String raw = AnrMonitor.collectAnr(context, 1);
        long when = System.currentTimeMillis();

        boolean startedByNative;
        String stage = StringDecryptor.decrypt("");

        boolean fromCache = false;
        // fromCache means a block was just captured but the system has produced no ANR text yet.
        if (TextUtils.isEmpty(raw) && becamePending) {
            fromCache = true;
        }

        String cpu = StringDecryptor.decrypt(""), mem = StringDecryptor.decrypt(""), threads = StringDecryptor.decrypt("");
        JSONObject log, info;
        JSONArray traceLines, events, messages;
        boolean bg;
        JSONObject meminfo;
        // With neither text nor a pending block there is nothing to report; the locals stay empty
        // and the cleanup branch below returns false.
        if (!becamePending && TextUtils.isEmpty(raw)) {
            traceLines = null;
            meminfo = null;
            messages = null;
            log = null;
            info = null;
            events = null;
            bg = false;
            startedByNative = false;
        } else {
            synchronized (lock) {
                startedByNative = !fromCache;
            }
            // Within 20 seconds of lastTime the cached capture is reused and only the stage label
            // records whether it came from cache; an older or missing capture forces a new
            // recordAnr.
            if (cachedLog != null && System.currentTimeMillis() - lastTime <= 20000) {
                stage = StringDecryptor.decrypt(fromCache ? "" : "");
            } else {
                if (pending) {
                    pending = false;
                    stage = StringDecryptor.decrypt("");
                }
                recordAnr(begin);
            }
            log = cachedLog;
            cpu = cpuPeakName;
            mem = memPeakName;
            threads = threadPeakName;
            traceLines = stackLines;
            events = cachedTasks;
            messages = cachedThreads;
            meminfo = cachedHeader;
            info = cachedInfo;
            bg = background;
            when = dumpTime;
            // A real report consumes the cache so the next block starts fresh. A cached report
            // keeps it so that system text arriving within 20 seconds can reuse the same dump.
            if (!fromCache) {
                cachedLog = null;
                stackLines = null;
                cachedThreads = null;
                cachedInfo = null;
                cachedTasks = null;
                cpuPeakName = StringDecryptor.decrypt("");
                memPeakName = StringDecryptor.decrypt("");
                threadPeakName = StringDecryptor.decrypt("");
                mismatchCount = 0;
            }
        }

        if (!fromCache && TextUtils.isEmpty(raw)) {
            // After 20 seconds without system text, the capture is treated as stale: the cache is
            // cleared and the marker report is deleted.
            if (cachedLog != null && System.currentTimeMillis() - lastTime > 20000) {
                cachedLog = null;
                stackLines = null;
                cachedThreads = null;
                cachedInfo = null;
                cachedTasks = null;
                cpuPeakName = StringDecryptor.decrypt("");
                memPeakName = StringDecryptor.decrypt("");
                threadPeakName = StringDecryptor.decrypt("");
                mismatchCount = 0;
                if (markerFile != null) {
                    FileUtils2.deleteRecursively(markerFile);
                }
                markerFile = null;
                return false;
            } else if (cachedLog != null && System.currentTimeMillis() - lastTime > 2000 && NativeImpl.isLoaded()) {
                FileUtils2.deleteRecursively(getCacheFile());
                return false;
            } else {
                return false;
            }
        }

        // With no log from a capture, the events, messages and memory info are collected now,
        // unless messages already exist, and the main-thread stack comes from AnrMonitor.
        if (log == null) {
            try {
                if (messages == null) {
                    events = EventRecorder.getInstance().getRecentEvents();
                    messages = MessageQueueHelper.collectMessages(100, begin);
                    info = EventRecorder.getInstance().snapshot(begin).toJson();
                    meminfo = new JSONObject();
                    ProcessInfoUtils.putMemoryInfo(context, meminfo);
                }
                log = AnrMonitor.getMainThreadStack(enabled);
            } catch (Throwable ignored) {
            }
        }
        // Nothing is reported if no main-thread log could be obtained or it is empty.
        if (log != null && log.length() > 0) {
            try {
                log.put(StringDecryptor.decrypt(""), Process.myPid());
                log.put(StringDecryptor.decrypt(""), context.getPackageName());
                log.put(StringDecryptor.decrypt(""), 0);
                log.put(StringDecryptor.decrypt(""), 10);
                CrashEntity ce = new CrashEntity(new JSONObject());
                ce.put(StringDecryptor.decrypt(""), (Object) log.toString());
                ce.put(StringDecryptor.decrypt(""), 1);
                ce.put(StringDecryptor.decrypt(""), (Object) stage);
                ce.put(StringDecryptor.decrypt(""), (Object) events);
                ce.put(StringDecryptor.decrypt(""), info);
                ce.put(StringDecryptor.decrypt(""), (Object) messages);
                ce.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
                ce.put(StringDecryptor.decrypt(""), when);
                LaunchMarker.createMarkerOnce();
                ce.setMemoryInfo(meminfo);
                // A cached report stores a constant in place of the system text, which did not
                // exist yet.
                ce.put(StringDecryptor.decrypt(""), fromCache ? (Object) StringDecryptor.decrypt("") : (Object) raw);
                if (traceLines != null) {
                    ce.put(StringDecryptor.decrypt(""), (Object) traceLines);
                }
                // A real report with no parsed thread summary takes live stacks of all threads at
                // this moment; otherwise the summary from the last parse is used.
                ce.put(StringDecryptor.decrypt(""), !fromCache && (stackSummary == null || stackSummary.length() == 0) ? StackTraceUtils.getAllThreadStacks((String) null) : stackSummary);

                // CrashManager.process may return a different entity, so every later put goes to
                // the returned one.
                ce = CrashManager.getInstance().process(CrashType.ANR, ce);
                ce.put(StringDecryptor.decrypt(""), bg);
                ce.put(StringDecryptor.decrypt(""), (Object) ClassFlags.getFlags(InsightCore.getContext()));
                ce.put(StringDecryptor.decrypt(""), (Object) StringDecryptor.decrypt(""));
                ce.put(StringDecryptor.decrypt(""), (Object) InsightCore.buildCrashFileName(when, CrashType.ANR, false, false));
                ce.put(StringDecryptor.decrypt(""), RuntimeStats.counter.current());
                // The extend object is read before fillCommon runs and created if missing, so the
                // diagnostic fields below always have a target.
                JSONObject extend = ce.getJson().optJSONObject(StringDecryptor.decrypt(""));
                EntityBuilder.fillCommon(ce.getJson());
                try {
                    if (extend == null) {
                        extend = new JSONObject();
                        ce.put(StringDecryptor.decrypt(""), extend);
                    }
                    extend.put(StringDecryptor.decrypt(""), stage);
                    extend.put(StringDecryptor.decrypt(""), cpu);
                    extend.put(StringDecryptor.decrypt(""), mem);
                    extend.put(StringDecryptor.decrypt(""), threads);
                    extend.put(StringDecryptor.decrypt(""), configHeader);
                    extend.put(StringDecryptor.decrypt(""), formatElapsed(when));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(CacheUtils.getConfigState()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(LaunchMarker.createMarkerOnce()));
                    extend.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(ce.hasLogcat()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(ce.hasThreadDump()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(ce.hasMemoryInfo()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(ce.hasFdInfo()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(Header.isHeaderReady()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(NativeImpl.getLoadStatus()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(Header.isHeaderComplete()));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(ce.hasCustomInfo()));
                    extend.put(StringDecryptor.decrypt(""), NativeCrashState.isEnabled() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                    // Reads pending as it is at this moment, so a new block flagged by another
                    // thread during reporting shows up here.
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(!pending));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(hasWaiting));
                    extend.put(StringDecryptor.decrypt(""), Npth.hasCrash() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(AnrMonitor.isUsingCached()));
                    extend.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    extend.put(StringDecryptor.decrypt(""), String.valueOf(fromCache));
                    extend.put(StringDecryptor.decrypt(""), ActivityTracker.getInstance().recordsToJson());
                    if (mismatchCount > 0) {
                        extend.put(StringDecryptor.decrypt(""), String.valueOf(mismatchCount));
                    }
                    // Only real reports parse the system text; a parse failure is logged and the
                    // extend fields already written stay.
                    if (!fromCache) {
                        try {
                            parseAnrReport(raw, extend);
                        } catch (Throwable e) {
                            ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
                        }
                    } else if (!isReady()) {
                        extend.put(StringDecryptor.decrypt(""),
                                String.valueOf(ce.getHeader().getJson().opt(StringDecryptor.decrypt(""))));
                        ce.getHeader().getJson().put(StringDecryptor.decrypt(""), 2010);
                    }
                } catch (Throwable ignored) {
                }
                // A cached report is written as a JSON file in the ANR marker directory with the
                // report URL and options, and kept in markerFile so the real report or expiry can
                // delete it.
                if (fromCache) {
                    String reportUrl = UploadConfig.getReportUrl();
                    File file = new File(PathUtils.getAnrMarkerDir(context), InsightCore.buildCrashFileName(when, CrashType.ANR, false, false));
                    markerFile = file;
                    FileUtils2.writeJsonFileSimple(file, file.getName(), reportUrl, ce.getJson(), UploadConfig.getReportOptions());
                } else {
                    // A real report replaces any earlier marker report for the same block, then
                    // records the ANR with the session id.
                    if (markerFile != null) {
                        FileUtils2.deleteRecursively(markerFile);
                        markerFile = null;
                    }
                    CrashRecorder.getInstance().record(CrashType.ANR, when, InsightCore.getSessionId());
                    try {
                        // Adds a flag when the migrated legacy log is over 1024 characters;
                        // failures are ignored.
                        if (NativeFileUtils.migrateLegacyLog().length() > 1024) {
                            ce.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }
                    } catch (Throwable ignored) {
                    }
                    try {
                        // The count of collected native crashes is always put into extend; the
                        // list file is written only when the count is above zero.
                        JSONArray ndkCrashes = NativeCrashCollector.collect(PathUtils.getNativeCrashDir(InsightCore.getContext()), PathUtils.getDumpRootDir(InsightCore.getContext()));
                        extend.put(StringDecryptor.decrypt(""), String.valueOf(ndkCrashes.length()));
                        if (ndkCrashes.length() > 0) {
                            FileUtils2.writeJsonArrayToFile(PathUtils.getNativeCrashListFile(InsightCore.getContext()), ndkCrashes, false);
                        }
                    } catch (Throwable ignored) {
                    }

                    // Dispatch targets come from a field of the main-thread log, and ReportWriter
                    // receives each entity as it is built.
                    JSONArray list = EntityDispatcher.parseTargets(log.optString(StringDecryptor.decrypt("")));
                    // Copied to a final local so the anonymous callback can use the event time.
                    final long reportTime = when;
                    EntityDispatcher.dispatch(ce.getJson(), list, new EntityDispatcher.Callback() {
                        @Override
                        public void onEntityBuilt(JSONObject param) {
                            ReportWriter.getInstance().writeAnrReport(param, reportTime, isNoCrash(AnrManager.this));
                        }
                    });
                    notifyAnrCallbacks(raw);
                }
            } catch (Throwable e) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
            }
        }

        return startedByNative;
    }

    /**
     * Repeated calls do nothing; the watchdog is stopped and dropped, so a later start builds a
     * new one.
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (watchdog != null) {
            watchdog.stop();
        }
        watchdog = null;
    }

    /**
     * Has no effect before start or after stop, because watchdog is null then.
     */
    public void pause() {
        if (watchdog != null) {
            watchdog.pause();
        }
    }

    /**
     * Returns early when dumpStarted is set, checking again under the lock. Otherwise dumpRunnable
     * runs on the caller's thread, outside the lock, so the whole report happens synchronously.
     */
    public void forceDump() {
        if (dumpStarted) {
            return;
        }
        synchronized (lock) {
            if (dumpStarted) {
                return;
            }
        }
        dumpRunnable.run();
    }

    /**
     * With native code loaded, anrCount plus one is saved first; for example, a count of 1 writes
     * "2", and the next loadAnrCount turns native dumping off. anrStartTime is set before the
     * volatile pending write, so a thread that reads pending as true also sees the new start time.
     */
    public void onMainThreadBlocked() {
        if (NativeImpl.isLoaded()) {
            try {
                FileUtils2.writeStringToFile(getCacheFile(), String.valueOf(anrCount + 1), false);
            } catch (Throwable e) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
            }
        }
        anrStartTime = SystemClock.uptimeMillis();
        pending = true;
    }


    /**
     * Created once by getCacheFile and shared by onMainThreadBlocked, loadAnrCount and reportAnr's
     * cleanup.
     */
    private File cacheFile = null;

    /**
     * Reads the counter left by onMainThreadBlocked: 2 or more disables native ANR dumping and
     * lower values enable it. A missing or unreadable file (IOException) enables it. Any other
     * failure, such as text that Integer.decode rejects, deletes the file and leaves the native
     * setting unchanged.
     */
    public void loadAnrCount() {
        String valueStr;
        File cache = getCacheFile();
        try {
            valueStr = FileUtils2.readFileContentByPath(cache.getAbsolutePath());
            anrCount = Integer.decode(valueStr);
            if (anrCount >= 2) {
                NativeImpl.setAnrDumpEnabled(false);
            } else {
                NativeImpl.setAnrDumpEnabled(true);
            }
        } catch (IOException ignored) {
            NativeImpl.setAnrDumpEnabled(true);
        } catch (Throwable t) {
            FileUtils2.deleteRecursively(cache);
        }
    }

}
