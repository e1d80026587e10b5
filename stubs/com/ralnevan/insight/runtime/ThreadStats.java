// Stand-in for the APM crash SDK's ThreadStats: a thread's CPU time (ms) from /proc, 0 where /proc is not readable.
package com.ralnevan.insight.runtime;

import java.io.BufferedReader;
import java.io.FileReader;

public final class ThreadStats {
    public static long getThreadTime(int tid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/task/" + tid + "/stat"))) {
            String line = reader.readLine();
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            long ticks = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
            return ticks * 10L;
        } catch (Throwable t) {
            return 0L;
        }
    }
}
