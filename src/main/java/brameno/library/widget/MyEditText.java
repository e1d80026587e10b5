/*
 * Text field that hands itself to AppUtil.applyFontToView from every constructor, after the
 * superclass has read its attributes, and accepts HTML through setTextHtml.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.log2.AppUtils;

import app.device2.AppUtil;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
        AppUtil.applyFontToView(this);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtil.applyFontToView(this);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtil.applyFontToView(this);
    }

    /**
     * The markup is turned into styled text by AppUtils.fromHtmlCompat, then passed to the
     * ordinary setText.
     */
    public void setTextHtml(String content) {
        setText(AppUtils.fromHtmlCompat(content));
    }
}
