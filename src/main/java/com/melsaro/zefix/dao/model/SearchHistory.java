/*
 * Keeps recent search strings, newest first, as JSON in app storage under a key from
 * StringDecryptor.decrypt. getCache loads them through the application's Gson and its app-wide
 * context. When nothing is stored, or the stored list is empty, it seeds nine preset entries.
 * addSearch loads, updates and saves in one call. Lombok @Data generates the accessors for search
 * along with equals and hashCode.
 */
package com.melsaro.zefix.dao.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;
import app.device2.AppUtil;

import java.util.Arrays;
import java.util.LinkedList;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;

import lombok.Data;

@Data
public class SearchHistory extends BaseGson {

    @SerializedName("search")
    private LinkedList<String> search = new LinkedList<>();

    public SearchHistory() {
    }

    /**
     * Trims before removing duplicates. With ten stored, the oldest is dropped, any earlier copy
     * of the search is removed, and the search goes to the head. Example: [a through j] plus "c"
     * drops j, removes c and gives [c, a, b, d through i], nine entries. A new string instead
     * gives ten.
     */
    public static SearchHistory addSearch(String search) {
        SearchHistory searchHistory = getCache();
        if (searchHistory != null && searchHistory.getSearch().size() >= 10) {
            searchHistory.getSearch().removeLast();
        }

        // Keeps the last matching index. Lists built only through addSearch hold at most one copy,
        // because each add removes the earlier one.
        int index = -1;
        for (int i = 0; i < searchHistory.getSearch().size(); i++) {
            if (searchHistory.getSearch().get(i).equals(search)) {
                index = i;
            }
        }
        if (index != -1) {
            searchHistory.getSearch().remove(index);
        }
        searchHistory.getSearch().addFirst(search);
        searchHistory.saveToCache();
        return searchHistory;
    }

    /**
     * Any exception while reading or parsing, such as malformed JSON, returns an empty history
     * without the preset entries, unlike the null or empty case.
     */
    public static SearchHistory getCache() {
        try {
            SearchHistory searchHistory = MyApplication.getGson().fromJson(AppUtil.getString(MyApplication.mContext,
                    StringDecryptor.decrypt("")), SearchHistory.class);
            if (searchHistory == null || searchHistory.getSearch().size() == 0) {
                searchHistory = new SearchHistory();
                searchHistory.setSearch(new LinkedList<>(Arrays.asList(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))));
            }
            return searchHistory;
        } catch (Exception e) {
            return new SearchHistory();
        }
    }

    /**
     * Copies into a new array in list order, so changes to the array do not reach the stored list.
     */
    public String[] getArraySearch() {
        String[] search = new String[this.search.size()];
        for (int i = 0; i < this.search.size(); i++) {
            search[i] = this.search.get(i);
        }
        return search;
    }

    /**
     * Overwrites the stored JSON with the current list. Edits made through setSearch or getSearch
     * persist only once this runs.
     */
    public void saveToCache() {
        AppUtil.putString(MyApplication.mContext, StringDecryptor.decrypt(""), this.toJson());
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getSearch() + StringDecryptor.decrypt("");
    }
}
