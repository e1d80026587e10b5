package app.ui.tabs.callbacks;

import android.view.View;

// Interface for item click events
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
