/*
 * Counters and a flag stored inside the app's SettingApp and mapped to JSON by Gson, with Lombok
 * accessors. Each static increase method takes the shared SettingApp from MyApplication, adds one
 * to a single counter on its RatingApp, and calls saveToCache with MyApplication.mContext straight
 * away.
 */
package brameno.library.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RatingApp extends BaseGson {
    public static final int MAX_SHOW_BUTTON_DONE = 3;
    public static final int MAX_SHOW_DIALOG = 5;

    @SerializedName("clickedAlreadyDone")
    private boolean clickedAlreadyDone = false;
    @SerializedName("countClickedLater")
    private int countClickedLater = 0;
    @SerializedName("countClickedRateApp")
    private int countClickedRateApp = 0;
    @SerializedName("countToShowButtonDone")
    private int countToShowButtonDone = 0;
    @SerializedName("countToShowDialog")
    private int countToShowDialog = 0;
    @SerializedName("countClickedShare")
    private int countClickedShare = 0;

    public static void increaseClickLater() {
        SettingApp settingApp = MyApplication.getSettingApp();
        // The counter is read and written on the same RatingApp instance, so a stored value of 2
        // becomes 3. saveToCache is then called on the whole settings object, not just this field.
        settingApp.getRatingApp().setCountClickedLater(settingApp.getRatingApp().getCountClickedLater() + 1);
        settingApp.saveToCache(MyApplication.mContext);
    }

    public static void increaseClickRateApp() {
        SettingApp settingApp = MyApplication.getSettingApp();
        settingApp.getRatingApp().setCountClickedRateApp(settingApp.getRatingApp().getCountClickedRateApp() + 1);
        settingApp.saveToCache(MyApplication.mContext);
    }

    public static void increaseClickShareApp() {
        SettingApp settingApp = MyApplication.getSettingApp();
        settingApp.getRatingApp().setCountClickedShare(settingApp.getRatingApp().getCountClickedShare() + 1);
        settingApp.saveToCache(MyApplication.mContext);
    }
}
