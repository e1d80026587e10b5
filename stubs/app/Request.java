// Stand-in for the Pangle image loader's network request type.
package app;

public interface Request {
}
