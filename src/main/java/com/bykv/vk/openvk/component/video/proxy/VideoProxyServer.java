/*
 * Runs a single process-wide local proxy server that accepts socket connections on a system-chosen
 * port and hands each one to a ProxyTask backed by the SqlCacheStore set through setHandler. start
 * launches a thread that binds the socket, installs LocalProxySelector and confirms that the
 * socket answers a self ping. Only then does it move state from 0 to 1 and loop on accept. Running
 * tasks register in per-source-type sets through the shared listener; hasConnection queries these
 * sets and closeAll cancels them. buildProxyUrl rewrites source URLs into URLs aimed at this
 * server, falling back to the first source URL whenever the server or its caches are not ready.
 */
package com.bykv.vk.openvk.component.video.proxy;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.bykv.vk.openvk.component.video.api.utils.VideoLog;
import com.bykv.vk.openvk.component.video.api.utils.Md5Utils;
import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.cache.file.LruFileCache;
import com.bykv.vk.openvk.component.video.util.HttpUtils;
import app.log.LogFormatter;
import app.strings.StringDecryptor;
import app.task.PriorityFuture;
import app.task.PriorityTask;
import app.task.ThreadPools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoProxyServer {

    private static volatile VideoProxyServer instance;
    private volatile SqlCacheStore handler;
    private volatile LruFileCache localCache;

    private volatile ServerSocket serverSocket;
    private volatile int port;

    /**
     * Lifecycle: 0 before serving, 1 while the accept loop runs, 2 once closeAll has run. Nothing
     * moves it out of 2, so a closed server stays closed.
     */
    private final AtomicInteger state = new AtomicInteger(0);
    /**
     * Live tasks grouped by source type, with only keys 0 and 1 created in the constructor. Every
     * access locks on this array.
     */
    private final SparseArray<Set<ProxyTask>> connections = new SparseArray<>(2);
    private final Runnable acceptLoop;
    /**
     * Guards start so the accept thread is launched at most once per instance, even after the
     * server has closed.
     */
    private final AtomicBoolean started;
    private final ProxyTask.Listener connectionListener;

    private volatile Endpoint primaryEndpoint;
    private volatile Endpoint secondaryEndpoint;

    private VideoProxyServer() {
        this.started = new AtomicBoolean();
        this.connectionListener = new ProxyTask.Listener() {

            @Override
            public void onTaskStart(ProxyTask connection) {
                synchronized (connections) {
                    Set<ProxyTask> tasks = connections.get(connection.getSourceType());
                    if (tasks != null) {
                        tasks.add(connection);
                    }
                }
            }

            @Override
            public void onTaskEnd(ProxyTask connection) {
                if (CacheConfig.debug) {
                    Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + connection);
                }

                final int sourceType = connection.getSourceType();
                synchronized (connections) {
                    Set<ProxyTask> tasks = connections.get(sourceType);
                    if (tasks != null) {
                        tasks.remove(connection);
                    }
                }
            }
        };
        // Both groups must exist before any task starts, because the listener only adds to sets
        // that already exist.
        this.connections.put(0, new HashSet<ProxyTask>());
        this.connections.put(1, new HashSet<ProxyTask>());
        this.acceptLoop = new Runnable() {

            @Override
            public void run() {
                try {
                    // Port 0 asks the system for any free port, and 50 is the accept backlog. If
                    // binding fails, state is still 0, so closeAll moves it straight to 2.
                    serverSocket = new ServerSocket(0, 50, InetAddress.getByName(getHost()));
                } catch (IOException e) {
                    if (CacheConfig.debug) {
                        Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + Log.getStackTraceString(e));
                    }
                    reportError(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
                    closeAll();
                    return;
                }

                // getLocalPort gives -1 only for an unbound socket, and that case is handled like
                // a bind failure.
                port = serverSocket.getLocalPort();
                if (port == -1) {
                    reportError(StringDecryptor.decrypt(""), "");
                    closeAll();
                    return;
                }

                // The proxy selector receives the real port before any proxy URL can be built.
                LocalProxySelector.install(getHost(), port);

                // pingProxy already closes the server when it fails, so here the thread only has
                // to stop.
                if (!pingProxy()) {
                    return;
                }

                VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), state);
                // If closeAll moved state to 2 during the ping, the loop is skipped rather than
                // reviving the server.
                if (!state.compareAndSet(0, 1)) {
                    return;
                }

                VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), state);
                if (CacheConfig.debug) {
                    VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }

                // Counts accept failures across the whole loop and is never reset after a success.
                // The fourth failure in total ends the server, for example failures at the 1st,
                // 10th, 30th and 100th accept.
                int errorCount = 0;
                try {
                    while (state.get() == 1) {
                        Socket socket;
                        try {
                            socket = serverSocket.accept();
                        } catch (IOException e) {
                            e.printStackTrace();
                            reportError(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
                            if (++errorCount > 3) {
                                break;
                            }
                            continue;
                        }
                        // Read once into a local so a concurrent setHandler cannot change the
                        // store between the null check and the build.
                        SqlCacheStore cache = handler;
                        if (cache != null) {
                            final ProxyTask proxyTask = new ProxyTask.Builder()
                                    .setCache(cache)
                                    .setSocket(socket)
                                    .setListener(connectionListener)
                                    .build();

                            // Each connection runs on the general pool with priority 10, so the
                            // accept thread can return to accept at once.
                            PriorityTask task = new PriorityTask(StringDecryptor.decrypt(""), 10) {
                                @Override
                                public void run() {
                                    proxyTask.run();
                                }
                            };

                            ThreadPools.getGeneralPool().execute(task);
                        } else {
                            // With no cache store the connection cannot be served, so it is closed
                            // immediately.
                            HttpUtils.closeSocket(socket);
                        }
                    }
                } catch (Throwable e) {
                    final String msg = Log.getStackTraceString(e);
                    Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msg);
                    reportError(StringDecryptor.decrypt(""), msg);
                }

                if (CacheConfig.debug) {
                    VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }

                // Reached however the loop ends, including when state was changed elsewhere;
                // closeAll does nothing once state is 2.
                closeAll();
            }
        };
    }

    public Endpoint getPrimaryEndpoint() {
        return primaryEndpoint;
    }

    public Endpoint getSecondaryEndpoint() {
        return secondaryEndpoint;
    }

    public void start() {
        if (!started.compareAndSet(false, true)) {
            return;
        }

        // The accept loop blocks in accept, so it gets a dedicated thread instead of a pool slot.
        Thread t = new Thread(acceptLoop);
        t.setName(StringDecryptor.decrypt(""));
        t.start();
    }

    private void closeAll() {
        // The two compare-and-sets let exactly one caller, from state 0 or 1, close the socket and
        // cancel tasks. Later calls see 2 and do nothing.
        if (state.compareAndSet(1, 2) || state.compareAndSet(0, 2)) {
            HttpUtils.closeServerSocket(serverSocket);
            closeConnections();
        }
    }

    private void closeConnections() {
        // Tasks are copied out and their groups cleared under the lock, then cancelled after it is
        // released, so cancel runs without holding the lock that the listener also takes.
        ArrayList<ProxyTask> dectedConnections = new ArrayList<ProxyTask>();
        synchronized (connections) {
            final int size = connections.size();
            for (int i = 0; i < size; i++) {
                final Set<ProxyTask> group = connections.get(connections.keyAt(i));
                if (group != null) {
                    dectedConnections.addAll(group);
                    group.clear();
                }
            }
        }

        for (ProxyTask connection : dectedConnections) {
            connection.cancel();
        }
    }

    private boolean pingProxy() {
        PingTask pingTask = new PingTask(getHost(), port);

        // The future yields the Boolean returned by PingTask.call.
        final FutureTask<Boolean> pingFutureTask = new PriorityFuture<Boolean>(pingTask, 5, 1);
        ThreadPools.getGeneralPool().submit(pingFutureTask);
        // handlePing must run on this thread before the accept loop starts. That way the ping
        // connection is accepted and answered here instead of being treated as a proxy request.
        handlePing();
        try {
            // Blocks until PingTask finishes. A false result or any exception closes the server
            // and returns false to the accept thread.
            Boolean success = pingFutureTask.get();
            if (!success) {
                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                reportError(StringDecryptor.decrypt(""), "");
                closeAll();
                return false;
            }
            VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            if (CacheConfig.debug) {
                VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            reportError(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
            closeAll();
            return false;
        }
        return true;
    }

    // Answers the self-check request that PingTask sends to the new server socket.
    private void handlePing() {
        Socket socket = null;
        try {
            socket = serverSocket.accept();
            // A 2000 ms read timeout keeps a silent client from holding this thread in readLine. A
            // timeout lands in the catch block, and the ping side then reads no reply.
            socket.setSoTimeout(2000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line = reader.readLine();
            // Only an exact match of the expected request line gets the reply. Anything else is
            // closed without a response, which makes PingTask return false.
            if (StringDecryptor.decrypt("").equals(line)) {
                final OutputStream os = socket.getOutputStream();
                os.write(StringDecryptor.decrypt("").getBytes(HttpUtils.charset));
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            reportError(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
        } finally {
            HttpUtils.closeSocket(socket);
        }
        VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    private String getHost() {
        // Decodes a Base64 string on each call. The same host binds the socket, receives the ping
        // and appears in proxy URLs, so all three agree.
        return new String(Base64.decode(StringDecryptor.decrypt("").getBytes(), Base64.DEFAULT));
    }

    /**
     * Client side of the self check: connects to the given host and port, sends one request line
     * and waits for one reply line, with a 2000 ms read timeout.
     */
    public static final class PingTask implements Callable {

        private final String host;
        private final int port;

        public PingTask(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public Object call() throws Exception {
            return ping();
        }

        /**
         * Returns true only when the first line read equals the expected reply. Connection errors,
         * timeouts, a null line from a closed stream, or any other line all give false.
         */
        public Boolean ping() {
            Socket socket = null;
            try {
                VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                socket = new Socket(host, port);
                socket.setSoTimeout(2000);
                final OutputStream os = socket.getOutputStream();
                os.write(StringDecryptor.decrypt("").getBytes(HttpUtils.charset));
                os.flush();

                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                String line = reader.readLine();
                if (StringDecryptor.decrypt("").equals(line)) {
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.getMessage());
                reportError(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
            } finally {
                HttpUtils.closeSocket(socket);
            }
            return false;
        }
    }


    public boolean hasConnection(int sourceType, String cacheKey) {
        // A null key never matches, and an unknown source type finds no group, so it also returns
        // false.
        if (cacheKey == null) return false;
        synchronized (connections) {
            final Set<ProxyTask> group = connections.get(sourceType);
            if (group != null) {
                // Matches on each task's cacheKey within one source type's group only, so a task
                // with the same key under the other type is not counted.
                for (ProxyTask task : group) {
                    if (task != null && cacheKey.equals(task.cacheKey)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static VideoProxyServer getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (VideoProxyServer.class) {
                if (instance == null) {
                    instance = new VideoProxyServer();
                }
            }
        }
        return instance;
    }

    /**
     * The store is read again for each accepted connection, so setting it later affects only new
     * connections.
     */
    public void setHandler(SqlCacheStore handler) {
        this.handler = handler;
    }

    /**
     * Only checked for null, by buildProxyUrl when local is false.
     */
    public void setLocalCache(LruFileCache localCache) {
        this.localCache = localCache;
    }

    /**
     * Returns null only when no source URL is given. Every other failed check returns urls[0]
     * unchanged; for example, an empty key or a call before state reaches 1 both give urls[0].
     */
    public String buildProxyUrl(boolean local, boolean useUrlMd5, String key, String... urls) {
        if (urls == null || urls.length == 0) {
            reportError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            reportError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return urls[0];
        }

        if (handler == null) {
            reportError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return urls[0];
        }

        // local selects which cache must exist: CacheConfig.cacheDirConfig when true, or the file
        // cache from setLocalCache when false.
        if ((local ? CacheConfig.cacheDirConfig : localCache) == null) {
            reportError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return urls[0];
        }

        final int state = this.state.get();
        if (state != 1) {
            reportError(StringDecryptor.decrypt(""), LogFormatter.buildIntSuffix("", new StringBuilder(), state));
            return urls[0];
        }

        // The filtered list, not the raw array, is what gets encoded; a null result falls back to
        // urls[0].
        final List<String> validUrls = HttpUtils.filterHttpUrls(urls);
        if (validUrls == null) {
            reportError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return urls[0];
        }

        // When useUrlMd5 is true the key goes in as the second argument unchanged; otherwise its
        // MD5 digest is passed.
        String encodedUrl = HttpRequest.buildUrl(key, useUrlMd5 ? key : Md5Utils.md5(key), validUrls);
        if (encodedUrl == null) {
            reportError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return urls[0];
        }

        String finalUrl;
        // Both forms begin with the same prefix, host and current port. The local form adds an
        // extra segment carrying 1 before the encoded URL.
        if (local) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(urlBuilder, getHost(), "");
            finalUrl = urlBuilder.append(port).append(StringDecryptor.decrypt("")).append(1).append(StringDecryptor.decrypt("")).append(encodedUrl).toString();
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(urlBuilder, getHost(), "");
            finalUrl = urlBuilder.append(port).append(StringDecryptor.decrypt("")).append(encodedUrl).toString();
        }
        // Removes only the first match of the regular expression from the assembled URL.
        return finalUrl.replaceFirst(StringDecryptor.decrypt(""), "");
    }

    private static void reportError(String error, String message) {
    }

}
