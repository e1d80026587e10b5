/*
 * Lazily created singleton that sets up and opens the rating screen. Creating it sets
 * RatingActivity's pop total count to 3, using MainActivity's instance if one exists and the
 * application otherwise. launchRating then opens RatingActivity with two decrypted strings and the
 * caller's listener.
 */
package app.ui.rating;

import android.content.Context;

import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.activities.MainActivity;
import com.melsaro.zefix.ui.me.rate.RatingActivity;

import app.strings.StringDecryptor;

/**
 * Helper for managing app rating system
 */
public class RatingHelper {

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    public static volatile RatingHelper instance;

    public RatingHelper() {
        RatingActivity.setPopTotalCount(MainActivity.getInstance() == null ? MovieApplication.getInstance()
                : MainActivity.getInstance(), 3);
    }

    public static RatingHelper getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (RatingHelper.class) {
                if (instance == null) {
                    instance = new RatingHelper();
                }
            }
        }
        return instance;
    }

    public void launchRating(Context context, RatingActivity.RatingListener listener) {
        RatingActivity.launch(context, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), listener);
    }
}
