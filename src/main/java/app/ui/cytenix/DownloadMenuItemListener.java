/*
 * Forwards a popup-menu choice to the download holder, together with the download and the adapter
 * position that were captured when the menu was built.
 */
package app.ui.cytenix;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.ui.adapter.holder.CytenixDownloadHolder;

public final class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final CytenixDownloadHolder holder;

  public final Download download;

  /**
   * This position is fixed when the listener is created, so it can be stale if the list changes
   * while the menu is open.
   */
  public final int position;

  public DownloadMenuItemListener(CytenixDownloadHolder holder, Download download, int position) {
    this.holder = holder;
    this.download = download;
    this.position = position;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    this.holder.onMenuItemSelected(this.download, this.position, item);
    // Returning false reports the click to PopupMenu as not consumed.
    return false;
  }
}
