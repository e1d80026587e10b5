/*
 * The constructor binds the close button, the labels, the icons and the title. showPlayerOptions
 * must then be called with the resolved content. It attaches the play, cast and download listeners
 * and shows the dialog. Those listeners read fragment, cytenix and binding from this object.
 */
package app.ui.dialog;

import android.view.View;

import com.facebook.ads.model.ContentPlayer;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BasePlayerFragment;
import com.melsaro.zefix.databinding.DialogSelectPlayerBinding;
import com.melsaro.zefix.network.model.Cytenix;

import javax.annotation.Nonnull;

import app.config2.UpdateChecker;
import ui.dialog.base.BaseBindingDialog;

/**
 * Dialog hien thi cac tuy chon play, cast va download
 */
public class SelectPlayerDialog extends BaseBindingDialog<DialogSelectPlayerBinding> {
	public BasePlayerFragment fragment;
	public Cytenix cytenix;

	public SelectPlayerDialog(@Nonnull BasePlayerFragment fragment, @Nonnull Cytenix cytenix) {
		// binding is used right after super returns, so the base constructor must already have
		// created it.
		super(fragment.getContext());
		this.fragment = fragment;
		this.cytenix = cytenix;

		binding.close.setOnClickListener(new DialogDismissListener(this));

		binding.download.setIcon(R.drawable.ic_file_download_white_24dp);
		binding.download.setLabel(R.string.download);
		binding.play.setLabel(R.string.watch);
		binding.play.setIcon(R.drawable.ic_play_arrow_white_24dp);

		binding.title.setText(cytenix.getTitleWithYearInHtml());

		binding.cast.setLabel(R.string.cast_to_tv);
	}

	@Override
	public void setupView() {
		// Tapping outside the dialog does not close it; only the close button does.
		builder.canceledOnTouchOutside(false);
	}

	public void showPlayerOptions(@Nonnull ContentPlayer contentPlayer) {
		binding.play.setOnClickListener(new PlayClickListener(this, contentPlayer));
		binding.cast.setOnClickListener(new CastClickListener(this));
		// The cast button is hidden when there is no update-check result or its recApp list is
		// empty; its listener is still attached.
		if ((UpdateChecker.getInstance().checkBean == null || UpdateChecker.getInstance().checkBean.recApp.isEmpty())) {
			binding.cast.setVisibility(View.GONE);
		}
		binding.download.setOnClickListener(new DownloadOptionsClickListener(this, contentPlayer));
		// Each call replaces all three listeners with new ones for the given content before the
		// dialog is shown.
		dialog.show();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_select_player;
	}
}
