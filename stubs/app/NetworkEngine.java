// Stand-in for the Pangle image loader's network fetcher interface.
package app;

public interface NetworkEngine {
    ImageResponse execute(Request request);
}
