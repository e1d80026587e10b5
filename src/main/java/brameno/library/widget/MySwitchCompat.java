/*
 * SwitchMaterial subclass that hands itself to AppUtil.applyFontToView from every constructor,
 * after the superclass has applied its attributes, and accepts HTML labels.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.log2.AppUtils;

import app.device2.AppUtil;

public class MySwitchCompat extends SwitchMaterial {
    public MySwitchCompat(Context context) {
        super(context);
        AppUtil.applyFontToView(this);
    }

    public MySwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtil.applyFontToView(this);
    }

    public MySwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtil.applyFontToView(this);
    }

    /**
     * Converts the markup with AppUtils.fromHtmlCompat before the ordinary setText, so the switch
     * label shows the styled result.
     */
    public void setTextHtml(String content) {
        setText(AppUtils.fromHtmlCompat(content));
    }
}
