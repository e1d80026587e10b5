/*
 * Holds the camera permission array, decoded when the class loads. It also provides a
 * PermissionRequest that either asks the system for that permission with request code 2 or reports
 * the denial to MainActivity.
 */
package app.ui.permission;

import androidx.core.app.ActivityCompat;

import com.melsaro.zefix.ui.activities.MainActivity;

import java.lang.ref.WeakReference;

import app.strings.StringDecryptor;

public final class CameraPermissions {

	public static final String[] cameraPermissions = {StringDecryptor.decrypt("")};

	public static final class CameraPermissionCallback implements permissions.dispatcher.PermissionRequest {

		/**
		 * A weak reference keeps a pending request from holding the activity alive; once the
		 * activity is gone, proceed and cancel do nothing.
		 */
		public final WeakReference<MainActivity> activityRef;

		public CameraPermissionCallback(MainActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void proceed() {
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// Request code 2 marks this request in the activity's permission result callback.
			ActivityCompat.requestPermissions(activity, cameraPermissions, 2);
		}

		@Override
		public void cancel() {
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.onCameraDenied();
		}
	}
}
