/*
 * A TOGGLE list row for one ToggleSetting key, titled with the key's name and always enabled. It
 * shows as selected only when the stored value exists and equals the enabled flag given at
 * construction.
 */
package com.applovin.impl.mediation.debugger.ui.items;

import android.content.Context;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.ui.adapter.ListItem;
import com.applovin.impl.sdk.ToggleSetting;

public class ToggleItem extends ListItem
{
    private final ToggleSetting.ToggleSettingKey setting;
    private final Context context;
    private final boolean enabled;

    public ToggleItem(ToggleSetting.ToggleSettingKey s, boolean enabled, Context context)
    {
        super( ListItem.ListItemType.TOGGLE );

        this.setting = s;
        this.context = context;
        this.title = new SpannedString( s.getName() );
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public SpannedString getDescription()
    {
        return new SpannedString( setting.getDescription( context ) );
    }

    @Override
    public boolean isSelected()
    {
        // Selected only if the stored value exists and equals the expected one
        Boolean value = setting.getValue( context );
        // A null stored value always means not selected. With enabled = false, a stored false
        // counts as selected and a stored true does not.
        if ( value != null )
        {
            return value == enabled;
        }
        return false;
    }
}
