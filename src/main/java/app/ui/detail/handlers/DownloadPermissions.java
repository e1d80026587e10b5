/*
 * Permission handling for the download screen. It holds a static array of two permission names and
 * a callback that either asks the system for them or reports a denial to the DownloadFragment.
 * Unlike the detail screen's request, this callback has no grant step.
 */
package app.ui.detail.handlers;

import androidx.fragment.app.Fragment;

import com.melsaro.zefix.ui.fragments.DownloadFragment;

import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;

/**
 * Permission request handling for the download screen
 */
public final class DownloadPermissions {
    public static final String[] permissions = new String[]{
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    public static final class DownloadPermissionCallback implements permissions.dispatcher.PermissionRequest {
        /**
         * Weak, so a pending request does not keep the fragment alive; both callbacks do nothing
         * once it has been collected.
         */
        public final WeakReference<DownloadFragment> fragmentReference;

        public DownloadPermissionCallback(DownloadFragment fragment) {
            super();
            this.fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            Fragment fragment = this.fragmentReference.get();
            if (fragment != null) {
                // Request code 1, kept apart from the 0 used by the detail screen.
                fragment.requestPermissions(DownloadPermissions.permissions, 1);
            }
        }

        @Override
        public void cancel() {
            DownloadFragment fragment = this.fragmentReference.get();
            if (fragment != null) {
                fragment.onStoragePermissionDenied();
            }
        }
    }
}
