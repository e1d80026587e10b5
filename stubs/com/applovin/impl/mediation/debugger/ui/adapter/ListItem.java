// Stand-in for AppLovin's mediation-debugger list row: its type (which layout it uses), title, subtitle,
// icons and whether it can be tapped.
package com.applovin.impl.mediation.debugger.ui.adapter;

import android.text.SpannedString;

public abstract class ListItem {
    public enum ListItemType {
        SECTION, SECTION_CENTERED, SIMPLE, DETAIL, TEXT, TOGGLE, NETWORK, COUNT;

        /** Section headers use the framework's one-line row; the other rows the debugger's row (icon, title,
         * detail line, disclosure icon). */
        public int layout() {
            return this == SECTION || this == SECTION_CENTERED
                    ? android.R.layout.simple_list_item_1 : com.applovin.sdk.R.layout.mediation_debugger_list_item;
        }
    }

    protected final ListItemType type;
    protected SpannedString title;
    protected SpannedString subtitle;

    public ListItem(ListItemType type) {
        this.type = type;
    }

    public static int getViewTypeCount() {
        return ListItemType.COUNT.ordinal();
    }

    public int getViewType() {
        return type.ordinal();
    }

    public int getLayoutResource() {
        return type.layout();
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isSelected() {
        return false;
    }

    public SpannedString getTitle() {
        return title;
    }

    public SpannedString getSubtitle() {
        return subtitle;
    }

    public SpannedString getDescription() {
        return subtitle;
    }

    public String getMessage() {
        return null;
    }

    public int getIconResource() {
        return 0;
    }

    public int getDisclosureIconResource() {
        return 0;
    }

    public int getDisclosureButtonColor() {
        return 0;
    }
}
