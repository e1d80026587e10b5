/*
 * Radio button that hands itself to AppUtil.applyFontToView from every constructor once the
 * superclass has applied its attributes, and can show HTML labels.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.log2.AppUtils;

import app.device2.AppUtil;

public class MyRadioButton extends AppCompatRadioButton {
    public MyRadioButton(Context context) {
        super(context);
        AppUtil.applyFontToView(this);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtil.applyFontToView(this);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtil.applyFontToView(this);
    }

    /**
     * Converts the markup with AppUtils.fromHtmlCompat before the ordinary setText, so the label
     * shows the styled result.
     */
    public void setTextHtml(String content) {
        setText(AppUtils.fromHtmlCompat(content));
    }
}
