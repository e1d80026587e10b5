// Stand-in for the Pangle image loader's decoded-bitmap cache interface.
package app.image;

import android.graphics.Bitmap;

public interface MemoryCache {
    Bitmap get(String key);

    boolean put(String key, Bitmap value);
}
