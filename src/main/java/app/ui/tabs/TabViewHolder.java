/*
 * Links a tab's root view to its TabInfo. The constructor finds the text and icon views, and
 * setSelected switches both between the selected and unselected look.
 */
package app.ui.tabs;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;

/**
 * Tab view holder with icon and text.
 */
public class TabViewHolder {

    public TabInfo tabInfo;
    public TextView tabText;
    public ImageView tabIcon;

    public TabViewHolder(View rootView, TabInfo info) {
        this.tabInfo = info;
        // The root view's layout must contain tabtext and tabicon; otherwise these fields are null
        // and setSelected throws.
        tabText = (TextView) rootView.findViewById(R.id.tabtext);
        tabIcon = (ImageView) rootView.findViewById(R.id.tabicon);
    }

    /**
     * Selected shows white text with selectedIconRes; unselected shows gray text with
     * unselectedIconRes.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            tabText.setTextColor(Color.WHITE);
            tabIcon.setImageResource(tabInfo.selectedIconRes);
        } else {
            tabText.setTextColor(Color.GRAY);
            tabIcon.setImageResource(tabInfo.unselectedIconRes);
        }
    }
}
