/*
 * Keeps article lists per name in a shared static map and loads each one from the Room database
 * the first time it is requested. loadArticles chooses one of three queries from the name: a query
 * with no arguments, a lookup by the ids held in HistoryStore, or a query with the name as its one
 * argument. readArticles maps the rows, and insertAds adds ad placeholders before the list is
 * stored. Later calls return the stored list until its entry is removed.
 */
package app.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.dao.ArticleDaoImpl;
import app.strings.StringDecryptor;

import com.example.oldmovies.db.OurDatabase;
import com.example.oldmovies.db.entity.AppArticle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import brameno.library.base.MyApplication;

public class ArticleCache {

  /**
   * Shared by all threads and callers; an entry stays until something removes it, as
   * CacheClearTask does.
   */
  public static Map<String, List<AppArticle>> cache = new ConcurrentHashMap<>();

  /**
   * Built once when the class initializes and read from preferences at that point; its items
   * supply the ids for the history branch of loadArticles.
   */
  public static HistoryStore history = new HistoryStore();

  static {
    // Opens the preferences file in private mode (0) and discards the result, so
    // MyApplication.mContext must already be set when this class loads.
    MyApplication.mContext.getSharedPreferences(StringDecryptor.decrypt(""), 0);
  }

  public static List<AppArticle> loadArticles(String name) {
    // Only a missing entry causes a database read; a list that is present, even an empty one, is
    // returned as is.
    if (cache.get(name) == null) {
      var old = cache;
      var db = OurDatabase.get();
      List<AppArticle> collected;
      // A name that matches this key runs a query with no bind arguments, so the name itself is
      // not passed to the query.
      if (StringDecryptor.decrypt("").equals(name)) {
        var dao = (ArticleDaoImpl) db.appArticleDao();
        StringDecryptor.decrypt("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecryptor.decrypt(""), 0);
        collected = readArticles(dao, query);
      } else if (StringDecryptor.decrypt("").equals(name)) {
        var historyItems = history.items;
        var historyDb = OurDatabase.get();
        collected = new ArrayList<>();
        // Any failure in the id lookup is printed and swallowed, so this name caches an empty list
        // instead of throwing, and that empty list stays cached.
        try {
          collected.addAll(((ArticleDaoImpl) historyDb.appArticleDao()).queryByIds(historyItems));
        } catch (Throwable e) {
          e.printStackTrace();
        }
      } else {
        var dao = (ArticleDaoImpl) db.appArticleDao();
        StringDecryptor.decrypt("");
        // Any other name becomes the single argument of this query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecryptor.decrypt(""), 1);
        if (name == null) {
          query.bindNull(1);
        } else {
          query.bindString(1, name);
        }
        collected = readArticles(dao, query);
      }
      // Ads are added before the list is cached, so cached lists already contain placeholders and
      // later cache hits do not add them again.
      insertAds(collected);
      old.put(name, collected);
    }
    // Returns the stored list itself, not a copy, so a change made by one caller is seen by every
    // other caller.
    return cache.get(name);
  }

  // Runs the query on the DAO's database and maps every row to an AppArticle.
  private static ArrayList<AppArticle> readArticles(ArticleDaoImpl dao, RoomSQLiteQuery query) {
    dao.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // All column indexes are looked up before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent.
      int appTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int disabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int notAvailableCountriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int packageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int playedSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int pubDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      int youtubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
      ArrayList<AppArticle> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        AppArticle article = new AppArticle();
        article.appTitle = cursor.getString(appTitleIndex);
        article.author = cursor.getString(authorIndex);
        // SQL NULL stays a null Boolean; any non-zero integer becomes true, so 2 gives true and 0
        // gives false.
        Integer checked = cursor.isNull(checkedIndex) ? null : cursor.getInt(checkedIndex);
        article.checked = checked == null ? null : Boolean.valueOf(checked != 0);
        article.content = cursor.getString(contentIndex);
        article.date = cursor.getString(dateIndex);
        article.description = cursor.getString(descriptionIndex);
        Integer disabled = cursor.isNull(disabledIndex) ? null : cursor.getInt(disabledIndex);
        article.disabled = disabled == null ? null : Boolean.valueOf(disabled != 0);
        article.guid = cursor.getString(guidIndex);
        // isNull is checked first because getLong returns a primitive and cannot report NULL.
        if (cursor.isNull(idIndex)) {
          article.id = null;
        } else {
          article.id = cursor.getLong(idIndex);
        }
        Integer isNew = cursor.isNull(isNewIndex) ? null : cursor.getInt(isNewIndex);
        article.isNew = isNew == null ? null : Boolean.valueOf(isNew != 0);
        article.link = cursor.getString(linkIndex);
        article.notAvailableCountries = cursor.getString(notAvailableCountriesIndex);
        article.packageId = cursor.getString(packageIdIndex);
        if (cursor.isNull(playedSecondsIndex)) {
          article.playedSeconds = null;
        } else {
          article.playedSeconds = cursor.getInt(playedSecondsIndex);
        }
        article.pubDate = cursor.getString(pubDateIndex);
        article.rating = cursor.getString(ratingIndex);
        article.thumbnail = cursor.getString(thumbnailIndex);
        article.title = cursor.getString(titleIndex);
        if (cursor.isNull(totalSecondsIndex)) {
          article.totalSeconds = null;
        } else {
          article.totalSeconds = cursor.getInt(totalSecondsIndex);
        }
        article.version = cursor.getString(versionIndex);
        article.youtubeId = cursor.getString(youtubeIdIndex);
        list.add(article);
      }
      return list;
    } finally {
      // Runs even if mapping throws: it closes the cursor and returns the query to Room's pool, so
      // the query must not be used after this.
      cursor.close();
      query.release();
    }
  }

  // Inserts an ad placeholder at position 3 and then every 6 items.
  public static void insertAds(List<AppArticle> list) {
    if (!list.isEmpty()) {
      // Example with 10 articles: an ad goes in at index 3 (size 11), another at 9 (size 12), and
      // i = 15 ends the loop, leaving five articles between the ads.
      for (int i = 3; i <= list.size(); i += 6) {
        // The size > i test keeps an ad from being appended as the last item, and the isAd test
        // skips a slot that already holds a placeholder.
        if (list.size() > i && !list.get(i).isAd) {
          AppArticle ad = new AppArticle();
          ad.isAd = true;
          list.add(i, ad);
        }
      }
    }
  }
}
