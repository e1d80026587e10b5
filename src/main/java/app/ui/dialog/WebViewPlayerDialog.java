/*
 * Lists web players in a recycler view so one can be picked. The adapter receives the activity,
 * the list and the selection callback. The close button dismisses the dialog; touches outside it
 * do not.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.WebPlayer;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.DialogWebviewSelectPlayerBinding;
import com.melsaro.zefix.ui.adapter.WebViewPlayerAdapter;

import java.util.List;

import javax.annotation.Nonnull;

import brameno.library.ui.helper.LayoutManagerHelper;
import ui.dialog.base.BaseBindingDialog;

public class WebViewPlayerDialog extends BaseBindingDialog<DialogWebviewSelectPlayerBinding> {
	public List<WebPlayer> webPlayers = null;
	public WebPlayerSelectCallback selectCallback = null;
	public WebViewPlayerAdapter adapter = null;
	public FragmentActivity activity = null;

	public WebViewPlayerDialog(@Nonnull FragmentActivity activity, @Nonnull List<WebPlayer> webPlayers, @NonNull WebPlayerSelectCallback selectCallback) {
		super(activity);
		this.activity = activity;
		this.webPlayers = webPlayers;
		this.selectCallback = selectCallback;

		binding.close.setOnClickListener(new WebPlayerCloseListener(this));

		// The adapter is built only after the fields are assigned, because it receives them.
		adapter = new WebViewPlayerAdapter(this.activity, this.webPlayers, this.selectCallback);
		binding.recyclerView.setLayoutManager(new LayoutManagerHelper(this.activity));
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void setupView() {
		builder.canceledOnTouchOutside(false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_webview_select_player;
	}

	/**
	 * The callback interface declares no methods, so any class can serve as one by simply
	 * implementing it.
	 */
	public interface WebPlayerSelectCallback {

	}
}
