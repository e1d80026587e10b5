/*
 * Watches the main thread's message loop and condenses it into a ring buffer of timed records,
 * while a background timer checks whether the main thread is stuck. start() registers a watcher
 * with LooperMonitor, and its start and stop callbacks drive dispatch(). dispatch() folds short
 * messages together and calls record() once more than blockThreshold milliseconds have built up;
 * records go into a SampleQueue and toJson() exports them oldest first. The sampler runnable reads
 * the seq counter and dispatching flag written on the main thread, and takes a main-thread stack
 * when seq stops advancing.
 */
package com.ralnevan.insight.anr;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.ralnevan.insight.runtime.DelayedExecutor;
import com.ralnevan.insight.runtime.ThreadStats;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockDetector {
    /**
     * Number of sampler ticks with an unchanged seq needed, beyond those already captured, before
     * another stack capture.
     */
    private static int threshold = 2;
    public Listener listener = new Listener() {
    };
    private final DelayedExecutor timer;
    public static boolean enabled;
    private SampleQueue recordQueue;
    private SamplePool samplePool;
    private BaseWatcher watcher;
    private String pageName;
    private String scene;
    private int messageCount = 0;
    private volatile int seq = 0;
    private int bufferSize = 100;
    /**
     * Milliseconds of merged time allowed before a record is written; start() raises it to 300
     * through resetThresholds.
     */
    private int blockThreshold = 200;
    /**
     * Wall time in ms, from System.nanoTime, where the last record ended; it is -1 until the first
     * dispatch.
     */
    private long lastRecordTime = -1;
    /**
     * Time of the most recent message start or end event seen by dispatch.
     */
    private long lastDispatchTime = -1;
    private int tid = -1;
    /**
     * Main-thread CPU time at the last threaded record, the baseline for CPU deltas.
     */
    private long lastThreadTime = -1;
    private volatile boolean started = false;
    private boolean recorded = false;
    private volatile boolean dispatching = false;
    /**
     * Runs on the timer thread every 300 ms and reschedules itself each tick. With seq stuck and
     * ticks 300 ms apart, the third tick has sameSeqCount 3, 3-0 >= 2 and 900 ms > 700, so the
     * stack is taken and capturedCount becomes 3. The next capture waits until the count reaches
     * 5, so captures come about every 600 ms while the message lasts.
     */
    private Runnable sampler = new Runnable() {
        private long lastRunTime = 0;
        private int lastSeq = -1;
        private int sameSeqCount = 0;
        private int capturedCount = 0;
        private long sameSeqSince;

        @Override
        public void run() {
            long ms = SystemClock.uptimeMillis();
            final Sample sample = samplePool.obtain();
            if (lastSeq == seq) {
                sameSeqCount++;
            }else{
                // A new seq means the main thread moved on, so the stall timer restarts at this
                // tick.
                sameSeqCount = 0;
                capturedCount = 0;
                sameSeqSince = ms;
            }
            lastSeq = seq;
            // lastRunTime is 0 only before the first tick has finished.
            if (sameSeqCount > 0 && sameSeqCount - capturedCount >= threshold && lastRunTime != 0 && ms - sameSeqSince > 700) {
                if (dispatching) {
                    // the main thread is still inside the same message, capture its stack
                    sample.stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                    capturedCount = sameSeqCount;
                }
            }
            sample.flagged = dispatching;
            // How late this tick ran past its 300 ms schedule; a tick at 1,450 after one that
            // finished at 1,000 gives 150.
            sample.delay = ms - lastRunTime - 300;
            sample.timestamp = ms;
            lastRunTime = SystemClock.uptimeMillis();
            // Time spent inside this tick, mostly the stack capture.
            sample.cost = lastRunTime - ms;
            sample.seq = seq;
            timer.postDelayed(sampler, 300L);
            // Once the pool holds 300 samples, this overwrites the oldest, and the next obtain
            // reuses it.
            samplePool.recycle(sample);
        }
    };

    public BlockDetector(int baseInterval) {
        this(baseInterval, false);
    }

    public BlockDetector(int baseInterval, boolean enable) {
        // Without either flag no timer is created and the sampler never runs; start() still builds
        // the record queue and watcher.
        if (!enable && !enabled) {
            timer = null;
            return;
        }
        timer = new DelayedExecutor(StringDecryptor.decrypt(""));
        timer.start();
        samplePool = new SamplePool(300);
        timer.postDelayed(sampler, 300L);
    }

    /**
     * Returns 0 when the main thread id is not yet known (before the first dispatch) or when
     * ThreadStats throws.
     */
    private static long getThreadCpuTime(int tid) {
        if (tid < 0) {
            return 0;
        }
        try {
            return ThreadStats.getThreadTime(tid);
        } catch (Throwable ignore) {

        }
        return 0;
    }

    private void record(final int id, final long start, final String s) {
        record(id, start, s, true);
    }

    /**
     * Closes one span ending at start: cpuCost is its wall length from lastRecordTime, and cpuTime
     * is the main-thread CPU time since the last threaded record. With threadTime false the CPU
     * baseline is left alone, so the next threaded record absorbs that CPU time. Resetting
     * messageCount makes pageCount count only the messages ended inside this span.
     */
    private void record(final int id, final long start, final String s, boolean threadTime) {
        recorded = true;
        // Reuses the record evicted by the last full-buffer push, if there is one.
        MessageRecord item = recordQueue.obtain(id);
        item.cpuCost = start - lastRecordTime;
        if (threadTime) {
            long currentThreadTime = SystemClock.currentThreadTimeMillis();
            item.cpuTime = currentThreadTime - lastThreadTime;
            lastThreadTime = currentThreadTime;
        } else {
            item.cpuTime = -1;
        }
        item.pageCount = messageCount;
        item.scene = s;
        item.page = pageName;
        item.dispatchStart = lastRecordTime;
        item.wallEnd = start;
        item.wallStart = lastDispatchTime;
        recordQueue.push(item);
        messageCount = 0;
        lastRecordTime = start;
    }

    /**
     * Called at each message start (pre true) and end with the millisecond time from
     * LooperMonitor. The first call seeds both time marks and the thread baselines.
     */
    private void dispatch(boolean pre, long now) {
        // Keeps seq within 0..65535; the sampler only tests it for equality.
        seq = ((++seq) & 0xFFFF);
        recorded = false;
        if (lastRecordTime < 0) {
            lastRecordTime = now;
        }
        if (lastDispatchTime < 0) {
            lastDispatchTime = now;
        }
        if (tid < 0) {
            tid = Process.myTid();
            lastThreadTime = SystemClock.currentThreadTimeMillis();
        }

        // Still within blockThreshold of the last record, so the event is folded into the open
        // span.
        if (now - lastRecordTime <= blockThreshold) {
            lastDispatchTime = now;
            return;
        }

        // The span is long but made of short steps, so one type 9 record closes it at this event.
        // With threshold 300, lastRecordTime 1000 and a message start at 1250, an end at 1500
        // gives 500 > 300 and 250 <= 300, so a 1000..1500 record is written.
        if (now - lastDispatchTime <= blockThreshold) {
            record(9, now, scene);
            lastDispatchTime = now;
            return;
        }

        // Here the single gap since the last event exceeds blockThreshold. Before a start that gap
        // was idle time (type 1); before an end it was one long message (type 8). Messages already
        // counted are first flushed up to lastDispatchTime as a type 9 record. With lastRecordTime
        // 1000, last start 1250 and an end at 2000 with messageCount 1, this writes 1000..1250 and
        // then 1250..2000.
        if (pre) {
            String target;
            StringDecryptor.decrypt("");
            if (messageCount == 0) {
                target = StringDecryptor.decrypt("");
                record(1, now, target);
            } else {
                target = StringDecryptor.decrypt("");
                record(9, lastDispatchTime, pageName);
                record(1, now,
                        target, false);
            }
        } else {
            if (messageCount == 0) {
                record(8, now,
                        scene, true);
            } else {
                record(9, lastDispatchTime, pageName, false);
                record(8, now,
                        scene, true);
            }
        }
        lastDispatchTime = now;
    }



    /**
     * Reshapes a dispatch log line through a fixed series of splits on delimiter strings. A second
     * half found by the first split is set aside and appended at the end, later steps cut the text
     * down to one piece, and if the result starts with a space every space is removed. Empty input
     * maps to a constant; any exception returns fallback, which is the input or the prefix taken
     * at the second step.
     */
    public static String normalizeScene(String target) {

        if (TextUtils.isEmpty(target)) {
            return StringDecryptor.decrypt("");
        }

        // returned when a later step fails
        String fallback = target;

        try {

            String pre = "";

            // Only an exactly two-part split sets the suffix; otherwise pre stays empty.
            String[] split = target.split(StringDecryptor.decrypt(""));
            if (split.length == 2) {
                pre = split[1];
            }

            if (target.contains(StringDecryptor.decrypt("")) && target.contains(StringDecryptor.decrypt(""))) {
                fallback = target.split(StringDecryptor.decrypt(""))[0];
                target = fallback + target.split(StringDecryptor.decrypt(""))[1];
            }

            if (target.contains(StringDecryptor.decrypt(""))) {
                String[] split1 = target.split(StringDecryptor.decrypt(""));
                if (split1.length > 1) {
                    target = split1[0];
                }
            }

            if (target.contains(StringDecryptor.decrypt("")) && target.contains(StringDecryptor.decrypt("")) && !target.endsWith(StringDecryptor.decrypt(""))) {
                String[] split1 = target.split(StringDecryptor.decrypt(""));
                if (split1.length > 1) {
                    target = split1[1];
                }
                target = target.replace(StringDecryptor.decrypt(""), "");

            }

            if (target.startsWith(" ")) {
                // replace removes every space in the string, not only the leading ones.
                target = target.replace(" ", "");
            }


            target += pre;

            return target;
        }catch (Throwable ignore){

        }

        return fallback;
    }



    /**
     * Only the first call builds the queue and watcher and installs the looper hook; restart()
     * just calls this again.
     */
    public void start() {

        if (started) {
            return;
        }
        started = true;

        resetThresholds();
        recordQueue = new SampleQueue(bufferSize);
        watcher = new BaseWatcher() {
            @Override
            public void onStart(String scene) {
                // dispatching and scene are set before dispatch runs, so the sampler sees the
                // message as active from its start.
                dispatching = true;
                BlockDetector.this.scene = scene;
                super.onStart(scene);
                // startTime is the static millisecond stamp LooperMonitor sets before it calls the
                // watchers.
                dispatch(true, startTime);
            }

            @Override public boolean isReady() {
                return true;
            }

            @Override
            public void onStop(String scene) {
                super.onStop(scene);
                // Counted before dispatch so the ending message is included in the span it may
                // close.
                messageCount++;
                dispatch(false, startTime);
                // The finished message's scene becomes the previous-message page for the next
                // record.
                pageName = BlockDetector.this.scene;
                BlockDetector.this.scene = StringDecryptor.decrypt("");
                dispatching = false;
            }
        };
        LooperMonitor.install();
        LooperMonitor.addRecord(watcher);
        // caches the reflected head field of the main queue
        MessageQueueHelper.getHead(MessageQueueHelper.getMainQueue());

    }




    private void resetThresholds() {
        bufferSize = 100;
        blockThreshold = 300;
    }


    public void restart() {
        start();
    }

    /**
     * Builds an unpooled record for the span still open: wall time since the last message event,
     * and CPU time via ThreadStats since the last threaded record. It is not pushed into the
     * queue.
     */
    public MessageRecord currentRecord(long now) {
        MessageRecord item = new MessageRecord();
        item.scene = scene;
        item.page = pageName;
        item.cpuCost = now - lastDispatchTime;
        item.cpuTime = getThreadCpuTime(tid) - lastThreadTime;
        item.pageCount = messageCount;
        return item;
    }

    /**
     * Exports records oldest first, numbering non-null entries from 1 under a key; any failure
     * returns what was built so far.
     */
    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        try {
            List<MessageRecord> list = recordQueue.snapshot();
            if (list == null) {
                return array;
            }
            int i = 0;
            for (MessageRecord item : list) {
                if (item == null) {
                    continue;
                }
                i++;
                array.put(item.toJson().put(StringDecryptor.decrypt(""), i));
            }
        } catch (Throwable ignore) {
        }
        return array;
    }

    public interface Listener {
    }

    public static class TimeStamps {
        public long startStamp;
        public long inputStamp;
        public long dispatchStamp;
        public long finishStamp;
        public long endStamp;
    }

    public static class Sample {
        public StackTraceElement[] stackTrace; // 用来展现
        public long timestamp;
        public long cost;
        public long delay;
        public int seq;//消息序号
        public boolean flagged; //主线程是否正在分发消息

        private Sample() {
        }

        /**
         * flagged is not cleared here, but the sampler sets it on every tick.
         */
        public void reset() {
            timestamp = -1;
            cost = -1;
            delay = -1;
            seq = -1;
            stackTrace = null;
        }
    }

    //带有复用池的任务队列
    public static class SamplePool {
        /**
         * Filled in order up to capacity; after that, recycle overwrites the slot at cursor,
         * wrapping around, and keeps the evicted sample as the single spare.
         */
        public final List<Sample> samples;

        public final int capacity; // 缓存池容量

        public Sample spare;

        private int cursor = 0;

        public SamplePool(int capacity) {
            this.capacity = capacity;
            samples = new ArrayList<>(capacity);
        }

        /**
         * Returns the spare from the last overwrite, or a new sample while the pool is still
         * filling.
         */
        public Sample obtain() {
            Sample item = null;
            if (spare != null) {
                item = spare;
                spare = null;
            } else {
                item = new Sample();
            }
            return item;
        }

        public void recycle(Sample sample) {
            if (samples.size() < capacity) {
                samples.add(sample);
                cursor = samples.size();
            } else {
                cursor = cursor % capacity;
                Sample spare = samples.set(cursor, sample);
                spare.reset();
                this.spare = spare;
                cursor++;
            }
        }
    }

    public static class MessageRecord {
        public int index; // 记录类型
        public int pageCount; // 期间处理的消息数
        public String scene; // 消息来源
        public String page; // 上一条消息的来源
        public TimeStamps stamps; // 耗时统计
        public String extra;
        public long cpuCost; // 耗损时长
        public long cpuTime; // CPU占用时长
        public long dispatchStart;
        public long wallStart;
        public long wallEnd;

        /**
         * The stamps are divided by 1,000,000 to match the millisecond wall times, giving six
         * consecutive phase lengths from wallStart through the stamps to wallEnd. For example,
         * wallStart 5,000 and startStamp 4,990,000,000 give 10. These keys are only written when
         * stamps is set.
         */
        private void fillStamps(JSONObject json) throws JSONException {
            json.put(StringDecryptor.decrypt(""), extra);
            json.put(StringDecryptor.decrypt(""), extra);

            json.put(StringDecryptor.decrypt(""), stamps != null);
            if (stamps != null) {
                json.put(StringDecryptor.decrypt(""), wallStart - stamps.startStamp / 1000000);
                json.put(StringDecryptor.decrypt(""), stamps.inputStamp / 1000000 - wallStart);
                json.put(StringDecryptor.decrypt(""), stamps.dispatchStamp / 1000000 - stamps.inputStamp / 1000000);
                json.put(StringDecryptor.decrypt(""), stamps.finishStamp / 1000000 - stamps.dispatchStamp / 1000000);
                json.put(StringDecryptor.decrypt(""), stamps.endStamp / 1000000 - stamps.finishStamp / 1000000);
                json.put(StringDecryptor.decrypt(""), wallEnd - stamps.endStamp / 1000000);
            }
        }

        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecryptor.decrypt(""), normalizeScene(scene));
                object.put(StringDecryptor.decrypt(""), cpuTime);
                object.put(StringDecryptor.decrypt(""), cpuCost);
                object.put(StringDecryptor.decrypt(""), index);
                object.put(StringDecryptor.decrypt(""), pageCount);
                object.put(StringDecryptor.decrypt(""), pageCount);
                // Wall length from the last message event before the span closed to its end.
                object.put(StringDecryptor.decrypt(""), wallEnd - wallStart);
                object.put(StringDecryptor.decrypt(""), dispatchStart);
                object.put(StringDecryptor.decrypt(""), wallEnd);
                fillStamps(object);
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return object;
        }

        /**
         * Called when the record is evicted; record() overwrites every time field when the record
         * is reused.
         */
        public void clear() {
            index = -1;
            pageCount = -1;
            cpuCost = -1;
            scene = null;
            page = null;
            stamps = null;
            extra = null;
        }
    }

    public static class SampleQueue {
        /**
         * Ring buffer of records, using the same overwrite-and-spare scheme as SamplePool.
         */
        public MessageRecord spare;
        public int capacity;
        public int cursor;
        public List<MessageRecord> entries = new ArrayList<>();

        public SampleQueue(int size) {
            this.capacity = size;
        }

        public MessageRecord obtain(int index) {
            MessageRecord item;
            if (spare != null) {
                item = spare;
                item.index = index;
                spare = null;
            } else {
                item = new MessageRecord();
                item.index = index;
            }
            return item;
        }


        /**
         * When the buffer is full, cursor points at the oldest slot, so copying cursor..end and
         * then 0..cursor-1 gives oldest first. With capacity 3 holding [d,b,c] and cursor 1, the
         * result is b, c, d. Before the buffer fills, insertion order is kept.
         */
        public List<MessageRecord> snapshot() {
            List<MessageRecord> records = new ArrayList<>();
            if (entries.size() == capacity) {
                for (int i = cursor; i < entries.size(); i++) {
                    records.add(entries.get(i));
                }
                for (int i = 0; i < cursor; i++) {
                    records.add(entries.get(i));
                }
            } else {
                for (int i = 0; i < entries.size(); i++) {
                    records.add(entries.get(i));
                }
            }
            return records;
        }

        /**
         * After the buffer fills, cursor % capacity wraps to 0; the displaced record is cleared
         * and kept for obtain.
         */
        public void push(MessageRecord msg) {
            if (entries.size() < capacity) {
                entries.add(msg);
                cursor = entries.size();
            } else {
                cursor = cursor % capacity;
                MessageRecord spare = entries.set(cursor, msg);
                spare.clear();
                this.spare = spare;
                cursor++;
            }
        }
    }
}
