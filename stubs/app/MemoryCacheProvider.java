// Stand-in for the Pangle image loader's cache-key memo type.
package app;

public interface MemoryCacheProvider {
}
