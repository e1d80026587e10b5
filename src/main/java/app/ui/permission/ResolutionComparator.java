/*
 * Orders files by resolution label, case-insensitively and descending, with the same rule as
 * ResolutionSortComparator, but it has no shared instance.
 */
package app.ui.permission;

import com.facebook.ads.model.FilePlayer;

import java.util.Comparator;

/**
 * Sap xep file theo label resolution
 */
public class ResolutionComparator implements Comparator<FilePlayer> {
    @Override
    public int compare(FilePlayer quality1, FilePlayer quality2) {
        return quality2.getLabelResolution().compareToIgnoreCase(quality1.getLabelResolution());
    }
}
