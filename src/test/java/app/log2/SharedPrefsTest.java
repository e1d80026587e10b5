package app.log2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The SDK's preferences helper keeps its values in the named file, so a new helper on the same file reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void valuesOutliveTheHelper() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs prefs = SharedPrefs.getInstance("tt_sdk_settings", context);
        prefs.putString("host", "api.example.test");
        prefs.putInt("retries", 3);
        prefs.putStringSet("slots", Collections.singleton("945"));

        SharedPrefs.instances.clear();
        SharedPrefs again = SharedPrefs.getInstance("tt_sdk_settings", context);

        assertEquals("api.example.test", again.readString("host"));
        assertEquals(3, again.getInt("retries", 0));
        assertEquals(Collections.singleton("945"), again.getStringSet("slots", null));
        assertEquals("", again.readString("missing"));
        assertNull(SharedPrefs.getInstance("other", context).getStringSet("slots", null));
    }
}
