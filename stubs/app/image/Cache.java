// Stand-in for the Pangle image loader's disk cache interface.
package app.image;

import java.io.InputStream;

public interface Cache {
    byte[] get(String key);

    boolean put(String key, byte[] value);

    InputStream getStream(String key);
}
