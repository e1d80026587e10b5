/*
 * Room database over three entity tables, exposed as a lazily built process-wide singleton through
 * get(), which also hands out the DAOs.
 */
package com.example.oldmovies.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.dao.ArticleDao;
import app.db.dao.PairRecordDao;
import app.db.dao.TripleRecordDao;
import app.db.entity.ArticleCategoryEntity;
import app.db.entity.CategoryEntity;
import app.strings.StringDecryptor;

import com.example.oldmovies.db.entity.AppArticle;

import brameno.library.base.MyApplication;

@Database(entities = {
        AppArticle.class
        , ArticleCategoryEntity.class
        , CategoryEntity.class}, version = 1, exportSchema = false)
public abstract class OurDatabase extends RoomDatabase {

    // volatile makes the double-checked locking in get() publish a fully built instance to other
    // threads.
    private static volatile OurDatabase INSTANCE;

    public static OurDatabase get() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from each building a database.
        if (INSTANCE == null) {
            synchronized (OurDatabase.class) {
                if (INSTANCE == null) {
                    // Builds from the application context held by MyApplication, so that context
                    // must be set before the first get() call. The database file name comes from
                    // StringDecryptor.
                    INSTANCE = Room.databaseBuilder(
                            MyApplication.mContext
                            , OurDatabase.class
                            , StringDecryptor.decrypt(""))
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Room generates implementations of these abstract DAO accessors.
    public abstract ArticleDao appArticleDao();

    public abstract PairRecordDao appCategoryDao();

    public abstract TripleRecordDao appArticleCategoryNMDao();
}
