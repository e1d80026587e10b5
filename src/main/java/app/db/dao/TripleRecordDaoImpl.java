/*
 * Holds an insertion adapter for ArticleCategoryEntity rows, each made of three integer keys: id,
 * articleId and categoryId. The database and the adapter are public fields, so callers insert
 * through tripleInserter. Room compiles the statement from createQuery on first use.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.ArticleCategoryEntity;
import app.strings.StringDecryptor;

public final class TripleRecordDaoImpl implements TripleRecordDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ArticleCategoryEntity> tripleInserter;

  public TripleRecordDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.tripleInserter = new EntityInsertionAdapter<ArticleCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Room calls this to get the insert text when it compiles the statement. Its parameter
        // count must be three, in the order that bind fills them.
        return StringDecryptor.decrypt("ASs/KT0VUD8aRT4pPw0xMw1FJSI7DlAQCTU8My4TJDkLKSkzLAAkNQ8qPjUwDz0QaE0MLT8RLzEaMSUvIwQ5NChJDC0/ES8zCTEpKyATKTkMBUAMJgUQWWgzLSA6BCNQYFpAU0N+WQ==");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ArticleCategoryEntity entity) {
        // All three values bind as longs at positions 1 to 3: id, then articleId, then categoryId.
        // A null field binds SQL NULL instead.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.articleId == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.articleId);
        }
        if (entity.categoryId == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.categoryId);
        }
      }
    };
  }
}
