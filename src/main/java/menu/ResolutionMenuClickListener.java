/*
 * Handles a pick from a popup menu by taking the item's title, saving it as the language
 * preference, and marking it as selected in the control view. It then asks the video view to
 * switch to that title.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.player.PlayerPreferences;

import brameno.exoplayerview.ui.ExoVideoView;

public class ResolutionMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ExoVideoView.MenuHandler owner;

    public ResolutionMenuClickListener(ExoVideoView.MenuHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String name = item.getTitle().toString();
        PlayerPreferences.getInstance(owner.videoView.getContext()).setLanguage(owner.videoView.getContext(), name);
        owner.videoView.controlView.setSelectedLanguage(name);
        owner.videoView.selectLanguage(name);
        // Returning false reports the click as not consumed.
        return false;
    }
}
