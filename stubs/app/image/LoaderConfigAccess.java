// Stand-in for the Pangle image loader's synthetic constructor-access marker.
package app.image;

public final class LoaderConfigAccess {
    private LoaderConfigAccess() {
    }
}
