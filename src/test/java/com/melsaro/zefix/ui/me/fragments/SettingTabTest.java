/*
 * Writes a 300 KiB file into the host's cache directory and adds Zefix_SettingFragment to a bare
 * FragmentActivity. It then checks the cache size text, the version text, and the about dialog's
 * exception. It also checks that clearing through the confirm dialog deletes the file and that the
 * history and downloads buttons start their screens.
 */
package com.melsaro.zefix.ui.me.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.Zefix_HistoryActivity;
import com.melsaro.zefix.zefix_download.ui.DownloadVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings tab: cache size and clearing, the history and downloads screens, the version and its about dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingTabTest {

    @Test
    public void clearsTheCacheAndOpensHistoryAndDownloads() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File cached = new File(host.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 = 307200 bytes, shown as "300.00": the size in units of 1024 bytes, with
            // two decimals.
            out.write(new byte[300 * 1024]);
        }
        Zefix_SettingFragment settings = Zefix_SettingFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        assertEquals("300.00", ((TextView) settings.getView().findViewById(R.id.num)).getText().toString());
        // the manifest's versionName
        assertEquals("1.0", ((TextView) settings.getView().findViewById(R.id.ver)).getText().toString());
        // the version opens the about dialog, which stops at its binding (README: data binding)
        assertThrows(ClassCastException.class, () -> settings.getView().findViewById(R.id.ver_btn).performClick());

        settings.getView().findViewById(R.id.btnClear).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog removes the file written earlier.
        assertFalse(cached.exists());

        settings.getView().findViewById(R.id.recentlyBtn).performClick();
        // Each click records one start, which is taken off the shadow before the next click.
        assertEquals(Zefix_HistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        settings.getView().findViewById(R.id.downloadBtn).performClick();
        assertEquals(DownloadVideoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
