/*
 * Keeps the preferred resolution and language in a process-wide singleton, loaded lazily with Gson
 * from a JSON file in app-private storage. Each setter changes its field and then rewrites the
 * whole file through save, so callers never need a separate flush.
 */
package app.player;

import android.content.Context;

import app.strings.StringDecryptor;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.OutputStreamWriter;

import app.log2.AppUtils;

public class PlayerPreferences {
    public static PlayerPreferences instance;

    @SerializedName("resolution")
    private String resolution = StringDecryptor.decrypt("");
    @SerializedName("language")
    private String language = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static PlayerPreferences getInstance(Context context) {
        if (instance == null) {
            try {
                // Any failure while reading or parsing is swallowed, including a missing file.
                instance = new Gson().fromJson(AppUtils.readFileContent(context, StringDecryptor.decrypt("")), PlayerPreferences.class);
            } catch (Throwable throwable) {
            }
            // Gson returns null for empty content, so this fallback also covers an empty file; the
            // new instance keeps its default field values.
            if (instance == null) {
                instance = new PlayerPreferences();
            }
        }

        return instance;
    }

    public static void save(Context context) {
        String fileName = StringDecryptor.decrypt("");
        // Serializes through getInstance, so saving before any load first reads the file, and it
        // always writes the singleton rather than a particular object.
        String data = new Gson().toJson(getInstance(context));
        try {
            // MODE_PRIVATE replaces the previous file contents instead of appending.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getLanguage() {
        return language;
    }

    public String getResolution() {
        return resolution;
    }

    public void setLanguage(Context context, String language) {
        this.language = language;
        save(context);
    }

    public void setResolution(Context context, String resolution) {
        this.resolution = resolution;
        save(context);
    }
}
