// Stand-in for the Pangle SDK's Cache-Control settings of a request.
package app.http.core;

public class CacheControl {
    public final boolean noCache;

    public CacheControl(Builder builder) {
        noCache = builder.noCache;
    }

    public static class Builder {
        public boolean noCache;
    }
}
