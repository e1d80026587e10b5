/*
 * Keeps one JSON index file in a directory, mapping cache ids such as file names to JSON entries.
 * Every change reads the whole file, edits the parsed object and rewrites the file. The
 * synchronized methods keep these read-modify-write cycles from overlapping within one store
 * instance. The index is created as an empty object on first access, so reads on a fresh directory
 * return {}.
 */
package com.ironsource.sdk.cache;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public final class JsonFileStore {

    private String directory;

    public JsonFileStore(String directory) {
        this.directory = directory;
    }

    /**
     * A return of 0 from saveFile is treated as a failed write, and any other value as success.
     */
    private boolean writeJson(JSONObject value) throws IOException {
        return IronSourceStorageUtils.saveFile(value.toString().getBytes(), getIndexFile().getPath()) == 0 ? false : true;
    }

    private CacheFile getIndexFile() throws IOException { //creates the file with an empty JSON object if it doesn't exist
        CacheFile index = new CacheFile(directory, StringDecryptor.decrypt(""));
        if (!index.exists()) {
            byte[] emptyJsonBytes = new JSONObject().toString().getBytes();
            IronSourceStorageUtils.saveFile(emptyJsonBytes, index.getPath());
        }
        return index;
    }

    public synchronized JSONObject readJson() throws IOException, JSONException { //throws if the stored content is not valid JSON
        String jsonString = IronSourceStorageUtils.readFile(getIndexFile());
        return new JSONObject(jsonString);
    }

    /**
     * A missing id counts as success and leaves the file untouched.
     */
    public synchronized boolean remove(String cacheId) throws IOException, JSONException {
        JSONObject current = readJson();
        if (!current.has(cacheId)) {
            return true;
        }

        current.remove(cacheId); //remove key
        return writeJson(current);
    }

    public synchronized boolean put(String cacheId, JSONObject value) throws IOException, JSONException {
        JSONObject current = readJson();
        current.put(cacheId, value); //insert/overwrite key
        return writeJson(current);
    }

    /**
     * This method is not synchronized: each remove locks on its own, so other writes can land
     * between removals. A failed removal does not stop the loop; it only makes the result false.
     */
    public boolean removeAll(ArrayList<CacheFile> fileList) throws IOException, JSONException {
        boolean status = true;

        for (final CacheFile file : fileList) {
            if (!remove(file.getName())) {
                status = false;
            }
        }
        return status;
    }

    /**
     * Shallow merge: with {"a":{"x":1,"y":2}} stored, merge("a", {"y":3,"z":4}) leaves
     * {"a":{"x":1,"y":3,"z":4}}. If the stored value is not a JSON object, optJSONObject gives
     * null and the whole entry is replaced.
     */
    public synchronized boolean merge(String cacheId, JSONObject entryJson) throws IOException, JSONException {
        JSONObject current = readJson();
        JSONObject dest = current.optJSONObject(cacheId);
        if (dest != null) { //override each key-value from the entryJson
            for (Iterator<String> iter = entryJson.keys(); iter.hasNext(); ) {
                String key = iter.next();
                Object val = entryJson.opt(key);
                dest.putOpt(key, val);
            }
        } else { //entry doesn't exist, just put the content
            current.putOpt(cacheId, entryJson);
        }
        return writeJson(current);
    }
}
