package app.ui.tabs.callbacks;

// Progress and playing state callback
public interface PlaybackListener {
    void onProgress(int percent, long downloadedBytes, long totalBytes);
    void onStatePlaying();
}
