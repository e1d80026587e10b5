// Stand-in for the ad-query signal adapter's provider interface.
package app.adapter.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalsProvider {
    void collectSignals(Context context, String[] interstitial, String[] rewarded, SignalsHandler handler);
}
