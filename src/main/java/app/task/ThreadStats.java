/*
 * Holds one stack sample's matched and total thread counts with their peaks, and turns them into a
 * JSONObject for listeners.
 */
package app.task;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class ThreadStats {

    public int matchedCount = 0;
    public int peakMatchedCount = 0;
    public int threadCount = 0;
    public int peakThreadCount = 0;

    public ThreadStats(int now, int peak, int threadCount, int peakThreadCount) {
        this.matchedCount = now;
        this.peakMatchedCount = peak;
        this.threadCount = threadCount;
        this.peakThreadCount = peakThreadCount;
    }

    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        // A failing put is printed, and the object is returned with the fields added so far.
        try {
            ret.put(StringDecryptor.decrypt(""), matchedCount);
            ret.put(StringDecryptor.decrypt(""), peakMatchedCount);
            ret.put(StringDecryptor.decrypt(""), threadCount);
            ret.put(StringDecryptor.decrypt(""), peakThreadCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }
}
