/*
 * An auto-complete text field styled at construction. Every constructor passes the view to
 * AppUtil.applyFontToView once super has set it up, so fields made from XML and from code are
 * treated alike.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.device2.AppUtil;

public class MyAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtil.applyFontToView(this);
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtil.applyFontToView(this);
    }

    public MyAutoCompleteTextView(Context context) {
        super(context);
        AppUtil.applyFontToView(this);
    }
}
