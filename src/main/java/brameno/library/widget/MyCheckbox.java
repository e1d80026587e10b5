package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.device2.AppUtil;
import app.log2.AppUtils;

public class MyCheckbox extends MaterialCheckBox {

	public MyCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		AppUtil.applyFontToView(this);
	}

	public MyCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);
		AppUtil.applyFontToView(this);
	}

	public MyCheckbox(Context context) {
		super(context);
		AppUtil.applyFontToView(this);
	}

	/**
	 * Sets HTML {@code text} to this checkbox's text.
	 *
	 * @param text The HTML text to be set.
	 */
	public void setTextHtml(String text) {
		setText(AppUtils.fromHtmlCompat(text));
	}
}
