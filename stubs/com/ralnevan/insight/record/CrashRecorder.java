// Stand-in for the APM crash SDK's CrashRecorder: the list of this app's crashes (type, time, id) and of
// pending report files, kept in a small file so later runs can tell when a crash was recorded.
package com.ralnevan.insight.record;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public final class CrashRecorder {
    private static final CrashRecorder INSTANCE = new CrashRecorder();

    public static CrashRecorder getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(PathUtils.getFilesPath(InsightCore.getContext()), "crash_history");
    }

    private synchronized void append(String line) {
        File file = file();
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        } catch (Throwable ignored) {
        }
    }

    public void record(CrashType type, long time, String id) {
        append(type.name() + " " + time + " " + id);
    }

    /** Records a pending report file found at start-up. */
    public void record(String path) {
        append("PENDING " + new File(path).lastModified() + " " + path);
    }

    /** The recorded time nearest the given one, or -1 when none is recorded. */
    public synchronized long findNearest(long time) {
        long best = -1;
        try (BufferedReader reader = new BufferedReader(new FileReader(file()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ", 3);
                if (parts.length < 2) continue;
                long recorded = Long.parseLong(parts[1]);
                if (best < 0 || Math.abs(recorded - time) < Math.abs(best - time)) best = recorded;
            }
        } catch (Throwable ignored) {
        }
        return best;
    }

    public synchronized void clear() {
        file().delete();
    }
}
