/*
 * Holds the permission names and the pending request for the detail screen's movie download. A
 * DownloadMovieRequest keeps the fragment and the chosen player. Its proceed method asks the
 * system for PERMISSIONS, grant starts the download, and cancel reports the denial back to the
 * fragment. The static pendingRequest lets a request outlive the gap between asking and the
 * permission result.
 */
package app.ui.detail.handlers;

import androidx.fragment.app.Fragment;

import com.facebook.ads.model.FilePlayer;
import com.melsaro.zefix.ui.fragments.DetailFragment;

import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

/**
 * Permission callback for detail screen operations
 */
public final class DetailPermissions {
    /**
     * Static, so it is shared by every DetailFragment instance and survives any single one of
     * them.
     */
    public static GrantableRequest pendingRequest;
    public static final String[] PERMISSIONS = new String[]{
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    public static final class DownloadMovieRequest implements GrantableRequest {
        /**
         * Weak, so a request waiting on a permission answer does not keep a closed fragment in
         * memory; each callback returns quietly once the fragment has been collected.
         */
        public final WeakReference<DetailFragment> fragmentReference;
        public final FilePlayer filePlayer;

        public DownloadMovieRequest(DetailFragment fragment, FilePlayer player) {
            super();
            this.fragmentReference = new WeakReference<>(fragment);
            this.filePlayer = player;
        }

        @Override
        public void proceed() {
            Fragment fragment = this.fragmentReference.get();
            if (fragment == null) return;
            // Request code 0 keeps this result apart from the download screen's request, which
            // uses code 1.
            fragment.requestPermissions(DetailPermissions.PERMISSIONS, 0);
        }

        @Override
        public void cancel() {
            DetailFragment fragment = this.fragmentReference.get();
            if (fragment == null) return;
            fragment.onPermissionDeniedStorage();
        }

        @Override
        public void grant() {
            DetailFragment fragment = this.fragmentReference.get();
            if (fragment == null) return;
            fragment.downloadMovie(filePlayer);
        }
    }
}
