/*
 * Keeps the SDK's server base addresses and paths in a single lazily created instance, and derives
 * each full URL by joining a base with a path. loadConfig may later replace the host, the primary
 * host and the custom address using cached config entries that pass a pattern check, and it
 * rebuilds the URLs derived from them. switchToNextHost picks the current base from hostList at
 * currentIndex. getUrl and buildUrl produce URLs from the primary values. Other classes, such as
 * BaseRequest, read the public URL fields directly.
 */
package com.mbridge.msdk.foundation.same.net.util;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.same.net.ChannelRequestManager;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 统一管理主备域名，处理域名切换机制
 */
public final class HostManager {

    private final String logTag = StringDecryptor.decrypt("");

    public static final class InstanceHolder {
        /**
         * Created the first time InstanceHolder is touched, so there is one instance, built lazily
         * under the JVM's class-initialization guarantees.
         */
        private static final HostManager instance = new HostManager();

        public static HostManager get() {
            return instance;
        }
    }

    public static HostManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * True until loadConfig finds code 2 in the config. getUrl uses it to choose between the host
     * fallback URL and the plain host URL.
     */
    private boolean enabled;
    private String primaryHost;
    public String customUrl;
    public String host;
    public String currentBase;

    private String primaryPath;
    private String primaryAltPath;
    private String hostPath;
    private String hostAltPath;
    private String hostFallbackPath;
    private String currentPath;
    private String currentAltPath;
    private String currentFallbackPath;
    public String primaryUrl;
    public String primaryAltUrl;
    public String hostUrl;
    public String hostAltUrl;
    public String hostFallbackUrl;
    public String currentUrl;
    public String currentAltUrl;
    public String currentFallbackUrl;
    public String fallbackUrl;

    /**
     * switchToNextHost reads this index but never increments it. It only resets the index to 0,
     * when it is past the end and wrapAround is set.
     */
    public int currentIndex = 0;         // 当前轮询的索引
    public boolean wrapAround = false;   // 是否启用循环轮询（末尾后从头开始）

    // 备用域名列表
    public ArrayList<String> hostList;

    private HostManager() {
        enabled = true;
        primaryHost = StringDecryptor.decrypt("");
        customUrl = StringDecryptor.decrypt("");
        host = StringDecryptor.decrypt("");
        currentBase = StringDecryptor.decrypt("");
        primaryPath = StringDecryptor.decrypt("");
        primaryAltPath = StringDecryptor.decrypt("");
        hostPath = StringDecryptor.decrypt("");
        hostAltPath = StringDecryptor.decrypt("");
        hostFallbackPath = StringDecryptor.decrypt("");
        currentPath = StringDecryptor.decrypt("");
        currentAltPath = StringDecryptor.decrypt("");
        currentFallbackPath = StringDecryptor.decrypt("");
        // The derived URLs are computed once from base plus path. Changing a base later means
        // rebuilding them, as loadConfig and updateCurrentUrls do.
        primaryUrl = primaryHost + primaryPath;
        primaryAltUrl = primaryHost + primaryAltPath;
        hostUrl = host + hostPath;
        hostAltUrl = host + hostAltPath;
        hostFallbackUrl = host + hostFallbackPath;
        currentUrl = currentBase + currentPath;
        currentAltUrl = currentBase + currentAltPath;
        currentFallbackUrl = currentBase + currentFallbackPath;
        fallbackUrl = StringDecryptor.decrypt("");
        currentIndex = 0;
        wrapAround = false;


        // 初始化域名列表
        hostList = new ArrayList<>(Arrays.asList(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
        ));
    }

