/*
 * Click listener that starts DownloadService as a foreground service, using the download
 * fragment's context.
 */
package app.ui.detail.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melsaro.zefix.services.DownloadService;
import com.melsaro.zefix.ui.fragments.DownloadFragment;

public final class StartDownloadServiceListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public StartDownloadServiceListener(DownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Context startContext = fragment.getContext();
        Intent startIntent = DownloadService.createStartIntent(startContext);
        // ContextCompat uses startForegroundService where the platform requires it and plain
        // startService otherwise. In the foreground case the service must call startForeground
        // promptly.
        ContextCompat.startForegroundService(startContext, startIntent);
    }
}
