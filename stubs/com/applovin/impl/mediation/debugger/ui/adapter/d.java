// Stand-in for AppLovin's debugger list adapter as the obfuscated screens subclass it: the sections and rows
// under their obfuscated names, joined to ItemAdapter which lays them out.
package com.applovin.impl.mediation.debugger.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class d extends ItemAdapter {
    /** Told when a row is tapped. */
    public interface a {
        void a(ListItemPosition position, c item);
    }

    public d(Context context) {
        super(context);
    }

    /** The number of rows in a section. */
    public abstract int a(int section);

    /** The number of sections. */
    public abstract int b();

    /** A section's header row. */
    public abstract c b(int section);

    /** A section's rows. */
    public abstract List<c> c(int section);

    @Override
    public int getChildCount(int section) {
        return a(section);
    }

    @Override
    public int getSectionCount() {
        return b();
    }

    @Override
    public ListItem getHeaderItem(int section) {
        return b(section);
    }

    @Override
    public List<ListItem> getChildItems(int section) {
        return new ArrayList<ListItem>(c(section));
    }

    public void a(final a listener) {
        setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(ListItemPosition position, ListItem item) {
                if (item instanceof c) listener.a(position, (c) item);
            }
        });
    }

    /** The list drawn into one bitmap (for sharing a screenshot). */
    public Bitmap a(ListView listView) {
        return captureList(listView);
    }

    /** Rebuilds the rows on the main thread. */
    public void i() {
        refreshOnUiThread();
    }
}
