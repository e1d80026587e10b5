/*
 * When the play control on a download row is tapped, the row's download is passed to the holder's
 * download fragment through checkPlaying.
 */
package app.ui.cytenix;

import android.view.View;

import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.ui.adapter.holder.CytenixDownloadHolder;
import com.melsaro.zefix.ui.fragments.DownloadFragment;

public final class DownloadPlayClickListener implements View.OnClickListener {
  public final CytenixDownloadHolder holder;

  public final Download download;

  public DownloadPlayClickListener(CytenixDownloadHolder holder, Download download) {
    this.holder = holder;
    this.download = download;
  }

  @Override
  public final void onClick(View view) {
    // The fragment is read from the holder at click time, not when the listener is built.
    DownloadFragment downloadFragment = this.holder.fragment;
    downloadFragment.checkPlaying(this.download);
  }
}
