// Stand-in for the Pangle image loader's entry interface.
package app;

public interface RequestFactory {
    IoUtils newRequest(String url);
}
