// Stand-in for the Pangle image loader's per-step listener.
package app;

import app.image.ImageRequest;

public interface LoadListener {
    void onStart(String step, ImageRequest request);

    void onFinish(String step, ImageRequest request);
}
