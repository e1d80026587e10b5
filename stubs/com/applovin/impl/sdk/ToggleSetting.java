// Stand-in for AppLovin's privacy flags (user consent, age-restricted user, do not sell): each read from and
// written to the app's preferences; unset reads null.
package com.applovin.impl.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class ToggleSetting {
    private static final String PREFS = "com.applovin.sdk.privacy";

    /** One flag. */
    public static class ToggleSettingKey {
        private final String name;
        private final String label;

        ToggleSettingKey(String name, String label) {
            this.name = name;
            this.label = label;
        }

        public String getName() {
            return name;
        }

        /** The flag's value, or null when unset. */
        public Boolean read(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            return prefs.contains(name) ? prefs.getBoolean(name, false) : null;
        }

        public Boolean getValue(Context context) {
            return read(context);
        }

        /** The flag's label and its current value. */
        public String getDescription(Context context) {
            Boolean value = read(context);
            return label + ": " + (value == null ? "not set" : value.toString());
        }
    }

    private static final ToggleSettingKey HAS_USER_CONSENT = new ToggleSettingKey("has_user_consent", "Has user consent");
    private static final ToggleSettingKey AGE_RESTRICTED = new ToggleSettingKey("is_age_restricted_user", "Age restricted user");
    private static final ToggleSettingKey DO_NOT_SELL = new ToggleSettingKey("do_not_sell", "Do not sell");

    public static ToggleSettingKey getFirstFlag() {
        return HAS_USER_CONSENT;
    }

    public static ToggleSettingKey getSecondFlag() {
        return AGE_RESTRICTED;
    }

    public static ToggleSettingKey getThirdFlag() {
        return DO_NOT_SELL;
    }
}
