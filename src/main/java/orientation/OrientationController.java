/*
 * Watches the orientation sensor and acts only while the system setting it reads equals 1. It then
 * snaps the reported angle to a quarter turn and tells the playback control view which orientation
 * mode to use. lastOrientation remembers the last snapped rotation, so repeated readings within
 * the same quarter send -1 instead of a mode. The inner listener reaches the controller's context
 * and lastOrientation through the outer instance, and it casts its callback to
 * OrientationCallback.
 */
package orientation;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

import app.device2.Logger2;
import app.security.Decryptor;

import brameno.exoplayerview.orientation.OnOrientationChangedListener;
import brameno.exoplayerview.ui.ExoVideoPlaybackControlView;

public class OrientationController {
    /**
     * -1 means no rotation has been snapped yet, so the first snapped reading always counts as a
     * change.
     */
    public int lastOrientation = -1;
    public final Context context;
    public final OrientationEventListener listener;


    public OrientationController(Context context, OnOrientationChangedListener listener) {
        this.context = context;
        this.listener = new SensorOrientationListener(context, listener);
    }

    public class SensorOrientationListener extends OrientationEventListener {
        public final OnOrientationChangedListener listener;

        public SensorOrientationListener(Context context, OnOrientationChangedListener listener) {
            super(context);
            this.listener = listener;
        }

    @Override
        public void onOrientationChanged(int orientation) {

        if (this.listener != null) {
            ContentResolver resolver = OrientationController.this.context.getContentResolver();
            int autoRotate = 0;

            try {
                // A missing setting is logged and leaves autoRotate at 0, which turns handling
                // off.
                autoRotate = android.provider.Settings.System.getInt(resolver, Decryptor.decrypt(""));
            } catch (Settings.SettingNotFoundException e) {
                Logger2.logThrowable(e);
            }

            boolean autoRotateEnabled = 1 == autoRotate;
            if (!autoRotateEnabled) {
                return;
            }

            // ORIENTATION_UNKNOWN, reported for example when the device lies flat, sends -1
            // without changing lastOrientation.
            if (orientation == ORIENTATION_UNKNOWN) {
                ((ExoVideoPlaybackControlView.OrientationCallback) this.listener).controlView.setOrientationMode(-1);
                return;
            } else {
                // Snap the sensor angle to 0/90/180/270; angles between the snap ranges are ignored
                int rotation;
                if ((orientation > 350) || (orientation < 10)) {
                    rotation = 0;
                } else if ((orientation <= 80) || (orientation >= 100)) {
                    if ((orientation <= 170) || (orientation >= 190)) {
                        if ((orientation <= 260) || (orientation >= 280)) {
                            return;
                        }

                    rotation = 270;
                    } else {
                        rotation = 180;
                    }
                } else {

                    rotation = 90;
                }

                // A reading in the same quarter as last time sends -1 rather than sending the mode
                // again.
                if (OrientationController.this.lastOrientation == rotation) {
                    ((ExoVideoPlaybackControlView.OrientationCallback) this.listener).controlView.setOrientationMode(-1);
                } else {
                    OrientationController.this.lastOrientation = rotation;
                    // 0 and 180 map to mode 0, and 90 and 270 map to mode 1; for example, turning
                    // from 0 to 90 stores 90 and sends 1.
                    if ((rotation == 0) || (rotation == 180)) {
                        ((ExoVideoPlaybackControlView.OrientationCallback) this.listener).controlView.setOrientationMode(0);
                    } else {
                        ((ExoVideoPlaybackControlView.OrientationCallback) this.listener).controlView.setOrientationMode(1);
                    }
                }
            }
        }
    }
    }
}
