package app.ui.tabs.callbacks;

// Callback for selection events
public interface SelectionListener {
    void onSelected(int position);
}
