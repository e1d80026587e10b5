/*
 * Keeps a sorted static table that maps adapter class names to display names, and uses reflection
 * to create adapters, to ask a runtime-resolved class for a banner size, and to build a JSON list
 * of adapters. getAdapterInfoList is the main path. On its first call it runs loadAdapter for each
 * class name in sorted order and caches the resulting array in a static field. On later calls it
 * returns that cache, first passing it through updateAdapterVersions when a setting read from the
 * CoreSdk is on. The other methods map ad formats and test ad objects by their runtime type.
 */
package com.applovin.impl.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.applovin.impl.sdk.a.g_2;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import app.strings.StringDecryptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides useful tools to interact with adapters.
 */
public class AdapterRegistry
{
    /**
     * A TreeMap is used so its keys iterate in sorted class-name order, which fixes the order of
     * entries in the adapter info list.
     */
    private static final TreeMap<String, String> adapterDisplayNames = new TreeMap<>();
    /**
     * A snapshot of the map's keys taken once in the static initializer; it does not follow later
     * changes to the map.
     */
    private static final List<String> adapterClassNames;

    /**
     * Stays null until the first getAdapterInfoList call; nothing in this class sets it back to
     * null, so the list is built only once.
     */
    private static JSONArray cachedAdapterInfo;

    /**
     * The nested calls are evaluated innermost first, and the outer put stores the last call's
     * result as a key with its decrypted value.
     */
    static
    {
        // Adapter class names and the names reported for them.
        adapterDisplayNames.put( app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                app.log.LogFormatter.putSorted( "", adapterDisplayNames,
                StringDecryptor.decrypt( "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ),
                "" ), StringDecryptor.decrypt( "" ) );

        // This copy must come after the map is filled, because only keys present at this point are
        // ever loaded by getAdapterInfoList.
        adapterClassNames = new ArrayList<>( adapterDisplayNames.keySet() );
    }

    /**
     * Converts a MAX ad format into an internal one understood by AppLovin SDK.
     */
    public static TaskManager.a toInternalAdFormat(MaxAdFormat adFormat)
    {
        // Formats are compared by identity, so any format other than these three, and a null
        // argument, reaches the final else branch.
        if ( adFormat == MaxAdFormat.INTERSTITIAL )
        {
            return TaskManager.a.o;
        }
        else if ( adFormat == MaxAdFormat.REWARDED )
        {
            return TaskManager.a.p;
        }
        else if ( adFormat == MaxAdFormat.REWARDED_INTERSTITIAL )
        {
            return TaskManager.a.q;
        }
        else
        {
            return TaskManager.a.n;
        }
    }

    /**
     * Loads adapter via reflection from the given {@code className}.
     */
    public static MaxAdapter loadAdapter(final String className, final CoreSdk context)
    {
        // A null or empty name is logged as an error and gives null, and reflection is never
        // attempted.
        if ( TextUtils.isEmpty( className ) )
        {
            context.z().e( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) );
            return null;
        }

        MaxAdapter adapter = null;
        try
        {
            final Class<MaxAdapter> baseAdapterClass = MaxAdapter.class;
            // The cast is unchecked and proves nothing; the isAssignableFrom test below is the
            // real type check.
            final Class<? extends MaxAdapter> adapterClass = (Class<MaxAdapter>) Class.forName( className );
            if ( baseAdapterClass.isAssignableFrom( adapterClass ) )
            {
                // getConstructor finds only a public constructor taking AppLovinSdk; if there is
                // none, the NoSuchMethodException is logged by the Throwable handler below.
                final Constructor adapterConstructor = adapterClass.getConstructor( AppLovinSdk.class );
                adapter = (MaxAdapter) adapterConstructor.newInstance( context.W() );
            }
            else
            {
                // A class that exists but does not implement MaxAdapter is logged and leaves the
                // result null.
                context.z().e( StringDecryptor.decrypt( "" ), className + StringDecryptor.decrypt( "" ) + MaxAdapter.class.getName() + StringDecryptor.decrypt( "" ) );
            }
        }
        catch ( ClassNotFoundException cnfe )
        {
            // Don't log if the adapter can't be found
        }
        catch ( Throwable th )
        {
            // Every other failure, including exceptions thrown by the adapter's constructor and
            // linkage errors, is logged with its cause, and the result stays null.
            context.z().b( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) + className, th );
        }

