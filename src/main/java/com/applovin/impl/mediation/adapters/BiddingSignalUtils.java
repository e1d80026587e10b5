/*
 * Static helpers that return signal strings from the inherited a(...) helper and save trimmed
 * copies of ad metadata and settings into preferences. Each signal getter passes the inherited
 * helper a setting read from the CoreSdk, a fixed decrypted string and the context; two getters
 * read setting c and two read setting d. The sanitize methods make a shallow copy of the input,
 * remove a fixed list of keys from the copy, and save it as a JSON string, so the caller's object
 * keeps all its keys.
 */
package com.applovin.impl.mediation.adapters;

import com.applovin.impl.sdk.cache.PreferenceKey;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.g_2;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class BiddingSignalUtils extends g_2
{
    public static String getSignalForAdapter(CoreSdk context)
    {
        return a( context.a( com.applovin.impl.sdk.c.a.c ), StringDecryptor.decrypt( "" ), context );
    }

    public static String getSignalForBanner(CoreSdk context)
    {
        return a( context.a( com.applovin.impl.sdk.c.a.d ), StringDecryptor.decrypt( "" ), context );
    }

    /**
     * Top-level keys removed from the metadata copy before it is stored.
     */
    private static final String[] adSpecificKeys = {
        StringDecryptor.decrypt( "" ),
        StringDecryptor.decrypt( "" ),
        StringDecryptor.decrypt( "" ),
        StringDecryptor.decrypt( "" ),
        StringDecryptor.decrypt( "" )
    };

    /**
     * Top-level keys removed from the settings copy before it is stored.
     */
    private static final String[] bidderSpecificKeys = {
        StringDecryptor.decrypt( "" ),
        StringDecryptor.decrypt( "" ),
        StringDecryptor.decrypt( "" )
    };

    public static String getSignalForPlacement(CoreSdk context)
    {
        // This uses the same setting as getSignalForAdapter and differs only in the decrypted
        // string it passes.
        return a( context.a( com.applovin.impl.sdk.c.a.c ), StringDecryptor.decrypt( "" ), context );
    }

    public static String getSignalForNetwork(CoreSdk context)
    {
        return a( context.a( com.applovin.impl.sdk.c.a.d ), StringDecryptor.decrypt( "" ), context );
    }

    public static void sanitizeMetadata(JSONObject metadata, CoreSdk context)
    {
        // Only stored when the marker key is present.
        if ( !JsonUtils.valueExists( metadata, StringDecryptor.decrypt( "" ) ) ) return;

        // Store a copy without the listed keys
        final JSONObject metadataCopy = JsonUtils.shallowCopy( metadata );
        // Because the copy is shallow, nested objects are still shared with the caller's metadata,
        // but removing top-level keys does not change the caller's object.
        JsonUtils.removeObjectsForKeys( metadataCopy, adSpecificKeys );

        // When the marker key is missing, nothing is written here, so any value stored earlier
        // under stringKeyW stays in place.
        context.a( PreferenceKey.stringKeyW, metadataCopy.toString() );
    }

    public static void sanitizeSettings(JSONObject settings, CoreSdk context)
    {
        // Empty settings give an early return that neither stores nor calls context.b, so a
        // previously stored value stays.
        if ( settings.length() == 0 ) return;

        if ( JsonUtils.valueExists( settings, StringDecryptor.decrypt( "" ) ) || JsonUtils.valueExists( settings, StringDecryptor.decrypt( "" ) ) )
        {
            // Store a copy without the listed keys
            final JSONObject settingsCopy = JsonUtils.shallowCopy( settings );
            JsonUtils.removeObjectsForKeys( settingsCopy, bidderSpecificKeys );

            context.a( PreferenceKey.stringKeyX, settingsCopy.toString() );
        }
        else
        {
            // When neither key is present, context.b is called with this preference key instead of
            // storing a copy.
            context.b( PreferenceKey.stringKeyX );
        }
    }
}
