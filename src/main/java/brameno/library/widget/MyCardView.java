/*
 * CardView subclass that adds no behaviour: each constructor only passes its arguments to
 * CardView, so it can stand in for CardView in code or XML.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * Card base of the library's composite views (sort bar, search bar, information banner).
 */
public class MyCardView extends CardView {
    public MyCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation uses.
     */
    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
