package app.ui.detail.handlers;

import androidx.fragment.app.Fragment;

import com.facebook.ads.model.FilePlayer;
import com.melsaro.zefix.ui.fragments.DetailFragment;

import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;

/**
 * Permission callback for detail screen operations
 */
public final class DetailPermissions {
    public static y.a.a callback;
    public static final String[] permissions = new String[]{
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    public static final class DetailPermissionCallback implements y.a.a {
        public final WeakReference<DetailFragment> fragmentRef;
        public final FilePlayer filePlayer;

        public DetailPermissionCallback(DetailFragment fragment, FilePlayer player) {
            super();
            this.fragmentRef = new WeakReference<>(fragment);
            this.filePlayer = player;
        }

        @Override
        public void a() {
            Fragment fragment = (DetailFragment) this.fragmentRef.get();
            if (fragment == null) return;
            fragment.requestPermissions(DetailPermissions.permissions, 0);
        }

        @Override
        public void cancel() {
            DetailFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            fragment.onPermissionDeniedStorage();
        }
    }
}
