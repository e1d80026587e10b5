/*
 * Keeps history strings read from a private preferences file at construction, stored as one string
 * that is split on load and joined again on save.
 */
package app.store;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brameno.library.base.MyApplication;

public class HistoryStore {

  public static final String historyKey = StringDecryptor.decrypt("");

  public List<String> items;

  public SharedPreferences prefs = MyApplication.mContext.getSharedPreferences(StringDecryptor.decrypt(""), 0);

  public HistoryStore () {
    if (items == null) {
      var historyValue = prefs.getString(historyKey, null);
      if (historyValue == null || historyValue.equals("")) {
        items = new ArrayList<>();
      } else {
        // The result is copied into an ArrayList because Arrays.asList is fixed-size, so callers
        // can add and remove items.
        items = new ArrayList<>(Arrays.asList(historyValue.replaceAll(StringDecryptor.decrypt(""),"").split(StringDecryptor.decrypt(""))));
      }

    }
  }

  public final void save() {
    // apply() updates memory at once, writes to disk in the background, and reports no failure.
    prefs.edit()
            .putString(historyKey, TextUtils.join(StringDecryptor.decrypt(""), items).replaceAll(StringDecryptor.decrypt(""),""))
            .apply();
  }



}
