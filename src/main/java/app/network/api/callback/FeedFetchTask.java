/*
 * Downloads an XML feed over HTTP and syncs its items into the local Room database, inserting
 * articles it has not seen and rewriting stored ones whose publication date changed. The HTTP
 * request runs through the service of the given FeedClient, and any network or HTTP failure is
 * rethrown before anything is written. Each item is matched to stored rows by its guid text. Every
 * category tag on a new or refreshed item is turned into a normalized name, looked up or inserted
 * as a category row, and then linked to the article through a mapping row unless that pair already
 * exists. All queries are hand-built with RoomSQLiteQuery and DBUtil on the DAO implementations'
 * database field, and insert methods are called directly.
 */
package app.network.api.callback;

import static app.strings.StringDecryptor.decrypt;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.oldmovies.db.OurDatabase;
import com.example.oldmovies.db.entity.AppArticle;

import app.network.api.BaseRepository;
import app.db.dao.PairRecordDaoImpl;
import app.db.dao.ArticleDaoImpl;
import app.db.dao.TripleRecordDao;
import app.db.dao.TripleRecordDaoImpl;
import app.db.entity.ArticleCategoryEntity;
import app.db.entity.CategoryEntity;

import java.io.StringReader;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import org.jsoup.parser.Parser;

/**
 * One-shot Callable: each call() performs a full download-and-sync pass and returns a string from
 * decrypt.
 */
public class FeedFetchTask implements Callable<Object> {
    /**
     * Source of the HTTP service; the task only reads it.
     */
    public final FeedClient feedClient;

    public FeedFetchTask(final FeedClient feedClient) {
        this.feedClient = feedClient;
    }

    /**
     * Runs on the calling thread from start to end: a blocking network request, then synchronous
     * database reads and writes for each feed item.
     */
    @Override
    public Object call() throws Exception {
        // Widened to BaseRepository only to reach its service field.
        BaseRepository client = this.feedClient;
        String path = decrypt("");
        // The request URL is the decrypted base with the decrypted path appended to it.
        String url = decrypt("") + path;
        // No query parameters and no extra headers are sent with the request.
        Map<String, String> params = Collections.emptyMap();
        Map<String, String> headers = Collections.emptyMap();
        // Builds the Retrofit call without running it; execute() below performs it.
        Call<ResponseBody> call = client.service.get(headers, url, params);
        String xml = null;
        try {
            // Synchronous execute blocks until the response arrives, so on Android this must not
            // run on the main thread.
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();
            // Only a 2xx response that has a body is read; a non-2xx status or a null body becomes
            // an HttpException that carries the response.
            if (response.isSuccessful() && null != body)
                xml = body.string();
            else
                throw new HttpException(response);
        } catch (Throwable throwable) {
            // The error is logged and rethrown, so a failed download ends call() before parsing
            // and leaves the database untouched.
            throwable.printStackTrace();
            throw throwable;
        }

        // jsoup's XML parser keeps tag names as written and applies no HTML fix-ups, so the
        // selectors below must match the feed's exact tag names.
        final Parser parser = Parser.xmlParser();
        // Selects every item element with the decrypted selector; the empty base URI means
        // relative links are not resolved.
        Iterator<Element> iterator = parser.parseInput(new StringReader(xml), "").select(decrypt("")).iterator();

        // format writes the stored date text in the default locale; formatter parses pubDate with
        // English month and day names. Both are made once per call and reused for every item.
        final SimpleDateFormat format = new SimpleDateFormat(decrypt(""));
        final SimpleDateFormat formatter = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);

