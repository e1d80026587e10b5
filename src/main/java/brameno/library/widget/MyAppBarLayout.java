/*
 * An app bar whose elevation is toggled between the space_04dp dimension and zero. The change runs
 * on a later pass through the view's message queue.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.hd.movies.vidman.movcy.R;

public class MyAppBarLayout extends AppBarLayout
{

	public MyAppBarLayout(Context context)
	{
		super(context);
	}

	public MyAppBarLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Enables or disables the elevation of the app bar.
	 */
	public void enableElevation(final boolean elevated)
	{
		// Posting runs the change after work already queued for this view.
		post(() -> applyElevation(elevated));
	}

	public void applyElevation(boolean enabled)
	{
		ViewCompat.setElevation(this, enabled ? getResources().getDimension(R.dimen.space_04dp) : 0);
	}
}
