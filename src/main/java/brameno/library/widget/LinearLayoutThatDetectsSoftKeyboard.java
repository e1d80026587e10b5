package brameno.library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * <b>A custom RelativeLayout that can detect if the Soft Keyboard is open or closed. Calling
 * the public method setListener() will allow the implementing class to receive callbacks for these
 * two events. </b>
 */
public class LinearLayoutThatDetectsSoftKeyboard extends RelativeLayout 
{

	public interface KeyboardListener
	{
		public void onKeyboardVisibilityChanged(boolean keyboardVisible);
	}

	public KeyboardListener listener;

	public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = MeasureSpec.getSize(heightMeasureSpec);
		Activity activity = (Activity) getContext();
		Rect rect = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight()
				- rect.top;
		int keyboardHeight = statusBarHeight - height;
		if (listener != null)
		{
			listener.onKeyboardVisibilityChanged(keyboardHeight > 128);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setListener(KeyboardListener listener)
	{
		this.listener = listener;
	}

}