        // For each item: look up by guid, insert when missing, rewrite when pubDate differs, and
        // otherwise leave the row alone.
        while (iterator.hasNext()) {
            final Element item = iterator.next();
            // jsoup's text() gives an empty string, not null, when nothing matches, so an item
            // with no guid tag is looked up with an empty guid.
            final String guid = item.select(decrypt("")).text();
            final String pubDate = item.select(decrypt("")).text();
            OurDatabase ourDatabase = OurDatabase.get();

            // Look up the stored article with the same guid
            ArticleDaoImpl articleDao = (ArticleDaoImpl) ourDatabase.appArticleDao();
            decrypt("");
            // The decrypted statement takes one bind argument, the guid.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(decrypt(""), 1);
            // Bind positions start at 1, matching the single placeholder counted in acquire.
            if (guid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, guid);
            }
            // Room guard that throws when a blocking query is issued from inside a suspending
            // transaction.
            articleDao.database.assertNotSuspendingTransaction();
            // false and null mean no copied cursor and no cancellation signal.
            Cursor cursor = DBUtil.query(articleDao.database, query, false, null);
            List<AppArticle> storedArticles;
            try {
                // Each index lookup throws IllegalArgumentException if the named column is absent,
                // so a schema mismatch fails before any row is read.
                int appTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int disabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int notAvailableCountriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int packageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int playedSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int pubDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                int youtubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, decrypt(""));
                // Sized from the row count so the list does not grow while rows are copied.
                storedArticles = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    AppArticle article = new AppArticle();
                    article.appTitle = cursor.getString(appTitleIndex);
                    article.author = cursor.getString(authorIndex);
                    // Nullable INTEGER columns are mapped to Boolean in three states: NULL gives
                    // null, 0 gives false, and any other value gives true, so 2 gives true.
                    Integer checkedValue;
                    if (cursor.isNull(checkedIndex)) {
                        checkedValue = null;
                    } else {
                        checkedValue = cursor.getInt(checkedIndex);
                    }
                    article.checked = checkedValue == null ? null : Boolean.valueOf(checkedValue.intValue() != 0);
                    article.content = cursor.getString(contentIndex);
                    article.date = cursor.getString(dateIndex);
                    article.description = cursor.getString(descriptionIndex);
                    Integer disabledValue;
                    if (cursor.isNull(disabledIndex)) {
                        disabledValue = null;
                    } else {
                        disabledValue = cursor.getInt(disabledIndex);
                    }
                    article.disabled = disabledValue == null ? null : Boolean.valueOf(disabledValue.intValue() != 0);
                    article.guid = cursor.getString(guidIndex);
                    // id stays null only if the column is NULL; otherwise it is read as a long.
                    if (cursor.isNull(idIndex)) {
                        article.id = null;
                    } else {
                        article.id = cursor.getLong(idIndex);
                    }
                    Integer isNewValue;
                    if (cursor.isNull(isNewIndex)) {
                        isNewValue = null;
                    } else {
                        isNewValue = cursor.getInt(isNewIndex);
                    }
                    article.isNew = isNewValue == null ? null : Boolean.valueOf(isNewValue.intValue() != 0);
                    article.link = cursor.getString(linkIndex);
                    article.notAvailableCountries = cursor.getString(notAvailableCountriesIndex);
                    article.packageId = cursor.getString(packageIdIndex);
                    // playedSeconds and totalSeconds keep NULL as null rather than turning it into
                    // 0.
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
                    storedArticles.add(article);
                }
            } finally {
                // Runs even if a column lookup throws: the cursor is closed and the query is
                // handed back to Room's pool, and the query must not be used after release.
                cursor.close();
                query.release();
            }

            // No stored row has this guid, so a new article is built from the item.
            if (0 == storedArticles.size()) {
                AppArticle storedArticle = new AppArticle();
                storedArticle.guid = guid;
                storedArticle.pubDate = pubDate;

                try {
                    // pubDate is parsed with the English formatter and written out with format; if
                    // parsing fails, the error is logged, date stays null on this new entity, and
                    // the item is still inserted.
                    storedArticle.date = format.format(formatter.parse(pubDate));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Each field is the text of the matching child element, or an empty string if the
                // item has no such tag.
                storedArticle.title = item.select(decrypt("")).text();
                storedArticle.link = item.select(decrypt("")).text();
                storedArticle.description = item.select(decrypt("")).text();
                storedArticle.content = item.select(decrypt("")).text();
                // New articles start checked and new, not disabled, with both second counters at
                // 0.
                storedArticle.checked = true;
                storedArticle.author = item.select(decrypt("")).text();

                storedArticle.packageId = item.select(decrypt("")).text();
                // The thumbnail comes from an attribute of the matched element; jsoup returns an
                // empty string if the attribute is missing.
                storedArticle.thumbnail = item.select(decrypt("")).attr(decrypt(""));
                storedArticle.appTitle = item.select(decrypt("")).text();

                storedArticle.notAvailableCountries = item.select(decrypt("")).text();
                storedArticle.rating = item.select(decrypt("")).text();
                storedArticle.version = item.select(decrypt("")).text();
                storedArticle.youtubeId = item.select(decrypt("")).text();
                storedArticle.isNew = true;
                storedArticle.disabled = false;
                storedArticle.playedSeconds = 0;
                storedArticle.totalSeconds = 0;

                // The generated id is stored on the entity because every category mapping below
                // needs it.
                storedArticle.id = ((ArticleDaoImpl) ourDatabase.appArticleDao()).insertArticle(storedArticle);
                // Each category tag on the item is processed on its own; duplicate tags resolve to
                // the same category row.
                Iterator<Element> categoryTagIterator = item.select(decrypt("")).iterator();
                while (categoryTagIterator.hasNext()) {
                    final Element category = categoryTagIterator.next();
                    final String rawCategoryName = category.text();
                    // NFD splits accented letters into a base letter plus combining marks, for
                    // example é becomes e followed by U+0301, and the decrypted regex then strips
                    // its matches from that decomposed form.
                    final String categoryName = Normalizer
                            .normalize(rawCategoryName, Normalizer.Form.NFD)
                            .replaceAll(decrypt(""), "");
                    PairRecordDaoImpl categoryDao = (PairRecordDaoImpl) ourDatabase.appCategoryDao();
                    decrypt("");
                    // Looks up an existing category row with this normalized name, using one bind
                    // argument.
                    RoomSQLiteQuery categoryQuery = RoomSQLiteQuery.acquire(decrypt(""), 1);
                    if (categoryName == null) {
                        categoryQuery.bindNull(1);
                    } else {
                        categoryQuery.bindString(1, categoryName);
                    }
                    // Same Room guard and cursor options as the article lookup.
                    categoryDao.database.assertNotSuspendingTransaction();
                    Cursor categoryCursor = DBUtil.query(categoryDao.database, categoryQuery, false, null);
                    List<CategoryEntity> storedEntityCategories;
                    try {
                        // Throws if the category table lacks either named column.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(categoryCursor, decrypt(""));
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(categoryCursor, decrypt(""));
                        storedEntityCategories = new ArrayList<>(categoryCursor.getCount());
                        while (categoryCursor.moveToNext()) {
                            CategoryEntity entity = new CategoryEntity();
                            if (categoryCursor.isNull(idIndex)) {
                                entity.id = null;
                            } else {
                                entity.id = categoryCursor.getLong(idIndex);
                            }
                            entity.name = categoryCursor.getString(nameIndex);
                            storedEntityCategories.add(entity);
                        }
                    } finally {
                        categoryCursor.close();
                        categoryQuery.release();
                    }
                    CategoryEntity storedEntityCategory;
                    // With no stored category by this name, a new row is inserted and its
                    // generated id is kept.
                    if (0 == storedEntityCategories.size()) {
                        storedEntityCategory = new CategoryEntity();
                        storedEntityCategory.name = categoryName;
                        PairRecordDaoImpl insertCategoryDao = (PairRecordDaoImpl) ourDatabase.appCategoryDao();
                        insertCategoryDao.database.assertNotSuspendingTransaction();
                        // Commits only if setTransactionSuccessful runs; if the insert throws,
                        // endTransaction in finally rolls back, and the exception then leaves
                        // call().
                        insertCategoryDao.database.beginTransaction();
                        long categoryId;
                        try {
                            categoryId = insertCategoryDao.pairInserter.insertAndReturnId(storedEntityCategory);
                            insertCategoryDao.database.setTransactionSuccessful();
                        } finally {
                            insertCategoryDao.database.endTransaction();
                        }
                        // Sets the id on the entity so the mapping lookup below binds a real
                        // category id.
                        storedEntityCategory.id = categoryId;
                    } else {
                        // With several rows of the same name, the first one returned is used.
                        storedEntityCategory = storedEntityCategories.get(0);
                    }
                    // Same lookup-then-insert pattern for the link between this article and this
                    // category.
                    TripleRecordDao articleCategoryDao = ourDatabase.appArticleCategoryNMDao();
                    Long mappedArticleId = storedArticle.id;
                    Long mappedCategoryId = storedEntityCategory.id;
                    TripleRecordDaoImpl mappingDao = (TripleRecordDaoImpl) articleCategoryDao;
                    decrypt("");
                    // Two bind arguments: position 1 is the article id and position 2 is the
                    // category id.
                    RoomSQLiteQuery mappingQuery = RoomSQLiteQuery.acquire(decrypt(""), 2);
                    // Either id is bound as NULL if it is missing, which keeps the placeholder
                    // count at 2.
                    if (mappedArticleId == null) {
                        mappingQuery.bindNull(1);
                    } else {
                        mappingQuery.bindLong(1, mappedArticleId);
                    }
                    if (mappedCategoryId == null) {
                        mappingQuery.bindNull(2);
                    } else {
                        mappingQuery.bindLong(2, mappedCategoryId);
                    }
                    mappingDao.database.assertNotSuspendingTransaction();
                    // Reads any mapping rows that already link this article id to this category
                    // id.
                    Cursor mappingCursor = DBUtil.query(mappingDao.database, mappingQuery, false, null);
                    List<ArticleCategoryEntity> storedEntityArticleCategoryMappings;
                    try {
                        // The mapping table must have all three named columns, or this throws
                        // before any row is read.
                        int articleIdIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, decrypt(""));
                        int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, decrypt(""));
                        int idIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, decrypt(""));
                        storedEntityArticleCategoryMappings = new ArrayList<>(mappingCursor.getCount());
                        while (mappingCursor.moveToNext()) {
                            ArticleCategoryEntity mapping = new ArticleCategoryEntity();
                            if (mappingCursor.isNull(articleIdIndex)) {
                                mapping.articleId = null;
                            } else {
                                mapping.articleId = mappingCursor.getLong(articleIdIndex);
                            }
                            if (mappingCursor.isNull(categoryIdIndex)) {
                                mapping.categoryId = null;
                            } else {
                                mapping.categoryId = mappingCursor.getLong(categoryIdIndex);
                            }
                            if (mappingCursor.isNull(idIndex)) {
                                mapping.id = null;
                            } else {
                                mapping.id = mappingCursor.getLong(idIndex);
                            }
                            storedEntityArticleCategoryMappings.add(mapping);
                        }
                    } finally {
                        // Closes the mapping cursor and releases its query whether or not reading
                        // succeeded.
                        mappingCursor.close();
                        mappingQuery.release();
                    }

                    // Inserted only when the pair is not yet linked, so the same category tag
                    // appearing twice on one item still gives a single mapping row.
                    if (0 == storedEntityArticleCategoryMappings.size()) {
                        ArticleCategoryEntity storedEntityArticleCategoryNMMapping = new ArticleCategoryEntity();
                        storedEntityArticleCategoryNMMapping.articleId = storedArticle.id;
                        storedEntityArticleCategoryNMMapping.categoryId = storedEntityCategory.id;
                        TripleRecordDaoImpl insertMappingDao = (TripleRecordDaoImpl) ourDatabase.appArticleCategoryNMDao();
                        insertMappingDao.database.assertNotSuspendingTransaction();
                        // Same transaction pattern as the category insert: commit on success, roll
                        // back through the finally block on failure.
                        insertMappingDao.database.beginTransaction();
                        long mapId;
                        try {
                            mapId = insertMappingDao.tripleInserter.insertAndReturnId(storedEntityArticleCategoryNMMapping);
                            insertMappingDao.database.setTransactionSuccessful();
                        } finally {
                            insertMappingDao.database.endTransaction();
                        }
                        storedEntityArticleCategoryNMMapping.id = mapId;
                    }
                }
            } else {
                // With several rows sharing this guid, only the first is compared and rewritten.
                AppArticle storedArticle = storedArticles.get(0);

                // Only refresh articles whose publication date changed
                if (!TextUtils.equals(storedArticle.pubDate, pubDate)
                ) {
                    // guid and pubDate are overwritten first, so the stored pubDate now matches
                    // the item and the next sync with the same pubDate skips this article.
                    storedArticle.guid = guid;
                    storedArticle.pubDate = pubDate;

                    try {
                        // If parsing fails here, date keeps its previously stored value because
                        // the entity was loaded from the row.
                        storedArticle.date = format.format(formatter.parse(pubDate));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // All content fields are replaced from the item, and an absent tag overwrites
                    // the stored value with an empty string.
                    storedArticle.title = item.select(decrypt("")).text();
                    storedArticle.link = item.select(decrypt("")).text();
                    storedArticle.description = item.select(decrypt("")).text();
                    storedArticle.content = item.select(decrypt("")).text();
                    // A refreshed article is marked checked and new again, re-enabled, and its
                    // played and total seconds are reset to 0.
                    storedArticle.checked = true;
                    storedArticle.author = item.select(decrypt("")).text();

                    storedArticle.packageId = item.select(decrypt("")).text();
                    storedArticle.thumbnail = item.select(decrypt("")).attr(decrypt(""));
                    storedArticle.appTitle = item.select(decrypt("")).text();

                    storedArticle.notAvailableCountries = item.select(decrypt("")).text();

                    storedArticle.rating = item.select(decrypt("")).text();
                    storedArticle.version = item.select(decrypt("")).text();
                    storedArticle.youtubeId = item.select(decrypt("")).text();
                    storedArticle.isNew = true;
                    storedArticle.disabled = false;
                    storedArticle.playedSeconds = 0;
                    storedArticle.totalSeconds = 0;

                    // The entity still holds its stored id when passed to insertArticle, and the
                    // returned id replaces it for the category links below.
                    storedArticle.id = ((ArticleDaoImpl) ourDatabase.appArticleDao()).insertArticle(storedArticle);
                    // Category tags are linked with the same steps as for a new article; only
                    // links are added, and earlier links for this article are left in place.
                    Iterator<Element> categoryTagIterator = item.select(decrypt("")).iterator();
                    while (categoryTagIterator.hasNext()) {
                        final Element category = categoryTagIterator.next();
                        final String rawCategoryName = category.text();
                        // The name is normalized the same way as on the insert path, so both paths
                        // find the same category row for a given tag.
                        final String categoryName = Normalizer
                                .normalize(rawCategoryName, Normalizer.Form.NFD)
                                .replaceAll(decrypt(""), "");
                        PairRecordDaoImpl categoryDao = (PairRecordDaoImpl) ourDatabase.appCategoryDao();
                        decrypt("");
                        // Category lookup by normalized name, one bind argument.
                        RoomSQLiteQuery categoryQuery = RoomSQLiteQuery.acquire(decrypt(""), 1);
                        if (categoryName == null) {
                            categoryQuery.bindNull(1);
                        } else {
                            categoryQuery.bindString(1, categoryName);
                        }
                        categoryDao.database.assertNotSuspendingTransaction();
                        // Same Room guard and cursor options as above.
                        Cursor categoryCursor = DBUtil.query(categoryDao.database, categoryQuery, false, null);
                        List<CategoryEntity> storedEntityCategories;
                        try {
                            int idIndex = CursorUtil.getColumnIndexOrThrow(categoryCursor, decrypt(""));
                            int nameIndex = CursorUtil.getColumnIndexOrThrow(categoryCursor, decrypt(""));
                            storedEntityCategories = new ArrayList<>(categoryCursor.getCount());
                            while (categoryCursor.moveToNext()) {
                                CategoryEntity entity = new CategoryEntity();
                                if (categoryCursor.isNull(idIndex)) {
                                    entity.id = null;
                                } else {
                                    entity.id = categoryCursor.getLong(idIndex);
                                }
                                entity.name = categoryCursor.getString(nameIndex);
                                storedEntityCategories.add(entity);
                            }
                        } finally {
                            // Closes the category cursor and releases its query whether or not
                            // reading succeeded.
                            categoryCursor.close();
                            categoryQuery.release();
                        }

                        CategoryEntity storedEntityCategory;
                        // Creates the category when no row matches, inside its own committed
                        // transaction.
                        if (0 == storedEntityCategories.size()) {
                            storedEntityCategory = new CategoryEntity();
                            storedEntityCategory.name = categoryName;
                            PairRecordDaoImpl insertCategoryDao = (PairRecordDaoImpl) ourDatabase.appCategoryDao();
                            insertCategoryDao.database.assertNotSuspendingTransaction();
                            insertCategoryDao.database.beginTransaction();
                            long categoryId;
                            try {
                                categoryId = insertCategoryDao.pairInserter.insertAndReturnId(storedEntityCategory);
                                insertCategoryDao.database.setTransactionSuccessful();
                            } finally {
                                insertCategoryDao.database.endTransaction();
                            }
                            // The new row's id is kept for the mapping step.
                            storedEntityCategory.id = categoryId;
                        } else {
                            // The first stored category with this name is reused.
                            storedEntityCategory = storedEntityCategories.get(0);
                        }
                        TripleRecordDao articleCategoryDao = ourDatabase.appArticleCategoryNMDao();
                        Long mappedArticleId = storedArticle.id;
                        Long mappedCategoryId = storedEntityCategory.id;
                        TripleRecordDaoImpl mappingDao = (TripleRecordDaoImpl) articleCategoryDao;
                        decrypt("");
                        // Mapping lookup with the article id at position 1 and the category id at
                        // position 2.
                        RoomSQLiteQuery mappingQuery = RoomSQLiteQuery.acquire(decrypt(""), 2);
                        if (mappedArticleId == null) {
                            mappingQuery.bindNull(1);
                        } else {
                            mappingQuery.bindLong(1, mappedArticleId);
                        }
                        if (mappedCategoryId == null) {
                            mappingQuery.bindNull(2);
                        } else {
                            mappingQuery.bindLong(2, mappedCategoryId);
                        }
                        mappingDao.database.assertNotSuspendingTransaction();
                        // Reads any mapping rows that already exist for this pair.
                        Cursor mappingCursor = DBUtil.query(mappingDao.database, mappingQuery, false, null);
                        List<ArticleCategoryEntity> storedEntityArticleCategoryMappings;
                        try {
                            int articleIdIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, decrypt(""));
                            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, decrypt(""));
                            int idIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, decrypt(""));
                            storedEntityArticleCategoryMappings = new ArrayList<>(mappingCursor.getCount());
                            while (mappingCursor.moveToNext()) {
                                ArticleCategoryEntity mapping = new ArticleCategoryEntity();
                                if (mappingCursor.isNull(articleIdIndex)) {
                                    mapping.articleId = null;
                                } else {
                                    mapping.articleId = mappingCursor.getLong(articleIdIndex);
                                }
                                if (mappingCursor.isNull(categoryIdIndex)) {
                                    mapping.categoryId = null;
                                } else {
                                    mapping.categoryId = mappingCursor.getLong(categoryIdIndex);
                                }
                                if (mappingCursor.isNull(idIndex)) {
                                    mapping.id = null;
                                } else {
                                    mapping.id = mappingCursor.getLong(idIndex);
                                }
                                storedEntityArticleCategoryMappings.add(mapping);
                            }
                        } finally {
                            // Closes the mapping cursor and releases its query whether or not
                            // reading succeeded.
                            mappingCursor.close();
                            mappingQuery.release();
                        }

                        // A link that already exists from an earlier sync is not inserted again.
                        if (0 == storedEntityArticleCategoryMappings.size()) {
                            ArticleCategoryEntity storedEntityArticleCategoryNMMapping = new ArticleCategoryEntity();
                            storedEntityArticleCategoryNMMapping.articleId = storedArticle.id;
                            storedEntityArticleCategoryNMMapping.categoryId = storedEntityCategory.id;
                            TripleRecordDaoImpl insertMappingDao = (TripleRecordDaoImpl) ourDatabase.appArticleCategoryNMDao();
                            insertMappingDao.database.assertNotSuspendingTransaction();
                            // The link row is committed only if the insert returns normally;
                            // otherwise endTransaction rolls it back.
                            insertMappingDao.database.beginTransaction();
                            long id;
                            try {
                                id = insertMappingDao.tripleInserter.insertAndReturnId(storedEntityArticleCategoryNMMapping);
                                insertMappingDao.database.setTransactionSuccessful();
                            } finally {
                                insertMappingDao.database.endTransaction();
                            }
                            storedEntityArticleCategoryNMMapping.id = id;
                        }
                    }
                }
            }
        }
        // Reached only after every item is processed; the Callable result is a string from
        // decrypt.
        return decrypt("");
    }
}
