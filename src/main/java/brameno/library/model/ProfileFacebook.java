/*
 * Profile model kept as JSON in SharedPreferences. save passes this object's toJson output to
 * AppUtil.saveString, getProfileFacebookFromCache parses stored text back with Gson, and
 * clearCache writes an empty string through AppUtil.saveString. Lombok generates the getters and
 * setters, including the getId that the cache read checks.
 */
package brameno.library.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import brameno.library.network.model.BaseGson;

import lombok.Getter;
import lombok.Setter;

import app.security.Decryptor;
import app.device2.AppUtil;

@Getter
@Setter
public class ProfileFacebook extends BaseGson implements Serializable {
    public static final String REQUEST_PARAM = Decryptor.decrypt("");
    @SerializedName("email")
    private String email = "";
    @SerializedName("gender")
    private String gender = "";
    @SerializedName("id")
    private String id = "";
    @SerializedName("imageFromServer")
    private String imageFromServer = null;
    @SerializedName("name")
    private String name = "";

    public static void clearCache(Context context) {
        AppUtil.saveString(context, Decryptor.decrypt(""), "");
    }

    /**
     * Returns null when nothing usable is stored. A missing key yields the default empty string,
     * and Gson parses empty text to null. A parsed profile with a null or empty id is rejected
     * too, so any profile returned has a non-empty id. Mode 0 opens the preferences as private to
     * the app.
     */
    public static ProfileFacebook getProfileFacebookFromCache(Context context) {
        Gson gson = new Gson();
        String key = Decryptor.decrypt("");
        ProfileFacebook profileFacebook = gson.fromJson(context.getSharedPreferences(Decryptor.decrypt(""), 0).getString(key, ""), ProfileFacebook.class);
        if (profileFacebook == null || profileFacebook.getId() == null || profileFacebook.getId().length() == 0) {
            return null;
        }
        return profileFacebook;
    }

    public void save(Context context) {
        AppUtil.saveString(context, Decryptor.decrypt(""), toJson());
    }
}
