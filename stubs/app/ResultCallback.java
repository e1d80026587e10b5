// Stand-in for the Pangle image loader's result callback.
package app;

public interface ResultCallback<T> {
    void onSuccess(LoadResult<T> result);

    void onError(int code, String message, Throwable cause);
}
