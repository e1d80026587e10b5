/*
 * Keeps the watch history in a static in-memory list, most recent first, and writes the whole list
 * as JSON to shared preferences after every addition. Lookups scan the list by id.
 */
package app.device;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;

public class HistoryCache {

    public static List<My_HistoryModel> historyList = new ArrayList<>();

    // Moves an existing entry with the same id to the front, or inserts a new one there.
    public static void addHistory(My_HistoryModel item) {
        // Ids are compared with equals, so each stored entry's getId must be non-null. At most one
        // match is removed before the break.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getId().equals(item.getId())) {
                historyList.remove(i);
                break;
            }
        }
        // Example: with [A, B, C], adding a new B gives [B, A, C].
        historyList.add(0, item);
        saveHistory();
    }

    /**
     * Returns null for a null or empty id, an empty list, or no match; otherwise the first match
     * wins.
     */
    public static My_HistoryModel findHistory(String item_id) {
        if (item_id == null || item_id.length() == 0) {
            return null;
        }
        if (historyList == null || historyList.size() == 0) {
            return null;
        }
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getId().equals(item_id)) {
                return historyList.get(i);
            }
        }
        return null;
    }

    public static void saveHistory() {
        // An empty list is saved as the empty string, not as an empty JSON array.
        String jsonStrings = "";
        if (historyList.size() > 0) {
            Gson gson = new GsonBuilder().create();
            jsonStrings = gson.toJson(historyList);
        }
        SharedPreferences shared = MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), 0);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString(StringDecryptor.decrypt(""), jsonStrings);
        // commit writes synchronously and blocks the calling thread until the write is done.
        edit.commit();
    }


}
