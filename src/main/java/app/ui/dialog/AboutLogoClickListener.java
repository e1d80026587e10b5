/*
 * Counts fast taps on the about logo. On the fifth tap in a row, each less than 300 ms after the
 * one before, it flips the global VIP flag, shows a toast, posts a VipStatusEvent, saves the flag
 * in preferences and resets the counters.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.melsaro.zefix.base.MovieApplication;

import app.device.PrefsManager;
import app.main.core.events.VipStatusEvent;
import app.strings.StringDecryptor;

public class AboutLogoClickListener implements View.OnClickListener {

	public final AboutAppDialog aboutDialog;

	public AboutLogoClickListener(AboutAppDialog aboutDialog) {
		this.aboutDialog = aboutDialog;
	}

	@Override
	public void onClick(View v) {
		// Trace: the first tap finds lastClickTime at 0, so count becomes 1; taps 2 to 5, each
		// under 300 ms apart, raise count to 5 and trigger the toggle.
		if (aboutDialog.lastClickTime > 0) {
			long now = System.currentTimeMillis();
			// A gap of 300 ms or more starts a new run, and this tap counts as its first.
			if (now - aboutDialog.lastClickTime < 300) {
				aboutDialog.clickCount++;
				if (aboutDialog.clickCount == 5) {
					// Da click model 5 lan
					MovieApplication.sIsVip = !MovieApplication.sIsVip;
					Toast.makeText(v.getContext(), StringDecryptor.decrypt("") + MovieApplication.sIsVip + StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();

					// Gui even
					org.greenrobot.eventbus.EventBus.getDefault().post(new VipStatusEvent());

					// Luu vao bo nho
					PrefsManager.getInstance().put(StringDecryptor.decrypt(""), MovieApplication.sIsVip);

					// Reset Click
					aboutDialog.clickCount = 0;
					// Both counters go back to zero, so the next tap uses the first-tap branch,
					// where count goes from 0 to 1.
					aboutDialog.lastClickTime = 0;
				} else {
					aboutDialog.lastClickTime = now;
				}
			} else {
				// Roi khoi vung tre
				aboutDialog.clickCount = 1;
				aboutDialog.lastClickTime = now;
			}
		} else {
			aboutDialog.clickCount++;
			aboutDialog.lastClickTime = System.currentTimeMillis();
		}
	}
}
