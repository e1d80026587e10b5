// Stand-in for the Pangle image loader's network response type.
package app;

public interface ImageResponse {
}
