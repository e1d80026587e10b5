/*
 * Input layout that sets a bundled font as its typeface from each constructor, but only while the
 * app font setting is KH.
 */
package brameno.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.hd.movies.vidman.movcy.R;

import brameno.library.base.BaseFontType;
import brameno.library.base.MyApplication;

public class MyTextInputLayout extends TextInputLayout {
    public MyTextInputLayout(Context context) {
        super(context);
        applyFont();
    }

    public MyTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MyTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * Final so no subclass override runs from the constructors. The font comes through
     * MyApplication.mContext, not this view's context; a missing resource is caught and the
     * typeface stays as it was.
     */
    public final void applyFont() {
        if (MyApplication.FontType != null && MyApplication.FontType == BaseFontType.KH) {
            try {
                Typeface mCustomFont = ResourcesCompat.getFont(MyApplication.mContext, R.font.kantumruy_regular);
                setTypeface(mCustomFont);
            } catch (Resources.NotFoundException ignored) {
            }
        }
    }
}
