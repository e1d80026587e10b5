/*
 * Popup menu that shows item icons and, when the app font setting is KH, restyles each top-level
 * title with a bundled font and colour. Each constructor builds a MenuPopupHelper over the same
 * MenuBuilder that getMenu() returns, so whatever inflate puts in the menu is what the helper
 * displays. show, dismiss and the dismiss listener are all routed to that helper rather than to
 * the superclass popup, so opening and closing act on one popup. Styling happens inside inflate,
 * so the font appears only on items that inflate added.
 */
package brameno.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.hd.movies.vidman.movcy.R;

import brameno.library.base.BaseFontType;
import brameno.library.base.MyApplication;

/**
 * For Show icons in PopupMenu
 */
public class MyPopupMenu extends PopupMenu {
    /**
     * Kept for the items' font and colour; the constructors hand the anchor straight to the helper.
     */
    private Context context;
    /**
     * Popup that actually displays getMenu(); it is assigned only in the constructors, so show and
     * dismiss act on the same popup for the life of this menu.
     */
    private MenuPopupHelper helper;

    @SuppressLint("RestrictedApi")
    @SuppressWarnings("unused")
    public MyPopupMenu(@NonNull Context context, @NonNull View anchor) {
        super(context, anchor);
        this.context = context;
        // The cast relies on getMenu() returning a MenuBuilder; because the helper shares it,
        // later inflate calls fill the menu this helper shows.
        helper = new MenuPopupHelper(context, (MenuBuilder) getMenu(), anchor);
    }

    @SuppressLint("RestrictedApi")
    @SuppressWarnings("unused")
    public MyPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        super(context, anchor, gravity);
        this.context = context;
        helper = new MenuPopupHelper(context, (MenuBuilder) getMenu(), anchor);
        helper.setGravity(gravity);
    }

    @SuppressLint("RestrictedApi")
    @SuppressWarnings("unused")
    public MyPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity,
                       @AttrRes int popupStyleAttr, @StyleRes int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
        this.context = context;
        // false means the helper is not limited to overflow items; the style attribute and
        // resource are passed on exactly as given to the superclass.
        helper = new MenuPopupHelper(context, (MenuBuilder) getMenu(), anchor, false, popupStyleAttr, popupStyleRes);
        helper.setGravity(gravity);
    }

    /**
     * Wraps the whole title in one CustomTypeFaceSpan carrying the font and the yellowLight
     * colour; SPAN_INCLUSIVE_INCLUSIVE lets text later inserted at either end take the same span.
     * If the font or colour resource is missing, the exception is swallowed and the title keeps
     * its plain form.
     */
    private void applyFontToItem(MenuItem item) {
        try {
            Typeface mCustomFont = ResourcesCompat.getFont(context, R.font.kantumruy_regular);
            SpannableString mNewTitle = new SpannableString(item.getTitle());
            mNewTitle.setSpan(new CustomTypeFaceSpan("", mCustomFont, ContextCompat.getColor(context, R.color.yellowLight)),
                    0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(mNewTitle);
        } catch (Resources.NotFoundException ignored) {
        }
    }

    /**
     * Walks only the direct items of getMenu(); entries inside submenus are not restyled.
     */
    private void applyFontToMenu() {
        Menu mMenu = getMenu();
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem mMenuItem = mMenu.getItem(i);
            applyFontToItem(mMenuItem);
        }
    }

    @Override
    public void inflate(@MenuRes int menuRes) {
        super.inflate(menuRes);
        // Items added to the menu by other means after this call keep the default font.
        if (MyApplication.FontType != null) {
            if (MyApplication.FontType == BaseFontType.KH) {
                applyFontToMenu();
            }
        }
    }

    /**
     * Shows through a restricted MenuPopupHelper so item icons are forced visible. The cast needs
     * getMenu() to return a MenuBuilder, and every call reuses the helper built by the constructor.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void show() {
        helper.setForceShowIcon(true);
        helper.show();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void dismiss() {
        helper.dismiss();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The helper's listener takes no arguments, so the lambda adapts it and passes this menu;
        // null clears both registrations.
        helper.setOnDismissListener(listener == null ? null : () -> listener.onDismiss(this));
    }
}
