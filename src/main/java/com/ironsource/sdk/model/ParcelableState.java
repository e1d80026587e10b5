/*
 * Carries flags, strings and two string maps across process boundaries through an Android Parcel.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order. The
 * two maps travel as JSON text, which parseMap turns back into HashMaps. resetDefaults sets the
 * starting values both for new instances and after a failed read. The four string lists are not
 * written to the parcel, so an unparceled copy starts with all of them empty.
 */
package com.ironsource.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

@Deprecated
public final class ParcelableState implements Parcelable {

    public boolean enabled;
    public int status;
    public String name;
    public String url;
    public String label;
    public String code;
    public String message;
    private Map<String, String> extras;
    public boolean active;
    public boolean visible;
    public Map<String,String> properties;

    /**
     * These lists live only in memory: writeToParcel skips all four, and toString prints only
     * firstList and secondList.
     */
    private ArrayList<String> firstList;
    private ArrayList<String> secondList;
    private ArrayList<String> uniqueTags;
    private ArrayList<String> thirdList;

    public ParcelableState() {
        resetDefaults();
    }

    /**
     * Defaults are set first, so any field the read does not reach still has a defined value. On
     * any failure resetDefaults runs again. It does not touch name, url or label, so those keep
     * whatever was read before the failure.
     */
    private ParcelableState(Parcel in) {
        resetDefaults();

        try {
            enabled = in.readByte() != 0;
            status = in.readInt();
            name = in.readString();
            url = in.readString();
            label = in.readString();
            code = in.readString();
            message = in.readString();
            extras = parseMap(in.readString());
            active = in.readByte() != 0;
            visible = in.readByte() != 0;
            properties = parseMap(in.readString());
        } catch (Throwable e) {
            resetDefaults();
        }
    }

    /**
     * Builds a map from the top-level keys of a JSON object, reading each value through getString;
     * for example {"a":"1"} gives a -> 1. An error is printed, and the entries added before it are
     * returned. Text that is not valid JSON therefore yields an empty map instead of an exception.
     */
    private static Map<String, String> parseMap (String content) {
        Map<String, String> result = new HashMap<String, String>();

        try {
            JSONObject parsed = new JSONObject(content);
            Iterator<String> keys = parsed.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = parsed.getString(key);
                result.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Replaces all four lists and both maps with fresh empty instances, so anything held before is
     * dropped. The defaults are status -1, visible true and active false.
     */
    private void resetDefaults() {
        enabled = false;
        status = -1;
        firstList = new ArrayList<String>();
        secondList = new ArrayList<String>();
        uniqueTags = new ArrayList<String>();
        thirdList = new ArrayList<String>();
        visible = true;
        active = false;
        message = "";
        code = "";
        extras = new HashMap<String, String>();
        properties = new HashMap<String, String>();
    }

    /**
     * Adds the tag only when it is non-empty and not already present. The check is a linear
     * indexOf, so the list keeps insertion order with no repeats.
     */
    public final void addUniqueTag(String tag, boolean allowDuplicates) {
        if (!TextUtils.isEmpty(tag)
                && uniqueTags.indexOf(tag) == -1) {
            uniqueTags.add(tag);
        }
    }

    /**
     * Parcelable requires this field; Android calls createFromParcel to rebuild an instance, and
     * that call goes to the private constructor.
     */
    public static final Creator<ParcelableState> CREATOR = new Creator<ParcelableState>() {
        @Override
        public final ParcelableState createFromParcel(Parcel in) {
            return new ParcelableState(in);
        }

        @Override
        public final ParcelableState[] newArray(int size) {
            return new ParcelableState[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each value is wrapped in label strings from StringDecryptor. Any exception stops the
     * appending, and the text built up to that point is returned.
     */
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        try
        {
            result.append(StringDecryptor.decrypt(""));
            result.append(enabled);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(status);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(firstList);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(secondList);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(code);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(message);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(extras);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(visible);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(active);
            result.append(StringDecryptor.decrypt(""));

            result.append(StringDecryptor.decrypt(""));
            result.append(properties);
            result.append(StringDecryptor.decrypt(""));
        }
        catch (Throwable e) {
        }

        return result.toString();
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly; a new field has
     * to go in the same position in both. Booleans are written as one byte, 1 or 0, and maps as
     * new JSONObject(map).toString().
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeInt(status);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(label);
            dest.writeString(code);
            dest.writeString(message);
            dest.writeString(new JSONObject(extras).toString());
            dest.writeByte((byte) (active ? 1 : 0));
            dest.writeByte((byte) (visible ? 1 : 0));
            dest.writeString(new JSONObject(properties).toString());
        } catch (Throwable e) {
        }
    }
}
