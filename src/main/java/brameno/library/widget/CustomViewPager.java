/*
 * A ViewPager whose swiping can be switched off. When paging is disabled it neither intercepts nor
 * handles touches, and leaves them to other views.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager
{

	/**
	 * Set to true in the constructor, so swiping works until setPagingEnabled(false) is called.
	 */
	private boolean pagingEnabled;

	public CustomViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.pagingEnabled = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (this.pagingEnabled)
		{
			return super.onInterceptTouchEvent(event);
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			if (getParent() != null)
			{// keep parent views from intercepting the drag
				// Sent on every move, even while paging is off.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}

		if (this.pagingEnabled)
		{
			return super.onTouchEvent(event);
		}

		return false;
	}

	public void setPagingEnabled(boolean enabled)
	{
		this.pagingEnabled = enabled;
	}
}
