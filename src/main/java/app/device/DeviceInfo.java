package app.device;

import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.melsaro.zefix.base.MovieApplication;

import app.strings.StringDecryptor;

public class DeviceInfo {
    public static final String settingName = StringDecryptor.decrypt("");
    public static final String settingKey = StringDecryptor.decrypt("");
    public static String settingValue;
    public static long lastTime = 0;
    public static String label;
    public static String placeholder = "";
    public static PackageInfo packageInfo;

    public static String getSystemSetting(){
        if (settingValue == null) {
            settingValue = Settings.System.getString(MovieApplication.getInstance().getContentResolver(), StringDecryptor.decrypt(""));
        }
        return settingValue;
    }
}
