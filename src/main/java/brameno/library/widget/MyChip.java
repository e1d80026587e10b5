package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

import app.device2.AppUtil;
import app.log2.AppUtils;

public class MyChip extends Chip {

    public MyChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtil.applyFontToView(this);
    }

    public MyChip(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtil.applyFontToView(this);
    }

    public MyChip(Context context) {
        super(context);
        AppUtil.applyFontToView(this);
    }

    /**
     * Sets HTML {@code text} to this chip's text.
     *
     * @param text The HTML text to be set.
     */
    public void setTextHtml(String text) {
        setText(AppUtils.fromHtmlCompat(text));
    }
}
