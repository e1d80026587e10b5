// Stand-in for the Pangle SDK's activity lifecycle callback (told when a tracked activity is destroyed).
package e.g.a.a.callbacks;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
