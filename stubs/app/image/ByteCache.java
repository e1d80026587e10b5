// Stand-in for the Pangle image loader's in-memory byte cache interface.
package app.image;

public interface ByteCache {
    byte[] get(String key);

    boolean put(String key, byte[] value);
}
