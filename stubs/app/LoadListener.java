// Stand-in for the Pangle image loader's per-step listener.
package app;

import app.image.ImageRequest2;

public interface LoadListener {
    void onStart(String step, ImageRequest2 request);

    void onFinish(String step, ImageRequest2 request);
}
