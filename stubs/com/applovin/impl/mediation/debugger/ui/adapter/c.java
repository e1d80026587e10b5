// Stand-in for AppLovin's debugger row as the obfuscated debugger screens build it: a ListItem made by a
// builder, with its text and detail colours, icon and message.
package com.applovin.impl.mediation.debugger.ui.adapter;

import android.graphics.Color;
import android.text.SpannedString;

public class c extends ListItem {
    /** Row types: a section header, a plain row, a detail row. */
    public enum b {
        a(ListItemType.SECTION), b(ListItemType.SECTION_CENTERED), c(ListItemType.SIMPLE), d(ListItemType.DETAIL);

        final ListItemType type;

        b(ListItemType type) {
            this.type = type;
        }
    }

    protected String message;
    protected String alertTitle;
    protected int iconRes;
    protected int textColor = Color.BLACK;
    protected boolean clickable;

    public c(b type) {
        super(type.type);
    }

    public static a a(b type) {
        return new a(type);
    }

    @Override
    public boolean isEnabled() {
        return clickable;
    }

    @Override
    public String getMessage() {
        return m();
    }

    @Override
    public int getIconResource() {
        return f();
    }

    /** The row's icon. */
    public int f() {
        return iconRes;
    }

    /** The title's colour. */
    public int g() {
        return textColor;
    }

    /** The alert title shown when the row is tapped. */
    public String l() {
        return alertTitle;
    }

    /** The alert message shown when the row is tapped. */
    public String m() {
        return message;
    }

    /** Builds a row. */
    public static class a {
        private final c item;

        public a(b type) {
            item = new c(type);
        }

        public a a(String title) {
            item.title = new SpannedString(title);
            return this;
        }

        public a a(SpannedString title) {
            item.title = title;
            return this;
        }

        public a b(String subtitle) {
            item.subtitle = new SpannedString(subtitle);
            return this;
        }

        public a b(SpannedString subtitle) {
            item.subtitle = subtitle;
            return this;
        }

        public a a(boolean clickable) {
            item.clickable = clickable;
            return this;
        }

        /** The context the row's resources come from (the row holds nothing of it). */
        public a a(android.content.Context context) {
            return this;
        }

        public c a() {
            return item;
        }
    }
}