    /**
     * 是否启用（由配置决定）
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 从配置加载域名设置
     */
    public final void loadConfig() {
        // Nothing changes without a cached config. host and primaryHost are replaced only by
        // non-empty values that match the pattern, and only their dependent URLs are rebuilt; the
        // current URLs are untouched.
        SdkConfig b3 = LogFormatter.getAdInstance(SettingCacheManager.getInstance());
        if (b3 != null) {
            // Recomputed on every call, so a later config without code 2 turns it back on.
            enabled = !b3.containsCode(2);
            if (b3.getHostKeys() != null && b3.getHostKeys().size() > 0) {
                HashMap<String, String> hostKeys = b3.getHostKeys();
                if (hostKeys != null && hostKeys.size() > 0) {
                    if (hostKeys.containsKey(StringDecryptor.decrypt("")) && !TextUtils.isEmpty(hostKeys.get(StringDecryptor.decrypt("")))
                            && matchesPattern(hostKeys.get(StringDecryptor.decrypt("")))) {
                        host = hostKeys.get(StringDecryptor.decrypt(""));
                        hostUrl = host + hostPath;
                        hostAltUrl = host + hostAltPath;
                        hostFallbackUrl = host + hostFallbackPath;
                    }
                    if (hostKeys.containsKey(StringDecryptor.decrypt("")) && !TextUtils.isEmpty(hostKeys.get(StringDecryptor.decrypt("")))
                            && matchesPattern(hostKeys.get(StringDecryptor.decrypt("")))) {
                        primaryHost = hostKeys.get(StringDecryptor.decrypt(""));
                        primaryUrl = primaryHost + primaryPath;
                        primaryAltUrl = primaryHost + primaryAltPath;
                    }
                    // A custom value that fails the pattern does not become customUrl. It is
                    // handed to ChannelRequestManager as its address instead.
                    if (hostKeys.containsKey(StringDecryptor.decrypt("")) && !TextUtils.isEmpty(hostKeys.get(StringDecryptor.decrypt("")))) {
                        String str2 = hostKeys.get(StringDecryptor.decrypt(""));
                        if (matchesPattern(str2)) {
                            customUrl = str2;
                        } else if (!TextUtils.isEmpty(str2)) {
                            ChannelRequestManager.getInstance().setAddress(str2);
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查字符串是否匹配配置的格式
     *
     */
    private boolean matchesPattern(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // The pattern is compiled on each call. Both the pattern and the input are trimmed,
            // and matches requires the whole string to match.
            Pattern compile = Pattern.compile(StringDecryptor.decrypt("").trim());
            return compile.matcher(str.trim()).matches();
        }
    }

    /**
     * 构建自定义 fallback 域名
     *
     */
    public final String getUrl(String fallbackUrl) {
        try {
            if (!TextUtils.isEmpty(fallbackUrl)) {
                // The parameter hides the fallbackUrl field, which this method does not read. When
                // the split gives at least two parts, the second is used, so a value splitting
                // into [x, y] returns buildUrl(true, "y"). Exceptions are logged and fall through
                // to the final return.
                String[] split = fallbackUrl.split(StringDecryptor.decrypt(""));
                if (split.length > 1) {
                    return buildUrl(true, split[1]);
                }
            }
        } catch (Exception e3) {
            Logger2.d(logTag, e3.getMessage());
        }
        // An empty argument gives the host fallback URL when enabled, or the host URL when not. A
        // non-empty argument with no second part gives buildUrl(true, "").
        return TextUtils.isEmpty(fallbackUrl) ? (InstanceHolder.get().enabled ? hostFallbackUrl : hostUrl) : buildUrl(true, "");
    }

    /**
     * 构建最终 URL，支持追加查询参数
     *
     */
    public final String buildUrl(boolean isFallback, String param) {
        // With isFallback and a non-empty param, every copy of a marker substring in primaryAltUrl
        // is replaced by param plus a suffix, and otherwise the marker is removed. Without
        // isFallback, the marker is removed from primaryUrl.
        if (isFallback) {
            if (primaryAltUrl.contains(StringDecryptor.decrypt("")) && !TextUtils.isEmpty(param)) {
                return primaryAltUrl.replace(StringDecryptor.decrypt(""),
                        LogFormatter.newBuilderFromString(param).append(StringDecryptor.decrypt("")).toString());
            }
            return primaryAltUrl.replace(StringDecryptor.decrypt(""), "");
        }
        return primaryUrl.replace(StringDecryptor.decrypt(""), "");
    }

    /**
     * 切换到 hostList 中当前索引处的地址，并更新当前 URL 配置。
     *
     * @return 是否成功切换到了新的 Host
     */
    public final boolean switchToNextHost() {
        try {
            // A null list or an index past the end returns false and leaves currentBase unchanged.
            // For example, with the four initial hosts, index 4 returns false and, when wrapAround
            // is set, resets the index to 0 for the next call. A negative index throws inside the
            // try and also returns false.
            if (hostList == null || currentIndex > hostList.size() - 1) {
                if (wrapAround) {
                    currentIndex = 0;
                }
                return false;
            }
            this.currentBase = hostList.get(currentIndex);
            updateCurrentUrls(); // 切换主机
            return true;
        } catch (Throwable e3) {
            Logger2.log(logTag, e3.getMessage());
            return false;
        }
    }

    /**
     * 根据当前 base host 和 path 更新 currentUrl。
     */
    public final void updateCurrentUrls() {
        // Must run after every change to currentBase, because these URLs are plain joins and do
        // not follow the field on their own.
        currentUrl = currentBase + currentPath;
        currentAltUrl = currentBase + currentAltPath;
        currentFallbackUrl = currentBase + currentFallbackPath;
    }

}
