// Stand-in for the Pangle image loader's size-bounded LRU disk cache: one file per key and value index.
package app.cache.disk2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class DiskLruCache {
    public static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
        @Override
        public void write(int b) {
        }
    };

    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public final ExecutorService executor;
    /** key -> total bytes of its values, in access order. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    private final Map<String, Editor> editors = new LinkedHashMap<>();
    private long size;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize, ExecutorService executor) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.executor = executor;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize, ExecutorService executor) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize, executor);
        File[] files = directory.listFiles();
        List<File> committed = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".tmp")) f.delete();
                else if (f.getName().endsWith(".0")) committed.add(f);
            }
        }
        committed.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : committed) {
            String key = f.getName().substring(0, f.getName().length() - 2);
            long len = 0;
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File v = cache.cleanFile(key, i);
                if (!v.exists()) complete = false;
                len += v.length();
            }
            if (complete) {
                cache.entries.put(key, len);
                cache.size += len;
            } else {
                cache.deleteValues(key);
            }
        }
        return cache;
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    private void deleteValues(String key) {
        for (int i = 0; i < valueCount; i++) cleanFile(key, i).delete();
    }

    public synchronized Snapshot get(String key) throws IOException {
        if (!entries.containsKey(key)) return null;
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) ins[i] = new FileInputStream(cleanFile(key, i));
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) if (in != null) in.close();
            return null;
        }
        return new Snapshot(key, ins);
    }

    public synchronized Editor edit(String key) throws IOException {
        if (editors.containsKey(key)) return null;
        Editor editor = new Editor(key);
        editors.put(key, editor);
        return editor;
    }

    public synchronized void flush() throws IOException {
        trimToSize();
    }

    private synchronized void completeEdit(Editor editor, boolean success) {
        String key = editor.key;
        editors.remove(key);
        if (success) {
            long len = 0;
            for (int i = 0; i < valueCount; i++) {
                File dirty = dirtyFile(key, i);
                File clean = cleanFile(key, i);
                if (dirty.exists()) {
                    clean.delete();
                    dirty.renameTo(clean);
                }
                len += clean.length();
            }
            Long old = entries.put(key, len);
            size += len - (old == null ? 0 : old);
            if (size > maxSize && executor != null) {
                executor.submit(() -> {
                    trimToSize();
                    return null;
                });
            }
        } else {
            for (int i = 0; i < valueCount; i++) dirtyFile(key, i).delete();
        }
    }

    private synchronized void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            if (editors.containsKey(eldest.getKey())) continue;
            deleteValues(eldest.getKey());
            size -= eldest.getValue();
            it.remove();
        }
    }

    public final class Snapshot {
        public final InputStream[] inputStreams;

        Snapshot(String key, InputStream[] inputStreams) {
            this.inputStreams = inputStreams;
        }
    }

    public final class Editor {
        public final String key;
        private boolean done;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) throw new IllegalArgumentException("index " + index);
            try {
                return new FileOutputStream(dirtyFile(key, index));
            } catch (FileNotFoundException e) {
                return NULL_OUTPUT_STREAM;
            }
        }

        public void commit() throws IOException {
            if (done) throw new IllegalStateException("edit done");
            done = true;
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            if (done) return;
            done = true;
            completeEdit(this, false);
        }
    }
}
