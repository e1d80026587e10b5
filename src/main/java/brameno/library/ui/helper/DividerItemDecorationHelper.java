/*
 * A vertical list divider that draws the app's recycler_divider drawable between rows instead of
 * the default divider.
 */
package brameno.library.ui.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.hd.movies.vidman.movcy.R;

public class DividerItemDecorationHelper extends DividerItemDecoration {
    public DividerItemDecorationHelper(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divider));
    }

}
