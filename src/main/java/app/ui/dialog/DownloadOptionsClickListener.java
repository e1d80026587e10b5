/*
 * Handles a tap on download. It sorts the content's files by resolution label and builds a popup
 * menu, anchored at the download button, with one entry per downloadable file. Each entry shows
 * the file's size label, plus a done icon if the file is already downloaded. A choice is handed to
 * DownloadMenuListener. If the list is null or empty, or no file is downloadable, it falls back to
 * handleRecommendedApp.
 */
package app.ui.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.facebook.ads.internal.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.hd.movies.vidman.movcy.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.device2.AppUtil;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

public final class DownloadOptionsClickListener implements View.OnClickListener {
    public final SelectPlayerDialog dialog;

    public final ContentPlayer contentPlayer;

    public DownloadOptionsClickListener(SelectPlayerDialog dialog, ContentPlayer contentPlayer) {
        this.dialog = dialog;
        this.contentPlayer = contentPlayer;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(dialog);
        List<FilePlayer> filePlayerList = contentPlayer.getDownloads();
        // This check covers both a null list and an empty one, so the sort below never gets null.
        if (filePlayerList == null || filePlayerList.size() == 0) {
            AppUtils.handleRecommendedApp(dialog.binding.getRoot(), StringDecryptor.decrypt(""));
            return;
        }
        // Sap xep file theo label resolution
        Collections.sort(filePlayerList, ResolutionSortComparator.instance);

        PopupMenu viewResolution = new PopupMenu(
                new ContextThemeWrapper(dialog.context, R.style.PopupMenu),
                dialog.binding.download, Gravity.TOP | Gravity.END);
        // Them cac file vao menu
        for (FilePlayer subFile : filePlayerList) {
            // The index in the sorted list serves as both item id and order, and that lets
            // DownloadMenuListener map a choice back to its file.
            int indexMenu = filePlayerList.indexOf(subFile);
            // Files that cannot be downloaded are skipped but keep their index. Example: with [A
            // not downloadable, B], the menu has a single item with order 1, which maps back to B.
            if (subFile.isDownloadable()) {
                String source = subFile.getLabelSize();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(dialog.context, R.color.textViewHeaderColor));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(source);
                if (DropPlayUtil.isAlreadyDownloaded(subFile)) {
                    CharSequence doneIcon = AppUtil.createTintedIconSpan(dialog.context, R.drawable.ic_done_black_24dp, R.color.textViewHeaderColor);
                    builder.append(doneIcon);
                }
                // The color span covers the whole text, including any appended icon.
                builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewResolution.getMenu().add(Menu.NONE, indexMenu, indexMenu, builder);
            }
        }

        viewResolution.setOnMenuItemClickListener(new DownloadMenuListener(filePlayerList));
        // A menu of size zero means the list had files but none was downloadable.
        if (viewResolution.getMenu().size() == 0) { // khong co file downloadable
            AppUtils.handleRecommendedApp(dialog.binding.getRoot(), StringDecryptor.decrypt(""));
        } else viewResolution.show();
    }
}
