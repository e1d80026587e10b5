// Stand-in for the Pangle image loader's result type.
package app;

public interface LoadResult<T> {
}
