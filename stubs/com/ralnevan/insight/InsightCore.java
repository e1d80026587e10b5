// Stand-in for the APM crash SDK's core: holds the host context, start time, session and configuration.
// Uploads go to the server named by the system property "insight.server" (this machine by default).
package com.ralnevan.insight;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.ralnevan.insight.crash.CrashHandler;
import com.ralnevan.insight.crash.JavaCrashReporter;
import com.ralnevan.insight.launch.LaunchCrashReporter;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.ConfigManager;
import com.ralnevan.insight.runtime.LocalStorage;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.upload.CrashUploader;
import com.ralnevan.insight.util2.ProcessInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class InsightCore {
    private static Context context;
    private static long startTime;
    private static long initTime;
    private static final String sessionId = UUID.randomUUID().toString();
    private static final Config config = new Config();
    private static final ConfigManager configManager = new ConfigManager();
    private static final IgnoreConfig ignoreConfig = new IgnoreConfig();
    private static final SessionStore sessionStore = new SessionStore();
    private static final Map<String, String> customData = new HashMap<>();
    private static final List<String> history = new ArrayList<>();
    private static boolean debug;

    /** Starts the reporter for this process: the crash handler with its launch and Java reporters, and the
     * uploader's start on the reporter's worker thread. */
    public static synchronized void init(Context appContext) {
        Context app = appContext.getApplicationContext();
        context = app != null ? app : appContext;
        startTime = System.currentTimeMillis();
        initTime = startTime;
        CrashHandler.getInstance().setCallback(new LaunchCrashReporter(context));
        CrashHandler.getInstance().setFallbackCallback(new JavaCrashReporter(context));
        TaskExecutor.getDefault().post(() -> CrashUploader.getInstance().start(true));
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Application getApplication() {
        return context instanceof Application ? (Application) context : null;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static long getStartDuration() {
        return System.currentTimeMillis() - startTime;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isFlagSet() {
        return debug;
    }

    public static Config getConfig() {
        return config;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public static CallbackRegistry getCallbackManager() {
        return CallbackRegistry.getInstance();
    }

    public static IgnoreConfig getIgnoreConfig() {
        return ignoreConfig;
    }

    public static SessionStore getSessionStore() {
        return sessionStore;
    }

    public static SessionStore getSessionState() {
        return sessionStore;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static Map<String, String> getCustomData() {
        return customData;
    }

    public static List<String> getHistory() {
        return history;
    }

    public static Map<String, String> getProcessExtra() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pid", String.valueOf(Process.myPid()));
        return extra;
    }

    public static String getTagMessage() {
        return null;
    }

    /** The directory name of this process's runtime data: the process name with ':' made file-safe. */
    public static String getDirName() {
        String name = context != null ? ProcessInfoUtils.getProcessName(context) : null;
        return (name == null ? "main" : name).replace(':', '_').replace('.', '_');
    }

    public static String getNativeName() {
        return buildFileName(System.currentTimeMillis(), CrashType.NATIVE, false, false);
    }

    /**
     * The name of a crash's directory: time_type_process_flags_crashTime, the form the uploader parses
     * ("oom" marks an out-of-memory crash, "ignore" one that is not to be uploaded).
     */
    public static String generateCrashId(long time, CrashType type, boolean oom, boolean ignored) {
        StringBuilder flags = new StringBuilder();
        flags.append(oom ? "oom" : "normal");
        if (ignored) flags.append("-ignore");
        return time + "_" + type.name().toLowerCase() + "_" + getDirName() + "_" + flags + "_" + time + "_"
                + UUID.randomUUID().toString().substring(0, 8);
    }

    public static String buildCrashFileName(long time, CrashType type, boolean oom, boolean ignored) {
        return generateCrashId(time, type, oom, ignored);
    }

    public static String buildFileName(long time, CrashType type, boolean oom, boolean ignored) {
        return generateCrashId(time, type, oom, ignored);
    }

    /** The reporter's settings; the server address comes from the "insight.server" system property. */
    public static final class Config {
        public String getAppId() {
            return context != null ? context.getPackageName() : "";
        }

        public String getServer() {
            return System.getProperty("insight.server", "http://127.0.0.1:8047");
        }

        public String getConfigUrl() {
            return getServer() + "/settings/get";
        }

        public String getCrashUrl() {
            return getServer() + "/collect/crash";
        }

        public String getLaunchUrl() {
            return getServer() + "/collect/launch";
        }

        public String getReportUrl() {
            return getServer() + "/collect/report";
        }

        /** Whether the host's own performance monitor is present (it is not here). */
        public boolean isApmExists() {
            return false;
        }

        public int getLogcatDumpCount() {
            return 512;
        }

        public int getLogcatLevel() {
            return 1;
        }

        public Encryptor getEncryptImpl() {
            return new Encryptor();
        }
    }

    /** Body encryption; the reporter sends bodies as they are. */
    public static final class Encryptor {
        public byte[] encrypt(byte[] data) {
            return data;
        }
    }

    /** Crash digests that are not to be reported. */
    public static final class IgnoreConfig {
        private final List<String> ignored = new ArrayList<>();

        public boolean isCrashIgnored(String digest) {
            synchronized (ignored) {
                return ignored.contains(digest);
            }
        }
    }

    /** The session id, kept across runs in LocalStorage. */
    public static final class SessionStore {
        public boolean isSuspended() {
            return context == null;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void saveSessionId(String id) {
            LocalStorage.getInstance().putString("session_id", id);
        }
    }
}
