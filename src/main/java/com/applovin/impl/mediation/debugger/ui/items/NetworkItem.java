/*
 * Builds a NETWORK list row that describes an AdUnit's integration state. The title is the unit's
 * title in bold at size 18, black when enabled and gray otherwise. An enabled row also gets a
 * subtitle with a class-name line, a version line and, for INVALID_INTEGRATION, a red warning
 * line. Title and subtitle are computed once in the constructor, so later changes to the unit's
 * state need a new item.
 */
package com.applovin.impl.mediation.debugger.ui.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;

import com.applovin.impl.mediation.debugger.model.adunit.AdUnit;
import com.applovin.impl.mediation.debugger.ui.adapter.ListItem;
import com.applovin.impl.sdk.utils.HostState;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.R;

import static app.strings.StringDecryptor.decrypt;

public class NetworkItem
    extends ListItem
{
    private final AdUnit network;
    private final Context context;

    public NetworkItem(AdUnit network, Context context)
    {
        super( ListItem.ListItemType.NETWORK );

        this.network = network;
        this.context = context;

        // These builders read network through isEnabled, so they must run after the fields are
        // assigned.
        title = buildTitle();
        subtitle = buildSubtitle();
    }

    @Override
    public boolean isEnabled()
    {
        // Every state except NOT_ENABLED counts as enabled, including INVALID_INTEGRATION, which
        // still gets a subtitle.
        return network.getNetworkState() != AdUnit.NetworkState.NOT_ENABLED;
    }

    public AdUnit getNetwork()
    {
        return network;
    }

    private SpannedString buildTitle()
    {
        final int color = isEnabled() ? Color.BLACK : Color.GRAY;
        return StringUtils.createSpannedString( network.getTitle(), color, 18, Typeface.BOLD );
    }

    private SpannedString buildSubtitle()
    {
        // Disabled networks have no subtitle
        if ( !isEnabled() ) return null;

        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append( buildNameLine() );
        builder.append( new SpannableString( "\n" ) );
        builder.append( buildStatusLine() );

        // Only INVALID_INTEGRATION adds the third, red line; enabled networks in other states stop
        // after the status line.
        if ( network.getNetworkState() == AdUnit.NetworkState.INVALID_INTEGRATION )
        {
            builder.append( new SpannableString( "\n" ) );
            builder.append( StringUtils.createListItemDetailSpannedString( decrypt( "" ), Color.RED ) );
        }

        return new SpannedString( builder );
    }

    /**
     * Has three cases: a missing class gives red text; a found class with a name gives a gray
     * label followed by the black class name; a found class with no name gives black text whose
     * string depends on isVersionFound.
     */
    private SpannedString buildNameLine()
    {
        if ( network.isClassFound() )
        {
            if ( !TextUtils.isEmpty( network.getClassName() ) )
            {
                final SpannableStringBuilder nameAndClassStringBuilder = new SpannableStringBuilder( StringUtils.createListItemDetailSubSpannedString( decrypt( "" ), Color.GRAY ) );
                nameAndClassStringBuilder.append( StringUtils.createListItemDetailSpannedString( network.getClassName(), Color.BLACK ) );

                return new SpannedString( nameAndClassStringBuilder );
            }
            else
            {
                return StringUtils.createListItemDetailSpannedString( decrypt( network.isVersionFound() ? "" : "" ), Color.BLACK );
            }
        }
        else
        {
            return StringUtils.createListItemDetailSpannedString( decrypt( "" ), Color.RED );
        }
    }

    /**
     * A found, non-empty version gives a gray label with the black version. A found but empty
     * version gives black text, and a version that was not found gives red text.
     */
    private SpannedString buildStatusLine()
    {
        final String statusLine;
        final int statusLineColor;

        // Check for error
        if ( network.isVersionFound() )
        {
            if ( !TextUtils.isEmpty( network.getVersion() ) )
            {
                final SpannableStringBuilder statusStringBuilder = new SpannableStringBuilder( StringUtils.createListItemDetailSubSpannedString( decrypt( "" ), Color.GRAY ) );
                statusStringBuilder.append( StringUtils.createListItemDetailSpannedString( network.getVersion(), Color.BLACK ) );

                // Show SDK version if found
                if ( network.isSdkVersionFound() )
                {
                    // The SDK version is appended in orange (rgb 255,127,0) after the adapter
                    // version, and only when isSdkVersionFound is true.
                    statusStringBuilder.append( StringUtils.createListItemDetailSubSpannedString( decrypt( "" ), Color.rgb( 255, 127, 0 ) ) );
                    statusStringBuilder.append( StringUtils.createListItemDetailSpannedString( network.getSdkVersion(), Color.BLACK ) );
                }

                return new SpannedString( statusStringBuilder );
            }
            else
            {
                statusLine = decrypt( "" );
                statusLineColor = Color.BLACK;
            }
        }
        else
        {
            statusLine = decrypt( "" );
            statusLineColor = Color.RED;
        }

        return StringUtils.createListItemDetailSpannedString( statusLine, statusLineColor );
    }

    @Override
    public int getIconResource()
    {
        // Any id that is not positive, for example 0 or -1, selects the placeholder drawable
        // instead.
        final int iconId = network.getIconId();

        // If the icon id is not positive, use the default icon
        if ( iconId <= 0 )
        {
            return R.drawable.applovin_ic_mediation_placeholder;
        }
        else
        {
            return iconId;
        }
    }

    @Override
    public int getDisclosureIconResource()
    {
        // Disabled rows get the base class's icon resource instead of the disclosure arrow.
        return isEnabled() ? R.drawable.applovin_ic_disclosure_arrow : super.getIconResource();
    }

    @Override
    public int getDisclosureButtonColor()
    {
        // The color is resolved from resources through the stored context on each call.
        return HostState.getColor( R.color.applovin_sdk_disclosureButtonColor, context );
    }

    @Override
    public String toString()
    {
        return decrypt( "" )
                + title
                + decrypt( "" )
                + subtitle
                + decrypt( "" )
                + network
                + decrypt( "" );
    }
}
