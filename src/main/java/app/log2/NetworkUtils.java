/*
 * Queries ConnectivityManager and TelephonyManager, fetched with decrypted service names, about
 * the device's network. getNetworkClass reduces the active network to a small code.
 * getNetworkGroup, isWifi, isThreeG, isFourG and getNetworkName each call it afresh, then map or
 * compare that code. Exceptions inside isNetworkConnected and getNetworkClass are caught and
 * turned into false or code 1.
 */
package app.log2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.strings.StringDecryptor;

/**
 * 判断网络是否连接
 */
public class NetworkUtils {
    /**
     * 是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decrypt(""));
            if (cm == null) {
                return false;
            }

            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null) {
                // Checks every network the manager reports, not just the active one, and counts
                // CONNECTING as connected.
                for (NetworkInfo info : infos) {
                    if (info.getState() == NetworkInfo.State.CONNECTED
                            || info.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {

        }
        return false;
    }

    /**
     * 是否以指定前缀之一开头
     */
    public static boolean hasSupportedPrefix(String url) {
        if (!android.text.TextUtils.isEmpty(url)
                && (url.startsWith(StringDecryptor.decrypt(""))
                || url.startsWith(StringDecryptor.decrypt("")))) {
            return true;
        }

        return false;
    }

    /**
     * get net group.
     *
     * @return net group
     */
    public static int getNetworkGroup(Context context) {
        // Remaps codes 1 to 0, 4 to 1, 5 to 4 and 6 to 6, and passes 0, 2 and 3 through. For
        // example, Wi-Fi (4) becomes 1, and both no network and unknown become 0.
        int k = getNetworkClass(context);
        switch (k) {
            case 1:
                k = 0;
                break;
            case 4:
                k = 1;
                break;
            case 5:
                k = 4;
                break;
            case 6:
                k = 6;
                break;
            default:
                break;
        }
        return k;
    }


    /**
     * get net type.
     *
     * @return 0 无网络，1 未知，2 2G，3 3G，4 WIFI，5 4G，6 5G
     */
    public static int getNetworkClass(Context context) {
        try {
            ConnectivityManager connectivityManager;
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(
                            StringDecryptor.decrypt(""));
            NetworkInfo activeNetInfo = connectivityManager
                    .getActiveNetworkInfo();
            // No active network, or one reported as unavailable, returns 0.
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; any other type
                // reaches the return of 1 after the switch.
                switch (activeNetInfo.getType()) {
                    case 0:
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                                StringDecryptor.decrypt(""));
                        // Raw telephony types are grouped: 20 gives 6; 13, 18 and 19 give 5; 1, 2,
                        // 4, 7, 11 and 16 give 2; the other listed values give 3. Every branch
                        // returns, so case 0 never falls through into case 1.
                        switch (tm.getNetworkType()) {
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                return 3;
                            case 20:
                                return 6;
                            case 13:
                            case 18:
                            case 19:
                                return 5;
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                return 2;
                            case 3:
                            case 5:
                            case 6:
                                return 3;
                            default:
                                // Unlisted types fall back to the subtype name, compared
                                // case-insensitively with three decrypted names. A match gives 3,
                                // and anything else gives 1.
                                String subType = activeNetInfo.getSubtypeName();
                                if (!TextUtils.isEmpty(subType)) {
                                    if (subType.equalsIgnoreCase(StringDecryptor.decrypt(""))
                                            || subType.equalsIgnoreCase(StringDecryptor.decrypt(""))
                                            || subType.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                                        return 3;
                                    }
                                }
                                return 1;
                        }
                    case 1:
                        return 4;
                }
                return 1;
            }
            return 0;
        } catch (Throwable t) {
            // Any exception, such as a missing service, gives 1 rather than 0.
            return 1;
        }
    }

    /**
     * Each of these checks calls getNetworkClass again, so each one re-queries the system
     * services.
     */
    public static boolean isWifi(Context context) {
        int k = getNetworkClass(context);
        return (k == 4);
    }

    public static boolean isThreeG(Context context) {
        int k = getNetworkClass(context);
        return (k == 5);
    }

    public static boolean isFourG(Context context) {
        int k = getNetworkClass(context);
        return (k == 6);
    }

    // 获取网络类型名称
    public static String getNetworkName(Context context) {
        // Codes 2 to 6 each get their own decrypted name, while 0, 1 and any other value share the
        // default.
        int k = getNetworkClass(context);
        String name;
        switch (k) {
            case 2:
                name = StringDecryptor.decrypt("");
                break;
            case 3:
                name = StringDecryptor.decrypt("");
                break;
            case 4:
                name = StringDecryptor.decrypt("");
                break;
            case 5:
                name = StringDecryptor.decrypt("");
                break;
            case 6:
                name = StringDecryptor.decrypt("");
                break;
            default:
                name = StringDecryptor.decrypt("");
        }
        return name;
    }
}
