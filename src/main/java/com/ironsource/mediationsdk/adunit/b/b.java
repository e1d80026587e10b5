/*
 * Keeps one IronSource.AD_UNIT in the public, mutable field a_4 and uses it to decide where an
 * IronSourceError is routed.
 */
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.A;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;

import app.strings.StringDecryptor;

public final class b {
    public IronSource.AD_UNIT a_4;

    public b(IronSource.AD_UNIT adUnit) {
        this.a_4 = adUnit;
    }

    // Only interstitial errors are forwarded; other ad units just log a warning
    public final void a(IronSourceError error) {
        // Each enum constant is a single instance, so == compares correctly here. A null a_4 takes
        // the warning branch.
        if (this.a_4 == IronSource.AD_UNIT.INTERSTITIAL) {
            A.a().b(error);
        } else {
            IronLog.INTERNAL.warning(StringDecryptor.decrypt("") + a_4);
        }
    }
}
