/*
 * Turns a resolution menu choice into a sticky ClickedDownloadEventBus event that carries the
 * chosen file from the sorted list.
 */
package app.ui.dialog;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.facebook.ads.model.FilePlayer;
import com.melsaro.zefix.eventbus.ClickedDownloadEventBus;

import java.util.List;

/**
 * Chua danh sach video da duoc sap xep theo dung thu tu
 */
public final class DownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final List files;

	public DownloadMenuListener(List files) {
		this.files = files;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		List<FilePlayer> subFiles = this.files;
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(
			new ClickedDownloadEventBus(subFiles.get(item.getOrder())));
		return true;
	}
}