        // Null is returned on every failure path, so callers must check it before use.
        return adapter;
    }

    /**
     * Looks up a banner size for the given width through reflection.
     * A negative width stands for the screen width.
     */
    public static AppLovinSdkUtils.Size getSizeForWidth(int widthDp, MaxAdFormat adFormat, Activity activity)
    {
        try
        {
            // A negative width is replaced by the screen width in dp; for example, 1080 pixels at
            // density 2.625 becomes about 411 dp. A width of zero or more is used unchanged.
            if ( widthDp < 0 )
            {
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics( outMetrics );

                widthDp = AppLovinSdkUtils.pxToDp( activity, outMetrics.widthPixels );
            }

            // The size class and its three methods are found by name at runtime. If the class is
            // missing, the exception lands in the catch and the format's own size is returned.
            Class<?> adSizeClass = Class.forName( StringDecryptor.decrypt( "" ) );
            Method sizeForWidthMethod = adSizeClass.getMethod( StringDecryptor.decrypt( "" ), Context.class, int.class );
            Method widthMethod = adSizeClass.getMethod( StringDecryptor.decrypt( "" ) );
            Method heightMethod = adSizeClass.getMethod( StringDecryptor.decrypt( "" ) );

            // The receiver is null, so the looked-up sizing method must be static; it receives the
            // activity as its Context and the width in dp.
            Object adSize = sizeForWidthMethod.invoke( null, activity, widthDp );
            // The casts unbox the results, so both accessors must return int values; anything else
            // throws ClassCastException, which the catch handles.
            int width = (int) widthMethod.invoke( adSize );
            int height = (int) heightMethod.invoke( adSize );

            return new AppLovinSdkUtils.Size( width, height );
        }
        catch ( Throwable th )
        {
            // Any failure reaches this point, including a null activity when the width is
            // negative, and the method then falls back to the format's size.
            SdkLogger.c( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), th );
        }

        // Fall back to the format's own size.
        return adFormat.getSize();
    }

    /**
     * Get information about all the MAX adapters in {@link JSONObject} format.
     */
    public static JSONArray getAdapterInfoList(CoreSdk context)
    {
        // When context.a returns false for this setting, an existing cache is returned as it is,
        // without any reloading.
        if ( !context.a( com.applovin.impl.sdk.c.a.N ) && cachedAdapterInfo != null ) return cachedAdapterInfo;
        // The cache is only reached here when that setting is on, so entries without a version are
        // refreshed before the array is returned.
        if ( cachedAdapterInfo != null )
        {
            updateAdapterVersions( context );

            return cachedAdapterInfo;
        }

        // The new array is stored in the static field before the loop, so it becomes the cache
        // that every later call returns.
        cachedAdapterInfo = new JSONArray();
        for ( final String adapterClassName : adapterClassNames )
        {
            // Classes that fail to load are skipped, so the array can hold fewer entries than the
            // map has keys.
            final MaxAdapter adapter = loadAdapter( adapterClassName, context );
            if ( adapter != null )
            {
                final JSONObject adapterInfoJson = new JSONObject();
                try
                {
                    String adapterName = adapterDisplayNames.get( adapterClassName );
                    adapterInfoJson.put( StringDecryptor.decrypt( "" ), adapterName );
                    adapterInfoJson.put( StringDecryptor.decrypt( "" ), adapterClassName );
                    adapterInfoJson.put( StringDecryptor.decrypt( "" ), adapter.getSdkVersion() );
                    adapterInfoJson.put( StringDecryptor.decrypt( "" ), adapter.getAdapterVersion() );
                }
                catch ( Throwable ignored ) {}

                // If one of the puts above fails partway, the partly filled object is still
                // appended.
                cachedAdapterInfo.put( adapterInfoJson );
            }
        }

        // The cached array itself is returned rather than a copy, so changes made by a caller
        // affect every later result.
        return cachedAdapterInfo;
    }

    /**
     * Check if an object is an ad whose {@code M()} value is a valid string.
     */
    public static boolean isValidAdObject(Object adObject)
    {
        // A null argument or any other type gives false.
        if ( !( adObject instanceof g_2 ) ) return false;

        return StringUtils.isValidString( ( (g_2) adObject ).M() );
    }

    /**
     * Scans the cached entries and, for each entry whose version field is not a valid string,
     * loads the adapter again and writes its SDK version into the entry.
     */
    private static void updateAdapterVersions(CoreSdk context)
    {
        for ( int i = 0; i < cachedAdapterInfo.length(); i++ )
        {
            final JSONObject adapterInfoJson = JsonUtils.getJSONObject( cachedAdapterInfo, i, null );
            final String adapterClassName = JsonUtils.getString( adapterInfoJson, StringDecryptor.decrypt( "" ), "" );
            final String adapterVersion = JsonUtils.getString( adapterInfoJson, StringDecryptor.decrypt( "" ), "" );
            // Only entries with a missing or invalid version cause an adapter to be loaded again.
            if ( !StringUtils.isValidString( adapterVersion ) )
            {
                // If the stored class name is empty, loadAdapter logs an error and returns null,
                // and the entry is left unchanged.
                final MaxAdapter adapter = loadAdapter( adapterClassName, context );
                if ( adapter != null )
                {
                    JsonUtils.putString( adapterInfoJson, StringDecryptor.decrypt( "" ), adapter.getSdkVersion() );
                }
            }
        }
    }

    public static boolean isMaxAdObject(final Object adObject)
    {
        if ( !( adObject instanceof com.applovin.impl.mediation.a.a ) ) return false;

        // A null result from L() gives false, because it is the argument to equals rather than its
        // receiver.
        return StringDecryptor.decrypt( "" ).equals( ( (com.applovin.impl.mediation.a.a) adObject ).L() );
    }
}
