/*
 * A File subclass that describes a cached file as a JSON object or as one formatted string,
 * reading its name, path, timestamp and size from the file system each time it is called.
 */
package com.ironsource.sdk.cache;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public final class CacheFile extends File {

    public CacheFile(String path) {
        super(path);
    }

    public CacheFile(String dirPath, String fileName) {
        super(dirPath, fileName);
    }

    /**
     * Size is added only for regular files, so directories and missing paths get no size key;
     * lastModified gives 0 for a path that does not exist.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecryptor.decrypt(""), getName());
        jsonObject.put(StringDecryptor.decrypt(""), getPath());
        jsonObject.put(StringDecryptor.decrypt(""), lastModified());
        if (isFile())
            jsonObject.put(StringDecryptor.decrypt(""), length());
        return jsonObject;
    }

    @Override
    public String toString() {

        // Unlike toJson, this always appends length, even for directories or missing paths.
        return new StringBuilder(StringDecryptor.decrypt("")).append(getName())
                .append(StringDecryptor.decrypt(""))
                .append(getPath())
                .append(StringDecryptor.decrypt(""))
                .append(isFile())
                .append(StringDecryptor.decrypt(""))
                .append(isDirectory())
                .append(StringDecryptor.decrypt(""))
                .append(lastModified())
                .append(StringDecryptor.decrypt(""))
                .append(length())
                .append(StringDecryptor.decrypt(""))
                .toString();
    }

}
