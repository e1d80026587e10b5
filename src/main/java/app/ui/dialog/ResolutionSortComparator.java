/*
 * Orders files by their resolution label, case-insensitively and in descending string order; a
 * single stateless instance is shared.
 */
package app.ui.dialog;

import com.facebook.ads.model.FilePlayer;

import java.util.Comparator;

/**
 * Dung de sap xep video theo label resolution.
 */
public final class ResolutionSortComparator implements Comparator<FilePlayer> {
	public static final ResolutionSortComparator instance = new ResolutionSortComparator();
	@Override
	public final int compare(FilePlayer quality1, FilePlayer quality2) {
		// The arguments are swapped, so the order is descending: "720p" sorts before "480p".
		return quality2.getLabelResolution().compareToIgnoreCase(quality1.getLabelResolution());
	}
}
