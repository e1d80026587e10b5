/*
 * Shows a dialog whose action button closes it. Setting up the view also marks the
 * watch-first-time flag in the app settings and saves the settings to cache.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.DialogBurnUserDataBinding;

import brameno.library.base.MyApplication;
import ui.dialog.base.BaseBindingDialog;

public class BurnUserDataDialog extends BaseBindingDialog<DialogBurnUserDataBinding> {

	public BurnUserDataDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	public void setupView() {
		binding.action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The flag is set and saved in setupView, whether or not the action button is ever
		// pressed.
		MyApplication.getSettingApp().setClickedWatchFirstTime(true);
		MyApplication.getSettingApp().saveToCache(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_burn_user_data;
	}
}
