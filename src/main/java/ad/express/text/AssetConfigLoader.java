/*
 * Reads a JSON object from an app asset file and caches it in a static field, reached through a
 * lazily created singleton. The Context comes from the host context held by CacheEnvironment. With
 * no host or Context the method returns null and caches nothing. Read or parse failures are
 * printed and leave config null, so a later call tries the whole load again.
 */
package ad.express.text;

import android.content.Context;
import android.content.res.AssetManager;

import e.g.a.a.callbacks.host.CacheEnvironment;
import e.g.a.a.callbacks.host.HostContext;
import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetConfigLoader {
    public static volatile AssetConfigLoader instance;
    public static volatile JSONObject config;

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static AssetConfigLoader getInstance() {
        if (instance == null) {
            synchronized (AssetConfigLoader.class) {
                if (instance == null) {
                    instance = new AssetConfigLoader();
                }
            }
        }
        return instance;
    }

    public JSONObject loadConfig() {
        if (config != null) {
            return config;
        }
        HostContext hostContext = CacheEnvironment.getInstance().hostContext;
        Context context = null;
        if (hostContext != null) {
            context = hostContext.getContext();
        }
        if (context == null) {
            return null;
        }
        AssetManager assets = context.getAssets();
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are joined without their breaks; JSON allows only whitespace there, so parsing
            // is unaffected.
            bufferedReader = new BufferedReader(new InputStreamReader(assets.open(StringDecryptor.decrypt(""))));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // If the asset could not be opened, sb is empty and the JSONException path leaves config
        // unset.
        try {
            config = new JSONObject(sb.toString());
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        return config;
    }
}
