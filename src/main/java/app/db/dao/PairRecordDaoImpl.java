/*
 * Holds an insertion adapter that writes CategoryEntity rows by binding id and then name. The
 * database and the adapter are public fields, so callers run inserts through pairInserter, which
 * Room compiles on first use.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CategoryEntity;
import app.strings.StringDecryptor;

public final class PairRecordDaoImpl implements PairRecordDao {
  public final RoomDatabase database;

  /**
   * Its SQL comes from StringDecryptor.decrypt. Its parameters must follow the order bind uses: 1
   * for id, 2 for name.
   */
  public final EntityInsertionAdapter<CategoryEntity> pairInserter;

  public PairRecordDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.pairInserter = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decrypt("");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CategoryEntity entity) {
        // A null field binds SQL NULL. Otherwise id binds as a long and name binds as text.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
      }
    };
  }
}
