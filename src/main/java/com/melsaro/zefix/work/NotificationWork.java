/*
 * Turns a JSON push payload passed as worker input into a notification. doWork parses it with Gson
 * into a PushNotification, and showNotification decides by its type whether to display it.
 */
package com.melsaro.zefix.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.melsaro.zefix.network.model.PushNotification;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import brameno.library.model.CountryCode;

public class NotificationWork extends Worker {

    public NotificationWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String pushnoti = data.getString(StringDecryptor.decrypt(""));
        // Any exception from parsing or display is swallowed and success is still returned, so a
        // bad payload is never retried.
        try {
            showNotification(getApplicationContext(), new Gson().fromJson(pushnoti, PushNotification.class));
        } catch (Exception ex) {
        }

        return Result.success();
    }

    public static void showNotification(Context context, PushNotification poster) {
        // Gson returns null for a null or empty JSON string, so a missing input ends here.
        if (poster == null) {
            return;
        }

        CountryCode code = AppUtils.detectCountryCode(context);
        if (code != null) {
            TextUtils.isEmpty(code.getCountryName());
        }

        // Type 5 is always shown. Type 2 is shown only with a non-empty movie list. All other
        // types are dropped.
        switch (poster.getType()) {
            case 5:
                poster.showNotification(context);
                break;
            case 2:
                if (poster.getMovies() != null && poster.getMovies().size() > 0) {
                    poster.showNotification(context);
                }
                break;
            default:
                break;
        }
    }
}
