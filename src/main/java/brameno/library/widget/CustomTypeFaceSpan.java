/*
 * A text span that draws with a given typeface and colour. It fakes bold or italic when the text's
 * previous typeface had a style that the new one lacks.
 */
package brameno.library.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.ColorInt;

public class CustomTypeFaceSpan extends TypefaceSpan
{

	public final Typeface typeface;
	public final int color;

	public CustomTypeFaceSpan(String family, Typeface typeface,
			@ColorInt int color)
	{
		super(family);
		this.typeface = typeface;
		this.color = color;
	}

	@Override
	public int getSpanTypeId() 
	{
		return super.getSpanTypeId();
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setColor(color);
		applyTypeface(ds, typeface);
	}

	/**
	 * Measuring sets only the typeface, since colour does not change text size.
	 */
	@Override
	public void updateMeasureState(TextPaint paint)
	{
		applyTypeface(paint, typeface);
	}

	public static void applyTypeface(Paint paint, Typeface tf)
	{
		int oldStyle;
		Typeface old = paint.getTypeface();
		if (old == null)
		{
			oldStyle = 0;
		}
		else
		{
			oldStyle = old.getStyle();
		}

		// Styles that the old typeface had but tf lacks are faked. An old BOLD_ITALIC with a
		// NORMAL tf gives fake 3, so both fake bold and a −0.25 skew are applied.
		int fake = oldStyle & ~tf.getStyle();
		if ((fake & Typeface.BOLD) != 0)
		{
			paint.setFakeBoldText(true);
		}

		if ((fake & Typeface.ITALIC) != 0)
		{
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(tf);
	}
}
