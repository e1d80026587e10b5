/*
 * Toggles the favorite state of one item on click, refreshes the action buttons to match, and
 * shows a success snackbar on that view whose text reflects the new state.
 */
package app.detail.clicks;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.views.CytenixDetailActionButtonsView;

import de.mateware.snacky.Snacky;

import java.util.Objects;

import ui.dialog.base.FontTypeIds;
import brameno.library.base.MyApplication;

public final class FavoriteClickListener implements View.OnClickListener {
    public final CytenixDetailActionButtonsView actionButtons;
    public final Cytenix cytenix;

    @Override
    public final void onClick(View view) {
        CytenixDetailActionButtonsView cytenixDetailActionButtonsView = this.actionButtons;
        // Throws NullPointerException before any state changes if the listener was built without a
        // view.
        Objects.requireNonNull(cytenixDetailActionButtonsView);
        cytenix.doActionFavorite();
        cytenixDetailActionButtonsView.updateFavorite(cytenix);
        Snacky.Builder sb = Snacky.builder().setView(cytenixDetailActionButtonsView);
        // The snackbar gets a custom font only when a font type is set and its mapped id is 2; if
        // the font fails to load, the default typeface stays.
        if (brameno.library.base.MyApplication.FontType != null && FontTypeIds.fontTypes[MyApplication.FontType.ordinal()] == 2) {
            try {
                sb.setTextTypeface(ResourcesCompat.getFont(brameno.library.base.MyApplication.mContext, R.font.kantumruy_regular));
            } catch (Exception ignored) {
            }
        }
        // isFavorite is read after the toggle, so a click that adds shows the added message and a
        // click that removes shows the removed one.
        sb.setText(cytenix.isFavorite() ? R.string.added_to_favorite : R.string.removed_from_favorite).success().show();

    }

    public FavoriteClickListener(CytenixDetailActionButtonsView cytenixDetailActionButtonsView,
                                                Cytenix cytenix) {
        this.actionButtons = cytenixDetailActionButtonsView;
        this.cytenix = cytenix;
    }
}
