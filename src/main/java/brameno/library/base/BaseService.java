/*
 * Sets up the application context and a CompositeDisposable in onCreate, and disposes whatever is
 * still in it in onDestroy.
 */
package brameno.library.base;

import android.app.Service;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's long-running services: the application context and the requests in flight, cleared on destroy.
 */
public abstract class BaseService extends Service {

    public Context appContext;

    public CompositeDisposable disposables;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            // clear disposes every added request but leaves the container usable.
            disposables.clear();
        }
        super.onDestroy();
    }
}
