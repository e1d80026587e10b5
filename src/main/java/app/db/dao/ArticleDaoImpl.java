/*
 * Writes AppArticle rows into a Room database and reads them back by a list of keys. The
 * constructor builds one insertion adapter, kept in articleInserter, that binds an article's 21
 * fields to positional parameters, and insertArticle runs that adapter inside a transaction.
 * queryByIds builds a statement with one placeholder per key, runs it on the same database, and
 * maps each cursor row to a fresh AppArticle. Both paths store the three Boolean fields as 1, 0 or
 * SQL NULL. SQL fragments and column names come from StringDecryptor.decrypt at run time.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.example.oldmovies.db.entity.AppArticle;

import java.util.ArrayList;
import java.util.List;

public final class ArticleDaoImpl implements ArticleDao {
  /**
   * Set once in the constructor and used by both methods for transactions and queries, as well as
   * by the statement objects built on it.
   */
  public final RoomDatabase database;

  /**
   * Insertion statement for AppArticle. Its SQL must list 21 parameters in the same order that
   * bind fills them, or values land in the wrong columns.
   */
  public final EntityInsertionAdapter<AppArticle> articleInserter;

  /**
   * Only builds statement objects. Room acquires and compiles each statement when it is first
   * used, not here.
   */
  public ArticleDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.articleInserter = new EntityInsertionAdapter<AppArticle>(__db) {
      @Override
      public String createQuery() {
        // Room asks for this INSERT text when it first compiles the statement.
        return StringDecryptor.decrypt("");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AppArticle entity) {
        // Each nullable field binds SQL NULL when null and otherwise binds text or an integer, at
        // fixed 1-based positions from 1 for appTitle to 21 for youtubeId.
        if (entity.appTitle == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.appTitle);
        }
        if (entity.author == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.author);
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays NULL, so
        // all three states survive a round trip.
        final Integer _tmp;
        if (entity.checked == null) {
          _tmp = null;
        } else {
          _tmp = entity.checked ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.content);
        }
        if (entity.date == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.date);
        }
        if (entity.description == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.description);
        }
        final Integer _tmp_1;
        if (entity.disabled == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.disabled ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.guid == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.guid);
        }
        // id sits at position 9, not first, so the SQL column list must follow this same order.
        if (entity.id == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.id);
        }
        final Integer _tmp_2;
        if (entity.isNew == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isNew ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        if (entity.link == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.link);
        }
        if (entity.notAvailableCountries == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.notAvailableCountries);
        }
        if (entity.packageId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.packageId);
        }
        if (entity.playedSeconds == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.playedSeconds);
        }
        if (entity.pubDate == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.pubDate);
        }
        if (entity.rating == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.rating);
        }
        if (entity.thumbnail == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.thumbnail);
        }
        if (entity.title == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.title);
        }
        if (entity.totalSeconds == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.totalSeconds);
        }
        if (entity.version == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.version);
        }
        if (entity.youtubeId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.youtubeId);
        }
      }
    };
    // Shared statements are created here but not kept in fields.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecryptor.decrypt("");
        final String _query = StringDecryptor.decrypt("");
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecryptor.decrypt("");
        final String _query = StringDecryptor.decrypt("");
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecryptor.decrypt("");
        final String _query = StringDecryptor.decrypt("");
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecryptor.decrypt("");
        final String _query = StringDecryptor.decrypt("");
        return _query;
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports for the new row. setTransactionSuccessful
   * marks the transaction for commit. endTransaction in finally then commits, or rolls back if the
   * insert threw before that mark.
   */
  public long insertArticle(final AppArticle article) {
    // Room's guard: this fails fast when called inside a suspending coroutine transaction, where a
    // blocking call like this one is not allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = articleInserter.insertAndReturnId(article);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns one AppArticle per result row, in cursor order. A key with no matching row adds
   * nothing to the list. An empty ids list gives zero placeholders and zero bound arguments. ids
   * must not be null, because its size is read before anything else.
   */
  public List<AppArticle> queryByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecryptor.decrypt(""));
    _stringBuilder.append(StringDecryptor.decrypt(""));
    _stringBuilder.append(StringDecryptor.decrypt(""));
    final int _inputSize = ids.size();
    // Appends one comma-separated '?' per key; for example, three keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The final SQL text is what LogFormatter.buildDecodedSuffix returns for the built prefix and
    // placeholders.
    final String _sql = LogFormatter.buildDecodedSuffix("", _stringBuilder);
    // The argument count equals the key count, because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    // acquire takes a pooled query object sized for the argument count. release in the finally
    // block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Parameters are 1-based. Example: ids [a, null, b] binds 1 to a, 2 to NULL and 3 to b.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // result lacks any of the 21 columns, so the query's select list must include all of them.
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfNotAvailableCountries = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      final int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decrypt(""));
      // Sized from the row count, so the list does not need to grow while it fills.
      final List<AppArticle> _result = new ArrayList<AppArticle>(_cursor.getCount());
      // Each row builds a new AppArticle. A NULL column leaves its field null rather than a
      // default such as 0 or false.
      while (_cursor.moveToNext()) {
        final AppArticle _item_1;
        _item_1 = new AppArticle();
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _item_1.appTitle = null;
        } else {
          _item_1.appTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item_1.author = null;
        } else {
          _item_1.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        // Read as an integer, then mapped: any nonzero value is true, so a stored 2 reads as true,
        // 0 reads as false and NULL reads as null.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfChecked);
        }
        if (_tmp == null) {
          _item_1.checked = null;
        } else {
          _item_1.checked = _tmp != 0;
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item_1.date = null;
        } else {
          _item_1.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        if (_tmp_1 == null) {
          _item_1.disabled = null;
        } else {
          _item_1.disabled = _tmp_1 != 0;
        }
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item_1.guid = null;
        } else {
          _item_1.guid = _cursor.getString(_cursorIndexOfGuid);
        }
        // id is read with getLong, matching the bindLong used on insert.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        if (_tmp_2 == null) {
          _item_1.isNew = null;
        } else {
          _item_1.isNew = _tmp_2 != 0;
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item_1.link = null;
        } else {
          _item_1.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfNotAvailableCountries)) {
          _item_1.notAvailableCountries = null;
        } else {
          _item_1.notAvailableCountries = _cursor.getString(_cursorIndexOfNotAvailableCountries);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item_1.packageId = null;
        } else {
          _item_1.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        // playedSeconds, and totalSeconds further down, are read with getInt.
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _item_1.playedSeconds = null;
        } else {
          _item_1.playedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfPubDate)) {
          _item_1.pubDate = null;
        } else {
          _item_1.pubDate = _cursor.getString(_cursorIndexOfPubDate);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item_1.rating = null;
        } else {
          _item_1.rating = _cursor.getString(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item_1.thumbnail = null;
        } else {
          _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
          _item_1.totalSeconds = null;
        } else {
          _item_1.totalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item_1.version = null;
        } else {
          _item_1.version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
          _item_1.youtubeId = null;
        } else {
          _item_1.youtubeId = _cursor.getString(_cursorIndexOfYoutubeId);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. Closing the cursor frees its resources, and release returns
      // the query object to Room's pool. Neither may be used after this.
      _cursor.close();
      _statement.release();
    }
  }
}
