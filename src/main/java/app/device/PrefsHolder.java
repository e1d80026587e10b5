/*
 * Eagerly created holder for a private SharedPreferences file. It is built when the class loads,
 * so the application instance must exist before first access.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringDecryptor;

import com.melsaro.zefix.base.MovieApplication;

public class PrefsHolder {

    public static PrefsHolder instance = new PrefsHolder();

    public SharedPreferences prefs = MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
}
