/*
 * Holds a two-entry download permission array, decoded when the class loads. It also provides a
 * PermissionRequest for the preview screen that either requests the permissions with code 3 or
 * calls onPermissionDenied.
 */
package app.ui.permission;

import androidx.core.app.ActivityCompat;

import com.melsaro.zefix.ui.activities.PreviewImageActivity;

import java.lang.ref.WeakReference;

import app.strings.StringDecryptor;

public final class DownloadPermissions {
	public static final String[] downloadPermissions = {StringDecryptor.decrypt(""),
			StringDecryptor.decrypt("")};

	public static final class DownloadPermissionCallback implements permissions.dispatcher.PermissionRequest {

		/**
		 * A weak reference keeps a pending request from holding the activity alive; if the
		 * activity is collected, both methods return without acting.
		 */
		public final WeakReference<PreviewImageActivity> activityRef;

		public DownloadPermissionCallback(PreviewImageActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void proceed() {

			PreviewImageActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			ActivityCompat.requestPermissions(activity, downloadPermissions, 3);
		}

		@Override
		public void cancel() {
			PreviewImageActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.onPermissionDenied();
		}
	}
}
