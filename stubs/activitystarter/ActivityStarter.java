// Stand-in for ActivityStarter (com.marcinmoskala.activitystarter), which no registry serves: fills and saves an
// activity's arguments through the starter class its annotation processor generates (<Activity>Starter), when there is one.
package activitystarter;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Method;

public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void fill(Activity activity, Bundle savedInstanceState) {
        call(activity, "fill", savedInstanceState);
    }

    public static void save(Activity activity, Bundle outState) {
        call(activity, "save", outState);
    }

    private static void call(Activity activity, String name, Bundle bundle) {
        Class<?> starter;
        try {
            starter = Class.forName(activity.getClass().getName() + "Starter");
        } catch (ClassNotFoundException e) {
            return; // no generated starter: the activity has no starter arguments
        }
        try {
            Method method = starter.getMethod(name, activity.getClass(), Bundle.class);
            method.invoke(null, activity, bundle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
