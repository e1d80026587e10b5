/*
 * Exposes all three standard View constructors, so it works both when built from code and under
 * XML inflation.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.device2.AppUtil;

/**
 * Each constructor runs AppUtil.applyFontToView after super, like the other font-aware widgets.
 */
public class MyButton extends AppCompatButton {
    public MyButton(Context context) {
        super(context);
        AppUtil.applyFontToView(this);
    }

    /**
     * The constructor layout inflation calls with the XML attributes.
     */
    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtil.applyFontToView(this);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtil.applyFontToView(this);
    }
}
