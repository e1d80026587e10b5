/*
 * Implements the Room database for three tables: createOpenHelper builds the SQLite helper whose
 * RoomOpenHelper delegate creates, drops and checks those tables, and createInvalidationTracker
 * registers them for change notification. Room calls the delegate on lifecycle events. onOpen
 * first stores the opened database in mDatabase, then starts the invalidation tracker, then
 * forwards to each registered callback. clearAllTables empties the tables in one transaction. The
 * three DAO getters each build their implementation once, passing this database, and share the
 * instance through a volatile field guarded by double-checked locking on this.
 */
package com.example.oldmovies.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.ArticleDao;
import app.db.dao.ArticleDaoImpl;
import app.db.dao.PairRecordDao;
import app.db.dao.PairRecordDaoImpl;
import app.db.dao.TripleRecordDao;
import app.db.dao.TripleRecordDaoImpl;
import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class; DAO implementations receive this instance, so every DAO shares one open
 * helper, transaction state and invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OurDatabase_Impl extends OurDatabase {
  // Volatile so a thread taking the unsynchronized fast path in appArticleDao sees a fully
  // constructed ArticleDaoImpl, not a partly published one.
  private volatile ArticleDao _appArticleDao;

  // Lazily set by appCategoryDao under the lock on this; stays null until the first call.
  private volatile PairRecordDao _appCategoryDao;

  // Lazily set by appArticleCategoryNMDao; same double-checked pattern as the other two DAO
  // fields.
  private volatile TripleRecordDao _appArticleCategoryNMDao;

  // Called by Room during initialization; the returned helper opens the file lazily, so the
  // delegate hooks below run on first database access, not here.
  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Schema version 1 is passed to the delegate; Room compares it and the identity hash given
    // after the delegate with what is stored in the file to choose between create, migrate or
    // plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file has no schema yet; five statements run in sequence, and if one
        // throws the remaining ones are skipped.
        db.execSQL(StringDecryptor.decrypt(""));
        db.execSQL(StringDecryptor.decrypt(""));
        db.execSQL(StringDecryptor.decrypt(""));
        db.execSQL(StringDecryptor.decrypt(""));
        db.execSQL(StringDecryptor.decrypt(""));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs during destructive migration: three statements are executed before callbacks are
        // told, so onDestructiveMigration sees the database after the drop.
        db.execSQL(StringDecryptor.decrypt(""));
        db.execSQL(StringDecryptor.decrypt(""));
        db.execSQL(StringDecryptor.decrypt(""));
        // mCallbacks is null when no callback was registered on the builder, so the loop is
        // guarded rather than assumed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Invoked after createAllTables on a fresh database, letting registered callbacks seed
        // data once.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Assigned before the tracker is initialized because the tracker and later queries use
        // mDatabase as the active connection.
        mDatabase = db;
        // Sets up change tracking on this connection before any callback's onOpen can run queries
        // that would need it.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room removes its full-text sync triggers before migrating; this schema declares no
        // shadow tables, so this is the standard pre-migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected layout of the first table: 21 columns, every one nullable (notNull false) with
        // no default; only the column at this block's ninth entry has primary-key position 1, the
        // rest 0.
        final HashMap<String, TableInfo.Column> _columnsAppArticle = new HashMap<String, TableInfo.Column>(21);
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticle.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean a table in the file that carries any foreign key
        // or index fails the equality check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppArticle = new TableInfo(StringDecryptor.decrypt(""), _columnsAppArticle, _foreignKeysAppArticle, _indicesAppArticle);
        // Reads the live table layout from the file so it can be compared with the declared one; a
        // missing table reads as an empty layout and fails the comparison.
        final TableInfo _existingAppArticle = TableInfo.read(db, StringDecryptor.decrypt(""));
        // Returns on the first mismatch with a message built from the expected and found layouts;
        // Room then refuses to open, so later tables are not checked.
        if (!_infoAppArticle.equals(_existingAppArticle)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decrypt("") + _infoAppArticle
                  + StringDecryptor.decrypt("") + _existingAppArticle);
        }
        // Second table: three nullable columns; the third entry is the single primary-key column
        // (position 1).
        final HashMap<String, TableInfo.Column> _columnsAppArticleCategoryN_M_ = new HashMap<String, TableInfo.Column>(3);
        _columnsAppArticleCategoryN_M_.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticleCategoryN_M_.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppArticleCategoryN_M_.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppArticleCategoryN_M_ = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppArticleCategoryN_M_ = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppArticleCategoryN_M_ = new TableInfo(StringDecryptor.decrypt(""), _columnsAppArticleCategoryN_M_, _foreignKeysAppArticleCategoryN_M_, _indicesAppArticleCategoryN_M_);
        final TableInfo _existingAppArticleCategoryN_M_ = TableInfo.read(db, StringDecryptor.decrypt(""));
        if (!_infoAppArticleCategoryN_M_.equals(_existingAppArticleCategoryN_M_)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decrypt("") + _infoAppArticleCategoryN_M_
                  + StringDecryptor.decrypt("") + _existingAppArticleCategoryN_M_);
        }
        // Third table: two nullable columns; the first entry is the primary key.
        final HashMap<String, TableInfo.Column> _columnsAppCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsAppCategory.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCategory.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppCategory = new TableInfo(StringDecryptor.decrypt(""), _columnsAppCategory, _foreignKeysAppCategory, _indicesAppCategory);
        final TableInfo _existingAppCategory = TableInfo.read(db, StringDecryptor.decrypt(""));
        if (!_infoAppCategory.equals(_existingAppCategory)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decrypt("") + _infoAppCategory
                  + StringDecryptor.decrypt("") + _existingAppCategory);
        }
        // Reached only when all three tables match exactly, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    // Combines the context, the configured file name and the callback above; the configured
    // factory then decides the actual SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no full-text shadow tables and no views depend on the tracked tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The three trailing strings are the tracked table names; DAO queries and observers are
    // invalidated when writes touch them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecryptor.decrypt(""),StringDecryptor.decrypt(""),StringDecryptor.decrypt(""));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three statements share one transaction; if any throws, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL(StringDecryptor.decrypt(""));
      _db.execSQL(StringDecryptor.decrypt(""));
      _db.execSQL(StringDecryptor.decrypt(""));
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is never left open; an
      // exception from the try still propagates after this block.
      super.endTransaction();
      // The cursor is closed at once; only the query's side effect on the database is wanted, not
      // its rows.
      _db.query(StringDecryptor.decrypt("")).close();
      // The final statement runs only when no outer transaction is still open, which happens when
      // clearAllTables was called inside another transaction and endTransaction above merely
      // closed the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecryptor.decrypt(""));
      }
    }
  }

  @Override
  public ArticleDao appArticleDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two racing threads from each creating an instance.
    if (_appArticleDao != null) {
      return _appArticleDao;
    } else {
      synchronized(this) {
        if(_appArticleDao == null) {
          _appArticleDao = new ArticleDaoImpl(this);
        }
        return _appArticleDao;
      }
    }
  }

  // Same lazy single-instance pattern, returning a PairRecordDaoImpl bound to this database.
  @Override
  public PairRecordDao appCategoryDao() {
    if (_appCategoryDao != null) {
      return _appCategoryDao;
    } else {
      synchronized(this) {
        if(_appCategoryDao == null) {
          _appCategoryDao = new PairRecordDaoImpl(this);
        }
        return _appCategoryDao;
      }
    }
  }

  // Same pattern again; every caller after the first receives the same TripleRecordDaoImpl.
  @Override
  public TripleRecordDao appArticleCategoryNMDao() {
    if (_appArticleCategoryNMDao != null) {
      return _appArticleCategoryNMDao;
    } else {
      synchronized(this) {
        if(_appArticleCategoryNMDao == null) {
          _appArticleCategoryNMDao = new TripleRecordDaoImpl(this);
        }
        return _appArticleCategoryNMDao;
      }
    }
  }
}
