// Stand-in for the Pangle image loader's request-builder type.
package app;

public interface IoUtils {
}
