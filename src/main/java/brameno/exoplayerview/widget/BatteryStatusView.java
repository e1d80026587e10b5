/*
 * Shows the battery state as an image. It starts on the normal battery drawable at level 100.
 * While the view is attached to a window, a receiver picks the charging or normal drawable for
 * each broadcast and sets its level from the intent. The receiver is registered in
 * onAttachedToWindow and unregistered in onDetachedFromWindow.
 */
package brameno.exoplayerview.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.security.Decryptor;

import com.hd.movies.vidman.movcy.R;

public class BatteryStatusView extends AppCompatImageView {

    /**
     * One receiver instance for the view's lifetime, so the object unregistered on detach is the
     * same one registered on attach.
     */
    private BroadcastReceiver batteryReceiver = new BatteryStatusReceiver();

    public BatteryStatusView(Context context) {
        this(context, null);
    }

    public BatteryStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initImage();
    }

    // Cài đặt ảnh pin với mức pin là 100%
    private void initImage() {
        // Full-level default shown until the first broadcast arrives.
        setImageResource(R.drawable.stat_sys_battery);
        setImageLevel(100);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The filter action comes from Decryptor; the receiver gets broadcasts only while the view
        // is attached.
        getContext().registerReceiver(batteryReceiver, new IntentFilter(Decryptor.decrypt("")));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(batteryReceiver);
    }

    public class BatteryStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean charging = false;

            // Xác định xem pin có đang được sạc hay không
            int status = intent.getIntExtra(Decryptor.decrypt(""), -1);
            // A missing extra yields -1, which matches neither constant, so charging stays false.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                charging = true;
            }

            // Lấy level pin
            int level = intent.getIntExtra(Decryptor.decrypt(""), -1);
            intent.getIntExtra(Decryptor.decrypt(""), -1);

            // Set image
            if (charging) {
                // Swapping the resource installs a new drawable, which is why the level is applied
                // after this branch rather than before it.
                setImageResource(R.drawable.stat_sys_battery_charge);
            } else {
                setImageResource(R.drawable.stat_sys_battery);
            }
            // The level is set on whichever drawable was just chosen; a missing extra passes -1.
            setImageLevel(level);

        }
    }
}
