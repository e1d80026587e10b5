/*
 * A plain TEXT list item whose title is the given message wrapped unstyled; ItemAdapter appends
 * one after the last section.
 */
package com.applovin.impl.mediation.debugger.ui.adapter;

import android.text.SpannedString;

import static app.strings.StringDecryptor.decrypt;

public class TextItem extends ListItem
{
    public TextItem(final String message)
    {
        super( ListItemType.TEXT );

        this.title = new SpannedString( message );
    }

    @Override
    public String toString()
    {
        return decrypt("") + this.title + decrypt("");
    }
}
