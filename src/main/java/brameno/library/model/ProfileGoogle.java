/*
 * Profile model persisted as JSON with Gson. save writes the toJson output via AppUtil.saveString,
 * getProfileGoogleFromCache reads it back from SharedPreferences, and clearCache writes an empty
 * string. getImageUser derives a string from the stored imageUser text and an int argument. Lombok
 * supplies the remaining getters and setters.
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
public class ProfileGoogle extends BaseGson implements Serializable {
    public static final String FEMALE = Decryptor.decrypt("");
    public static final String MALE = Decryptor.decrypt("");
    public static final String OTHER = Decryptor.decrypt("");
    @SerializedName("email")
    private String email = "";
    @SerializedName("gender")
    private String gender = "";
    @SerializedName("id")
    private String id = "";
    @SerializedName("imageFromServer")
    private String imageFromServer = null;
    @SerializedName("imageUser")
    private String imageUser = "";
    @SerializedName("nickName")
    private String nickName = "";

    public static void clearCache(Context context) {
        AppUtil.saveString(context, Decryptor.decrypt(""), "");
    }

    /**
     * A null result covers both an absent or empty stored string, which Gson parses to null, and a
     * parsed profile whose id is null or empty.
     */
    public static ProfileGoogle getProfileGoogleFromCache(Context context) {
        Gson gson = new Gson();
        String key = Decryptor.decrypt("");
        ProfileGoogle profileGoogle = gson.fromJson(context.getSharedPreferences(Decryptor.decrypt(""), 0).getString(key, ""), ProfileGoogle.class);
        if (profileGoogle == null || profileGoogle.getId() == null || profileGoogle.getId().length() == 0) {
            return null;
        }
        return profileGoogle;
    }

    public void save(Context context) {
        AppUtil.saveString(context, Decryptor.decrypt(""), toJson());
    }

    /**
     * Returns null for a null or empty imageUser, so callers must handle that case before using
     * the result.
     */
    public String getImageUser(int i) {
        if (this.imageUser == null || this.imageUser.isEmpty()) {
            return null;
        }
        // String.split treats the separator as a regular expression, and only the text before its
        // first match is kept. A suffix and the argument are then appended: for an argument of 200
        // the result is that leading text, the suffix, then 200. If the separator never occurs,
        // the whole imageUser string is the leading text.
        return this.imageUser.split(Decryptor.decrypt(""))[0] + Decryptor.decrypt("") + i;
    }

    public void setGender(int mode) {
    }
}
