/*
 * Builds its layout in code, a ScrollView around a vertical container, and fills it with category
 * titles and tile rows. onViewCreated runs the first buildUI, and later calls rebuild the list.
 */
package brameno.library.tiles.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tiles in categories: subclasses add them in onCreateDashCategories, buildUI shows them again.
 */
public class DashboardFragment extends Fragment {

    private LinearLayout container;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buildUI();
    }

    /** Adds the categories to show; the default adds none. */
    public void onCreateDashCategories(List<Category> categories) {
    }

    public void buildUI() {
        // Does nothing until onCreateView has made the container, or once the fragment has no
        // context.
        if (container == null || getContext() == null) {
            return;
        }
        // Clearing first and asking for a new list on each call means onCreateDashCategories must
        // add every category every time.
        container.removeAllViews();
        List<Category> categories = new ArrayList<>();
        onCreateDashCategories(categories);
        for (Category category : categories) {
            if (category.title != 0) {
                TextView title = new TextView(getContext());
                title.setText(category.title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 12dp in pixels, e.g. 24px at density 2.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                title.setPadding(padding, padding, padding, 0);
                container.addView(title);
            }
            for (QuickTile tile : category.tiles) {
                // A tile keeps its view across rebuilds. A default QuickTileView is created only
                // when none is set, so a custom view placed in tileView beforehand is kept.
                if (tile.tileView == null) {
                    tile.tileView = new QuickTileView(getContext(), tile);
                }
                tile.tileView.bind(tile);
                // A view can have only one parent, so a reused view is detached from its old
                // container before addView, which would otherwise throw.
                if (tile.tileView.getParent() != null) {
                    ((ViewGroup) tile.tileView.getParent()).removeView(tile.tileView);
                }
                container.addView(tile.tileView);
            }
        }
    }
}
