/*
 * Builds asynchronous POST requests on one shared OkHttpClient, in two forms. postSigned adds
 * device and app fields to the caller's map, joins the sorted entries into one string and encrypts
 * it with a javax.crypto Cipher. The key comes from a Base64 configuration value, and the Base64
 * ciphertext is posted as the body. A digest over timestamp, nonce, body digest and api path is
 * appended to the URL. postForm adds device fields to the map, resolves and caches a device ID in
 * DeviceInfo and SharedPreferences on first use, and posts the map as a form body. Both methods
 * write into the map they are given and return before the response arrives on the callback.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import app.crypto.ConfigStrings;
import app.crypto.DigestHelper;
import app.crypto.KeyChars;
import app.device2.Logger2;
import app.strings.StringDecryptor;

import com.melsaro.zefix.base.MovieApplication;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequests {

    /**
     * One client serves both methods, so all requests share its connection pool and dispatcher.
     */
    public static OkHttpClient client;

    static {
        MediaType.parse(StringDecryptor.decrypt(""));
        client = new OkHttpClient();
        StringDecryptor.decrypt("");
    }

    /**
     * 签名请求
     */
    public static void postSigned(String api, Map<String, Object> params, Callback callback) {
        // The same timestamp and nonce go into the encrypted parameters and into the signature
        // string. The nonce is the first 16 characters of a random UUID, e.g. "123e4567-e89b-12",
        // which includes one hyphen.
        long curTime = System.currentTimeMillis();
        String nonce = UUID.randomUUID().toString().substring(0, 16);

        // DeviceInfo.packageInfo must already be set, since its fields are read here without a
        // null check. Values the caller put under the same keys are overwritten.
        params.put(StringDecryptor.decrypt(""), DeviceInfo.getAndroidId());
        params.put(StringDecryptor.decrypt(""), DeviceInfo.packageInfo.packageName);
        params.put(StringDecryptor.decrypt(""), String.format(StringDecryptor.decrypt(""), DeviceInfo.packageInfo.versionName, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), DeviceInfo.packageInfo.packageName));
        params.put(StringDecryptor.decrypt(""), curTime + "");
        params.put(StringDecryptor.decrypt(""), nonce);
        params.put(StringDecryptor.decrypt(""), DeviceInfo.packageInfo.versionName);
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        params.put(StringDecryptor.decrypt(""), Locale.getDefault().getLanguage());
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        params.put(StringDecryptor.decrypt(""), android.os.Build.VERSION.RELEASE);
        params.put(StringDecryptor.decrypt(""), android.os.Build.VERSION.RELEASE);
        params.put(StringDecryptor.decrypt(""), android.os.Build.BRAND);
        params.put(StringDecryptor.decrypt(""), android.os.Build.MODEL);

        Headers headers = new Headers.Builder().build();

        /*
         * 遍历参数，将参数加入摘要计算
         */
        Object keyArray[] = params.keySet().toArray();
        // Sorting the String keys makes the joined string independent of the map's iteration
        // order.
        Arrays.sort(keyArray);
        String paramsDigestStr = "";
        for (int i = 0; i < keyArray.length; ++i) {
            paramsDigestStr += "" + keyArray[i] + "" + params.get(keyArray[i]) + StringDecryptor.decrypt("");
        }
        // The guard avoids substring(0, -1) when the joined string is empty.
        if (paramsDigestStr.length() > 0) {
            paramsDigestStr = paramsDigestStr.substring(0, paramsDigestStr.length() - 1);
        }

        // 解码签名密钥
        String signKey;
        try {
            // The key is everything after the first occurrence of a marker in the decoded value.
            // If the marker is missing, indexOf gives -1, so the +1 makes the start index 0 and
            // the whole decoded string is used. Any decoding failure leaves an empty key.
            String decodedKey = new String(Base64.decode(ConfigStrings.configValue, 0));
            signKey = decodedKey.substring(decodedKey.indexOf(StringDecryptor.decrypt("")) + 1);
        } catch (Throwable t) {
            t.printStackTrace();
            signKey = "";
        }
        String charset = StringDecryptor.decrypt("");

        /*
         * 加密参数，将参数作为 body
         */
        String resultStr;
        try {
            // Only keys of 16, 24 or 32 characters go on to encryption. An empty key from a failed
            // decode ends up in the outer catch, and the exception message becomes the body.
            if (signKey.length() != 16 && signKey.length() != 24 && signKey.length() != 32) {
                throw new Exception(StringDecryptor.decrypt(""));
            }
            // 生成随机十六进制串（结果未使用）
            byte[] randomBytes = new byte[8];
            new SecureRandom().nextBytes(randomBytes);
            char[] hexChars = new char[16];
            for (int i = 0; i < 8; i++) {
                int value = randomBytes[i] & 0xff;
                int index = i * 2;
                hexChars[index] = KeyChars.keyChars[value >>> 4];
                hexChars[index + 1] = KeyChars.keyChars[value & 0xf];
            }
            new String(hexChars);
            try {
                IvParameterSpec ivSpec = new IvParameterSpec(signKey.getBytes(charset));
                SecretKeySpec keySpec = new SecretKeySpec(signKey.getBytes(charset), StringDecryptor.decrypt(""));
                Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(""));
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                byte[] encrypted = cipher.doFinal(paramsDigestStr.getBytes(charset));
                ByteBuffer buffer = ByteBuffer.allocate(encrypted.length);
                buffer.put(encrypted);
                resultStr = new String(Base64.encode(buffer.array(), 0));
            } catch (Throwable t) {
                t.printStackTrace();
                // On any failure the exception message becomes resultStr, and the request is still
                // signed and sent with it.
                resultStr = t.getMessage();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            resultStr = t.getMessage();
        }

        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(api);
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(params.toString());

        /*
         * 计算签名串
         */
        String signStr = String.format(StringDecryptor.decrypt(""), "" + curTime, nonce, DigestHelper.digestHex(resultStr).toLowerCase(), api);
        /*
         * 计算签名摘要字符串
         */
        String signDigest = DigestHelper.digestHex(signStr);

        /*
         * 请求签名串作为参数，接口请求地址作为路径
         */
        RequestBody body = RequestBody.create(MediaType.parse(StringDecryptor.decrypt("")), resultStr);
        // The URL is ApiConfig.bannerApiPath, then the api path, then a separator string, then the
        // signature digest.
        Request request = new Request.Builder().headers(headers).url(ApiConfig.bannerApiPath + api + StringDecryptor.decrypt("") + signDigest).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 普通表单提交请求
     */
    public static void postForm(String url,
                                Map<String, Object> paramsMap,
                                long time,
                                Callback responseCallback) {
        // Fixed client fields are written first; like postSigned, this changes the caller's map.
        paramsMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        paramsMap.put(StringDecryptor.decrypt(""), 2);
        paramsMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        paramsMap.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);

        // 屏幕尺寸：高 + 宽
        DisplayMetrics displayMetrics = MovieApplication.getInstance().getResources().getDisplayMetrics();
        // Height and width are joined with no delimiter, so a 2400 by 1080 screen gives
        // "24001080". The result is also cached in DeviceInfo.screenSize.
        DeviceInfo.screenSize = "" + displayMetrics.heightPixels + "" + displayMetrics.widthPixels + "";
        paramsMap.put(StringDecryptor.decrypt(""), DeviceInfo.screenSize.length() > 0 ? DeviceInfo.screenSize : StringDecryptor.decrypt(""));

        paramsMap.put(StringDecryptor.decrypt(""), DeviceInfo.getAndroidId());
        paramsMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        paramsMap.put(StringDecryptor.decrypt(""), Locale.getDefault().getLanguage());
        paramsMap.put(StringDecryptor.decrypt(""), ApiConfig.channel);
        paramsMap.put(StringDecryptor.decrypt(""), ApiConfig.version);

        // 安装时间，取不到时使用默认值
        long installTime = DeviceInfo.installTime;
        // A positive cached install time is reused. Otherwise the package's firstInstallTime is
        // read and cached. When packageInfo is null, a fixed value is sent without being cached,
        // so the next call tries the lookup again.
        if (installTime <= 0L) {
            PackageInfo packageInfo = DeviceInfo.packageInfo;
            if (packageInfo != null) {
                installTime = packageInfo.firstInstallTime;
                DeviceInfo.installTime = installTime;
            } else {
                installTime = 1632402467L;
            }
        }
        paramsMap.put(StringDecryptor.decrypt(""), installTime);
        paramsMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        paramsMap.put(StringDecryptor.decrypt(""), Long.toString(time));

        // 设备 ID：优先读取缓存，否则由 Android ID 或 IMEI 生成并保存
        Context context = MovieApplication.getInstance();
        // The device ID comes from the memory cache first, then from SharedPreferences. If neither
        // has it, the ID is derived: a name-based UUID from the Android ID bytes, unless the
        // Android ID equals a decrypted marker value. In that case the ID comes from the telephony
        // device ID, or from a random UUID when that is null. The same input always gives the same
        // name-based UUID.
        if (DeviceInfo.deviceId == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(DeviceInfo.prefsName, 0);
            String savedId = sharedPreferences.getString(DeviceInfo.deviceIdKey, null);
            if (savedId != null) {
                DeviceInfo.deviceId = savedId;
            } else {
                String androidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decrypt(""));
                try {
                    if (!StringDecryptor.decrypt("").equals(androidId)) {
                        DeviceInfo.deviceId = UUID.nameUUIDFromBytes(androidId.getBytes(StringDecryptor.decrypt(""))).toString();
                    } else {
                        String telephonyId = ((TelephonyManager) context.getSystemService(StringDecryptor.decrypt("")))
                                .getDeviceId();
                        DeviceInfo.deviceId = (telephonyId != null ? UUID.nameUUIDFromBytes(telephonyId.getBytes(StringDecryptor.decrypt("")))
                                : UUID.randomUUID()).toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(StringDecryptor.decrypt(""), e.getMessage());
                }
                // commit writes synchronously, so the ID is on disk before the request is sent,
                // and later launches read the same ID back.
                sharedPreferences.edit().putString(DeviceInfo.deviceIdKey, DeviceInfo.deviceId).commit();
            }
        }
        paramsMap.put(StringDecryptor.decrypt(""), DeviceInfo.deviceId);  //User Device ID
        paramsMap.put(StringDecryptor.decrypt(""), 0);
        paramsMap.put(StringDecryptor.decrypt(""), Build.BRAND);
        paramsMap.put(StringDecryptor.decrypt(""), Build.MODEL);


        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(paramsMap.toString());
        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        headerBuilder.add(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        Headers headers = headerBuilder.build();

        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // Null values are sent as empty strings and others through toString, e.g. Integer 2
        // becomes "2". Field order follows the map's iteration order.
        for (String key : paramsMap.keySet()) {
            if (paramsMap.get(key) == null)
                bodyBuilder.add(key, "");
            else
                bodyBuilder.add(key, paramsMap.get(key).toString());
        }
        FormBody body = bodyBuilder.build();
        Request request = new Request.Builder().headers(headers).url(url).post(body).build();
        client.newCall(request).enqueue(responseCallback);
    }
}
