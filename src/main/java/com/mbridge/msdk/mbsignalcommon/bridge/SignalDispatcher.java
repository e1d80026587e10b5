/*
 * Receives data sent from a web page through the WindVane JavaScript bridge and acts on it
 * according to a command name. One command builds a parameter string and sends it as an HTTP
 * report; another stores the values as a ClickReport row in the local cache database. In every
 * case handleSignalData answers the page through replyToWebView. The reply holds a success or
 * error code and a message, is Base64-encoded, and is handed back with the caller's bridge object.
 * One shared instance is reached through getInstance.
 */
package com.mbridge.msdk.mbsignalcommon.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.ClickReport;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现信号数据的处理，主要实现与JS层的数据交互
 */
public class SignalDispatcher {

    private static final String LOG_TAG = "";

    private String defaultKey = StringDecryptor.decrypt("");

    /**
     * The instance is created when this holder class is first initialized, which happens on first
     * access such as getInstance, and class initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        private static SignalDispatcher instance = new SignalDispatcher();

        public static SignalDispatcher getInstance() {
            return instance;
        }
    }

    public static SignalDispatcher getInstance() {
        return SignalDispatcher.InstanceHolder.getInstance();
    }

    /**
     * These codes are written into every reply. As public non-final fields, they can be changed
     * for all users of the shared instance.
     */
    public int successCode = 0;
    public int errorCode = 1;

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * 处理JS层传来的数据：上报或保存，并把结果回复给网页
     */
    public final void handleSignalData(Object obj, String str, JSONArray jsonArray,
                                                 int networkinfo) {
        try {
            int dataArrayLength;
            JSONObject jsonObj;
            // A null or empty array gets an error reply and no further work. The assignment also
            // stores the length for the loops below.
            if (jsonArray == null || (dataArrayLength = jsonArray.length()) == 0) {
                // data is null or empty
                replyToWebView(errorCode, StringDecryptor.decrypt(""), obj);
                return;
            }
            // Commands are matched ignoring case. A command that matches neither branch does
            // nothing but still gets the success reply.
            if (StringDecryptor.decrypt("").equalsIgnoreCase(str)) {
                StringBuffer paramsBuffer = new StringBuffer();
                // Every element except the last appends a key, a separator, its value and a
                // trailing separator; the last is appended without the trailing one. With three
                // elements, elements 0 and 1 each end in a separator and element 2 closes the
                // string. Elements that are not JSON objects are skipped.
                for (int i = 0; i < dataArrayLength - 1; i++) {
                    jsonObj = jsonArray.optJSONObject(i);
                    if (jsonObj != null) {
                        paramsBuffer.append(jsonObj.optString(StringDecryptor.decrypt("")));
                        paramsBuffer.append(StringDecryptor.decrypt(""));
                        paramsBuffer.append(jsonObj.opt(StringDecryptor.decrypt("")));
                        paramsBuffer.append(StringDecryptor.decrypt(""));
                    }
                }
                jsonObj = jsonArray.optJSONObject(dataArrayLength - 1);
                if (jsonObj != null) {
                    paramsBuffer.append(jsonObj.optString(StringDecryptor.decrypt("")));
                    paramsBuffer.append(StringDecryptor.decrypt(""));
                    paramsBuffer.append(jsonObj.opt(StringDecryptor.decrypt("")));
                }
                String urlString = paramsBuffer.toString();
                Context context = DeviceInfoManager.getInstance().getContext();
                // Nothing is sent when no context is available or no element produced text; the
                // page still receives the success reply.
                if (context != null && !TextUtils.isEmpty(urlString)) {
                    try {
                        BaseRequest httpRequest = new HttpReportExecutor(context);
                        RequestParams reportRequest = ReportRequestFactory.create(urlString, context);
                        String url = HostManager.getInstance().customUrl;
                        ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {
                            @Override
                            public void onError(NetworkError error) {
                                Logger2.error(LOG_TAG, String.valueOf(error.code));
                            }
                        };
                        // Send failures are only logged, either in the listener or in the catch
                        // below. The page's reply does not depend on the outcome of this send.
                        httpRequest.send(0, url, reportRequest, listener);
                    } catch (Exception e) {
                        Logger2.warn(LOG_TAG, e.getMessage());
                    }
                }
            } else if (StringDecryptor.decrypt("").equalsIgnoreCase(str)) {
                // Fields are taken by position, elements 0 through 10 each supplying one value.
                // Any position that is missing or not an object keeps its default of -1 or an
                // empty string.
                String trackUrl = "";
                String templateUrl = "";
                int adType = -1;
                int adId = -1;
                int unitId = -1;
                int networkType = -1;
                String impressionUrl = "";
                String clickUrl = "";
                int templateId = -1;
                String clickTime = "";
                int impressionTime = -1;
                if (dataArrayLength > 0 && (jsonObj = jsonArray.optJSONObject(0)) != null) {
                    // getString and getInt throw when the key is absent or cannot be converted.
                    // That skips the save and sends an error reply with the exception message from
                    // the outer catch.
                    trackUrl = jsonObj.getString(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 1 && (jsonObj = jsonArray.optJSONObject(1)) != null) {
                    networkType = jsonObj.getInt(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 2 && (jsonObj = jsonArray.optJSONObject(2)) != null) {
                    templateId = jsonObj.getInt(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 3 && (jsonObj = jsonArray.optJSONObject(3)) != null) {
                    unitId = jsonObj.getInt(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 4 && (jsonObj = jsonArray.optJSONObject(4)) != null) {
                    adId = jsonObj.getInt(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 5 && (jsonObj = jsonArray.optJSONObject(5)) != null) {
                    impressionUrl = jsonObj.getString(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 6 && (jsonObj = jsonArray.optJSONObject(6)) != null) {
                    clickUrl = jsonObj.getString(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 7 && (jsonObj = jsonArray.optJSONObject(7)) != null) {
                    impressionTime = jsonObj.getInt(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 8 && (jsonObj = jsonArray.optJSONObject(8)) != null) {
                    clickTime = jsonObj.getString(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 9 && (jsonObj = jsonArray.optJSONObject(9)) != null) {
                    adType = jsonObj.getInt(StringDecryptor.decrypt(""));
                }
                if (dataArrayLength > 10 && (jsonObj = jsonArray.optJSONObject(10)) != null) {
                    templateUrl = jsonObj.getString(StringDecryptor.decrypt(""));
                }
                try {
                    Context context = DeviceInfoManager.getInstance().getContext();
                    if (context != null) {
                        ClickReport clickReport = new ClickReport(trackUrl, networkType, templateId, unitId, adId, impressionUrl, clickUrl, impressionTime, clickTime, adType, templateUrl);
                        // A failure to build or save the row is only logged, so the page still
                        // gets the success reply.
                        ReportDao.getInstance(CacheDatabase.getInstance(context)).insert(clickReport);
                    }
                } catch (Throwable th) {
                    Logger2.error(LOG_TAG, th.getMessage());
                }
            }
            
            // 返回成功码
            replyToWebView(successCode, StringDecryptor.decrypt(""), obj);
            
        } catch (Throwable th) {
            Logger2.error(LOG_TAG, th.getMessage());
            // The error message is a fixed prefix followed by the exception's message.
            replyToWebView(errorCode, StringDecryptor.decrypt("") + th.getMessage(), obj);
        }
    }

    /**
     * 给网页响应的消息
     */
    private void replyToWebView(int responseCode, String responseMessage, Object params) {
        try {
            JSONObject jsonObj = new JSONObject();
            // The reply object carries two fields: the code and then the message.
            jsonObj.put(StringDecryptor.decrypt(""), responseCode);
            jsonObj.put(StringDecryptor.decrypt(""), responseMessage);
            String jsonStr = jsonObj.toString();
            // Encoded without line breaks from the platform default charset bytes, so the page
            // receives a single Base64 token.
            String jsonBase64Str = Base64.encodeToString(jsonStr.getBytes(), Base64.NO_WRAP);
            // The bridge object received in handleSignalData is passed back unchanged along with
            // the encoded result.
            WindVaneBridge.getInstance().sendResult(params, jsonBase64Str);
        } catch (JSONException jsonException) {
            // Failures while building or sending the reply are only logged, and in that case the
            // page gets no answer.
            Logger2.error(LOG_TAG, jsonException.getMessage());
        } catch (Throwable th) {
            Logger2.error(LOG_TAG, th.getMessage());
        }
    }
}
