// Stand-in for the Pangle SDK's click listener of a rendered template.
package app.callbacks.render;

import android.view.View;

import e.g.a.a.callbacks.Hook;

public interface ViewClickListener {
    void onViewClick(View view, int clickType, Hook hook);
}
