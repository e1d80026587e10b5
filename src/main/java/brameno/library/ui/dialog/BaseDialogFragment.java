/*
 * Template dialog: onCreate sets a title-less style and whether the dialog can be cancelled,
 * onCreateView delegates to createView, and onViewCreated passes that view to bindView, in that
 * order.
 */
package brameno.library.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the small dialogs (one and two buttons): the subclass gives its theme, whether it may be
 * cancelled, its view (createView) and fills it from the arguments (bindView).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract boolean shouldCancel();

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void bindView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built. getTheme is read here, so a subclass
        // override of it decides the theme.
        setStyle(STYLE_NO_TITLE, getTheme());
        // shouldCancel is called once here, before any view exists, so it can rely on the
        // arguments but not on views.
        setCancelable(shouldCancel());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
    }
}
