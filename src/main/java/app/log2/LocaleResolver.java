/*
 * Resolves a dotted input string to a lowercase pair joined by '/', using a table read once from
 * an app asset. resolveLocale trims the input at decrypted markers, gets the shared instance, then
 * looks up shorter and shorter dotted suffixes in languageMap until one matches. loadAssetMappings
 * reads the asset under a lock, joins continued lines and hands each one to parseLine, which fills
 * the map through putMapping.
 */
package app.log2;

import android.content.Context;
import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocaleResolver {

    /** instance */
    public volatile static LocaleResolver instance = null;

    public Context appContext;
    public volatile boolean loaded = false;

    /**
     * Null until loadAssetMappings runs with a context; its values are raw strings that
     * resolveLocale later splits at '/' and ';'.
     */
    public Map<String, String> languageMap;

    public LocaleResolver(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
            loadAssetMappings();
        }
    }

    /**
     * 按 '.' 之后的部分逐级在映射表中查找，返回小写的 "左/右" 形式，找不到或不合法时为 null
     */
    public static String resolveLocale(Context context, String raw) {
        try {
            // If raw starts with one marker and contains another, only the part before the first
            // split match is kept, minus one trailing character if it ends with a further marker.
            // split takes a regex, and any exception here is swallowed.
            if (raw != null && raw.startsWith(StringDecryptor.decrypt(""))
                    && raw.contains(StringDecryptor.decrypt(""))) {
                raw = raw.split(StringDecryptor.decrypt(""))[0];
                if (raw.endsWith(StringDecryptor.decrypt(""))) {
                    raw = raw.substring(0, raw.length() - 1);
                }
            }
        } catch (Throwable t) {
        }

        // The shared instance is built with the first caller's context and later contexts are
        // ignored. A null first context leaves every later lookup returning null.
        if (instance == null) {
            synchronized (LocaleResolver.class) {
                if (instance == null) {
                    instance = new LocaleResolver(context);
                }
            }
        }
        LocaleResolver resolver = instance;

        if (TextUtils.isEmpty(raw)) {
            return null;
        }

        // The segment before the first '.' is never looked up. For example, "a.b.c" tries "b.c",
        // then "c", then stops at the empty key, and input without any '.' returns null.
        String key = stripFirstSubtag(raw);
        String match = null;

        if (!key.isEmpty()) {
            resolver.loadAssetMappings();

            if (resolver.languageMap != null && !resolver.languageMap.isEmpty()) {
                do {
                    match = resolver.languageMap.get(key);
                    if (match == null) {
                        key = stripFirstSubtag(key);
                    }
                } while (match == null && !key.isEmpty());
            }
        }

        if (TextUtils.isEmpty(match)) {
            return null;
        }

        // For example, a match "Xx/Yy; q=1" gives "xx" and "yy", then returns "xx/yy" if both pass
        // isValidLocalePart. A match without '/' returns null.
        int slashIdx = match.indexOf('/');
        // ';' 之后的参数部分被忽略
        int semicolonIdx = match.indexOf(';');

        if (slashIdx < 0) {
            return null;
        }

        String lang = match.substring(0, slashIdx).trim().toLowerCase(Locale.ENGLISH);
        if (!isValidLocalePart(lang)) {
            return null;
        }

        String yy = semicolonIdx < 0
                ? match.substring(slashIdx + 1)
                : match.substring(slashIdx + 1, semicolonIdx);
        yy = yy.trim().toLowerCase(Locale.ENGLISH);
        if (!isValidLocalePart(yy)) {
            return null;
        }

        StringBuilder sb = new StringBuilder(lang.length() + yy.length() + 1);
        sb.append(lang).append('/').append(yy);
        return sb.toString();
    }

    /**
     * Accepts a non-empty string in which every character lies between 0x21 and 0x7e and is absent
     * from a decrypted exclusion set; spaces and control characters always fail.
     */
    public static boolean isValidLocalePart(String s) {
        int n = s.length();
        if (n == 0) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            boolean ok = c > ' ' && c < 0x7f && StringDecryptor.decrypt("").indexOf(c) < 0;
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the text after the first '.', or "" when there is no '.' or it is the last
     * character. For example, "a.b" gives "b", while "a." and "ab" give "".
     */
    public static String stripFirstSubtag(String lang) {
        if (lang == null || lang.isEmpty()) {
            return "";
        }
        int i = lang.indexOf('.');
        if (i < 0 || i >= lang.length() - 1) {
            return "";
        }
        return lang.substring(i + 1);
    }

    /**
     * 读取 assets 中的映射文件，并缓存为 Map
     */
    public final void loadAssetMappings() {
        if (appContext == null) {
            return;
        }
        // The unlocked check of the volatile flag skips the lock once loading is done, and the
        // second check inside the lock stops a waiting thread from loading again.
        if (loaded) {
            return;
        }

        synchronized (LocaleResolver.this) {
            if (loaded) {
                return;
            }

            List<String> list = AccessController.doPrivileged(new PrivilegedAction<List<String>>() {
                private InputStream inputStream = null;
                private BufferedReader bufferedReader = null;

                @Override
                public List<String> run() {
                    // Any failure while reading discards the lines already read and yields an
                    // empty list. loaded still becomes true afterwards, so the asset is not read
                    // again.
                    List<String> result = Collections.emptyList();
                    try {
                        result = new ArrayList<>();
                        inputStream = appContext.getAssets().open(StringDecryptor.decrypt(""));
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            if (!TextUtils.isEmpty(line)) {
                                result.add(line);
                            }
                        }

                    } catch (Throwable t) {
                        result = Collections.emptyList();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable tt) {
                            }
                        }
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (Throwable tt) {
                            }
                        }
                    }
                    return result;
                }
            });

            languageMap = new HashMap<>(list.size());

            // 以续行标记结尾的行与下一行拼接后再解析
            String pending = "";
            for (String s : list) {
                // A line ending with the marker loses its last character and is prefixed to the
                // next line. A marker on the final line is still parsed after the loop.
                String line = pending + s;
                if (line.endsWith(StringDecryptor.decrypt(""))) {
                    pending = line.substring(0, line.length() - 1);
                } else {
                    parseLine(line);
                    pending = "";
                }
            }
            if (!pending.isEmpty()) {
                parseLine(pending);
            }

            loaded = true;
        }
    }

    /**
     * Null or empty keys and values are dropped, and an existing key keeps its first value, so
     * earlier asset lines win.
     */
    public final void putMapping(String src, String target) {
        if (src != null && !src.isEmpty()
                && target != null && !target.isEmpty()) {
            if (!languageMap.containsKey(src)) {
                languageMap.put(src, target);
            }
        }
    }

    public final void parseLine(String line) {
        line = line.trim();
        if (line.isEmpty() || line.charAt(0) == '#') {
            return;
        }

        String s = line.replaceAll(StringDecryptor.decrypt(""), "");
        // An '=' counts only after the first character, so a leading '=' sends the line to the
        // list form below.
        if (s.indexOf('=') > 0) {
            // 含 '=' 的行：用正则分别取出值和键列表
            StringDecryptor.decrypt("");
            // Two regexes locate the value and the key list, and each match loses a prefix as long
            // as a decrypted string. If either regex finds nothing, the line adds no mapping.
            Matcher m = Pattern.compile(StringDecryptor.decrypt("")).matcher(s);
            String value;
            if (m.find()) {
                value = m.group().substring(StringDecryptor.decrypt("").length());
                if (value.charAt(0) == '\"') {
                    value = LogFormatter.substringTrim(value, 1, 1);
                }
                StringDecryptor.decrypt("");
                m = Pattern.compile(StringDecryptor.decrypt("")).matcher(s);
                if (m.find()) {
                    s = m.group().substring(StringDecryptor.decrypt("").length());
                    if (s.charAt(0) == '\"') {
                        s = LogFormatter.substringTrim(s, 1, 1);
                    }
                    String[] strings = s.split(StringDecryptor.decrypt(""));
                    for (String string : strings) {
                        putMapping(string, value);
                    }
                }
            }

        } else {
            // 首项为值，其余各项为键
            String[] splits = s.split(StringDecryptor.decrypt(""));
            // The loop starts at 1 because splits[0] is the value, so a line with one item adds
            // nothing.
            for (int i = 1; i < splits.length; i++) {
                putMapping(splits[i], splits[0]);
            }
        }
    }
}
