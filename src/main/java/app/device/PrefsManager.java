/*
 * Lazily created singleton around one private SharedPreferences file. Its put and get methods
 * choose the typed accessor from the runtime type of the value or of the default.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringDecryptor;

import com.melsaro.zefix.base.MovieApplication;

public class PrefsManager {

    public static String prefsName;

    public SharedPreferences prefs;

    public SharedPreferences.Editor editor;

    public static PrefsManager instance;

    static {
        StringDecryptor.decrypt("");
        prefsName = StringDecryptor.decrypt("");
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static PrefsManager getInstance (){
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public PrefsManager(){
        prefs = MovieApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Only Integer, String and Boolean values are stored. Any other type, including null or a
     * Long, is skipped, but commit still runs. The method returns this so calls can be chained.
     */
    public PrefsManager put(String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
        return this;
    }

    /**
     * The default's type picks the getter. A null default or another type returns null without
     * reading. SharedPreferences throws ClassCastException if the key holds a value of a different
     * type.
     */
    public Object get(String key, Object defaultV) {
        if (defaultV instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultV);
        } else if (defaultV instanceof String) {
            return prefs.getString(key, (String) defaultV);
        } else if (defaultV instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultV);
        } else return null;
    }
}
