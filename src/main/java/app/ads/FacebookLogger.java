/*
 * Shared Facebook AppEventsLogger, created once from MyApplication.mContext when the class first
 * loads.
 */
package app.ads;

import com.facebook.appevents.AppEventsLogger;

import brameno.library.base.MyApplication;

public class FacebookLogger {
    public static AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.mContext);
}
