/*
 * Shows the about dialog and its version line, which is a decoded prefix followed by the app's
 * version name. It also attaches the handler for logo taps. The handler keeps its rapid-tap count
 * in this dialog's lastClickTime and clickCount fields.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.DialogAboutAppBinding;

import app.strings.StringDecryptor;
import ui.dialog.base.BaseBindingDialog;

public class AboutAppDialog extends BaseBindingDialog<DialogAboutAppBinding> {
	/**
	 * Zero means no tap is being counted, so AboutLogoClickListener treats the next tap as the
	 * first one.
	 */
	public long lastClickTime = 0;
	public int clickCount = 0;

	public AboutAppDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	public void setupView() {
		try {
			// If the lookup of the app's own package throws, the stack trace is printed and the
			// logo handler is never attached.
			PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			binding.version.setText(StringDecryptor.decrypt("") + packageInfo.versionName);

			binding.logoIv.setOnClickListener(new AboutLogoClickListener(this));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_about_app;
	}
}
