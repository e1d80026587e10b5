// Stand-in for the Pangle image loader's handle of a submitted request.
package app;

public interface RequestHandle {
}
