/*
 * Holds a JSON configuration loaded during class initialisation through the shared asset config
 * loader, and reads nested string entries from it.
 */
package ad.express.text;

import java.util.Objects;

import org.json.JSONObject;

import app.strings.StringDecryptor;

/**
 * 远程配置类
 */
public class RemoteConfig {

    public static final JSONObject config;

    static {
        AssetConfigLoader loader = AssetConfigLoader.getInstance();
        Objects.requireNonNull(loader);
        // Reuses the loader's already loaded object when present instead of loading again.
        if (AssetConfigLoader.config == null) {
            AssetConfigLoader.config = loader.loadConfig();
        }
        config = AssetConfigLoader.config;
    }

    /**
     * 从配置中获取配置项
     *
     * @param key 配置key
     * @return String
     */
    public static String lookupConfig(String key) {
        // Returns null when the config, the entry for key or its nested object is missing;
        // otherwise optString's result, which is empty for an absent field.
        if (config != null) {
            JSONObject c1 = config.optJSONObject(key);
            if (c1 != null) {
                c1 = c1.optJSONObject(StringDecryptor.decrypt(""));
                if (c1 != null) {
                    return c1.optString(StringDecryptor.decrypt(""));
                }
            }
        }
        return null;
    }
}
