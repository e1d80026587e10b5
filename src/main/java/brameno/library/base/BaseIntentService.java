/*
 * Gives subclass work the application context, stored when the service is created.
 */
package brameno.library.base;

import android.app.IntentService;
import android.content.Context;

/**
 * Base of the app's background intent services: it keeps the context the work runs in.
 */
public abstract class BaseIntentService extends IntentService {

    public Context serviceContext;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null before onCreate; it holds the application context, not the service itself.
        serviceContext = getApplicationContext();
    }
}
