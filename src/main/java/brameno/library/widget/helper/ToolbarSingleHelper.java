/*
 * App bar layout that inflates the single-toolbar layout into itself from every constructor. It
 * keeps the binding so the title can be set through the brameno_appBarTitle data-binding
 * attribute, or reached directly through getBinding.
 */
package brameno.library.widget.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import brameno.library.databinding.ToolbarSingleBinding;

public class ToolbarSingleHelper extends AppBarLayout {
    private ToolbarSingleBinding binding;

    public ToolbarSingleHelper(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public ToolbarSingleHelper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public ToolbarSingleHelper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = ToolbarSingleBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Static adapter that data binding calls for brameno_appBarTitle. The binding is created
     * during construction, so it is ready as soon as the view is inflated.
     */
    @BindingAdapter("brameno_appBarTitle")
    public static void setTitle(ToolbarSingleHelper view, String value) {
        view.binding.title.setText(value);
    }

    public ToolbarSingleBinding getBinding() {
        return binding;
    }
}
