package app.cache.model;

import android.text.TextUtils;

import ad.express.text.ConfigHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class CacheResponse {
    public String uid;
    public String groupKey;
    public String cacheName;
    public List<Item> entries;
    public String sourceUrl;

    public static CacheResponse parse(JSONObject response) {
        CacheResponse rs = new CacheResponse();
        rs.uid = response.optString(StringDecryptor.decrypt(""));
        rs.groupKey = response.optString(StringDecryptor.decrypt(""));
        rs.cacheName = response.optString(StringDecryptor.decrypt(""));
        rs.sourceUrl = response.optString(StringDecryptor.decrypt(""));
        ConfigHolder.lastSourceUrl = rs.sourceUrl;

        JSONArray items = response.optJSONArray(StringDecryptor.decrypt(""));

        List<CacheResponse.Item> itemList = new ArrayList<>();

        if (null != items && items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject object = items.optJSONObject(i);
                CacheResponse.Item item = new CacheResponse.Item();
                item.key = object.optString(StringDecryptor.decrypt(""));
                item.text = object.optString(StringDecryptor.decrypt(""));
                item.type = object.optInt(StringDecryptor.decrypt(""));
                itemList.add(item);
            }
        }

        rs.entries = itemList;
        return rs.isValid() ? rs : null;
    }

    public List<Item> getEntries() {
        if (null == entries) {
            entries = new ArrayList<>();
        }
        return entries;
    }

    public boolean isValid() {
        return !(TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(uid));
    }


    public static class Item {
        public String key;
        public String text;
        public int type;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Item) {
                return key != null && key.equals(((Item) obj).key);
            }
            return super.equals(obj);
        }
    }
}
