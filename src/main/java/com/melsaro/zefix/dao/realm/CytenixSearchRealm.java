/*
 * Stores search results as Realm rows and reads them back as network-model Cytenix objects. The
 * constructors copy a Cytenix in, and getCytenix copies the fields back out, so callers get plain
 * objects that stay usable after the Realm is closed. Each static reader opens a Realm and runs a
 * case-insensitive query that RealmDao.buildQuery builds from field name/value pairs. It converts
 * the matches and then closes the Realm. getCytenixWithLimit returns the first rows of a sorted
 * result, while getRandomCytenix returns rows picked at random by id.
 */
package com.melsaro.zefix.dao.realm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.network.model.Cytenix;

import app.strings.StringDecryptor;

import app.storage.startup.StartupChecks;

import app.security.Decryptor;

import app.data.realm.RealmDao;

import app.device2.Logger2;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;
import io.realm.annotations.Required;
import io.realm.com_melsaro_zefix_dao_realm_CytenixSearchRealmRealmProxyInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import brameno.library.base.MyApplication;
import brameno.library.model.RealmFieldNameAndValue;


/**
 * Realm row for one search result. Public getters and setters all go through the
 * realmGet$/realmSet$ proxy accessors, so the same calls work on managed and unmanaged instances.
 */
@RealmClass(name = "CytenixSearchRealm")
public class CytenixSearchRealm extends RealmObject implements StartupChecks, Serializable, com_melsaro_zefix_dao_realm_CytenixSearchRealmRealmProxyInterface {
    /**
     * Primary key, so Realm keeps at most one stored row per id value.
     */
    @PrimaryKey
    @SerializedName(value = "id")
    @RealmField(name = "id")
    private String id;
    /**
     * Realm rejects a null title when the object is written.
     */
    @Required
    @SerializedName(value = "title")
    @RealmField(name = "title")
    private String title;
    @SerializedName(value = "content")
    @RealmField(name = "content")
    private String content;
    @SerializedName(value = "dateCreated")
    @RealmField(name = "dateCreated")
    private String dateCreated;
    @SerializedName(value = "dateModified")
    @RealmField(name = "dateModified")
    private String dateModified;
    @SerializedName(value = "genres")
    @RealmField(name = "genres")
    private String genres;
    @SerializedName(value = "year")
    @RealmField(name = "year")
    private int year;
    @SerializedName(value = "views")
    @RealmField(name = "views")
    private String views;
    @SerializedName(value = "featuredImages")
    @RealmField(name = "featuredImages")
    private String featuredImages;
    @SerializedName(value = "posterImages")
    @RealmField(name = "posterImages")
    private String posterImages;
    @SerializedName(value = "rating")
    @RealmField(name = "rating")
    private String rating;
    @SerializedName(value = "votes")
    @RealmField(name = "votes")
    private String votes;
    @SerializedName(value = "runtime")
    @RealmField(name = "runtime")
    private String runtime;
    @SerializedName(value = "country")
    @RealmField(name = "country")
    private String country;
    @SerializedName(value = "quality")
    @RealmField(name = "quality")
    private String quality;
    @SerializedName(value = "favorite")
    @RealmField(name = "favorite")
    private boolean favorite;
    /**
     * Both constructors set this to the creation time in milliseconds, and getCytenix does not
     * copy it out.
     */
    @SerializedName(value = "order")
    @RealmField(name = "order")
    private long order;
    /**
     * Defaults to -1 in both constructors; the copy constructor then overwrites it with the source
     * value.
     */
    @SerializedName(value = "recent")
    @RealmField(name = "recent")
    private long recent;
    @SerializedName(value = "lastPosition")
    @RealmField(name = "lastPosition")
    private long lastPosition;

    /**
     * No-argument constructor, which Realm needs to create instances. It sets order to the current
     * time, lastPosition to 0 and recent to -1.
     */
    public CytenixSearchRealm() {
        this.order = System.currentTimeMillis();
        this.lastPosition = 0L;
        this.recent = -1L;
    }

    /**
     * Copies every field of the network model through the setters. order keeps the creation time,
     * while recent and lastPosition take the source's values instead of the defaults set just
     * above.
     */
    public CytenixSearchRealm(Cytenix cytenix) {
        this.order = System.currentTimeMillis();
        this.lastPosition = 0L;
        this.recent = -1L;
        setId(cytenix.getId());
        setTitle(cytenix.getTitle());
        setContent(cytenix.getContent());
        setDateCreated(cytenix.getDateCreated());
        setDateModified(cytenix.getDateModified());
        setGenres(cytenix.getGenres());
        setYear(cytenix.getYear());
        setViews(cytenix.getViews());
        setFeaturedImages(cytenix.getFeaturedImages());
        setPosterImages(cytenix.getPosterImages());
        setRating(cytenix.getRating());
        setVotes(cytenix.getVotes());
        setRuntime(cytenix.getRuntime());
        setCountry(cytenix.getCountry());
        setQuality(cytenix.getQuality());
        setFavorite(cytenix.isFavorite());
        setRecent(cytenix.getRecent());
        setLastPosition(cytenix.getLastPosition());
    }

    /**
     * Returns up to limit unmanaged copies of the matching rows, sorted on a single field. A limit
     * of 0 or less yields an empty list.
     */
    public static List<Cytenix> getCytenixWithLimit(List<RealmFieldNameAndValue> fieldNamesAndValues, Sort order, String orderField, int limit) {
        // Getting the default Realm is tried three ways. First it is tried directly, then again
        // after the application re-initialises Realm, and last after installing the configuration
        // from initRealmBuilderNoKey. Only the third attempt is unguarded, so its exception
        // reaches the caller.
        Realm mDefaultRealm;
        try {
            mDefaultRealm = Realm.getDefaultInstance();
        } catch (Exception unused) {
            MyApplication application = (MyApplication) MyApplication.mContext.getApplicationContext();
            application.initRealm();
            try {
                mDefaultRealm = Realm.getDefaultInstance();
            } catch (Exception unused2) {
                Realm.setDefaultConfiguration(application.initRealmBuilderNoKey().build());
                mDefaultRealm = Realm.getDefaultInstance();
            }
        }
        // Field/value pairs are matched case-insensitively.
        RealmQuery<CytenixSearchRealm> query = RealmDao.buildQuery(mDefaultRealm, CytenixSearchRealm.class, Case.INSENSITIVE, fieldNamesAndValues);
        String[] orderFields = new String[]{orderField};
        Sort[] orders = new Sort[]{order};
        // Sort on orderField
        query.sort(orderFields, orders);
        // Each Cytenix copy is made while the Realm is open, because managed results cannot be
        // read once it is closed.
        RealmResults<CytenixSearchRealm> result = query.findAll();
        List<Cytenix> list = new ArrayList<>();
        // With no matches, the Realm is closed before the empty list is returned.
        if (result.size() == 0) {
            if (mDefaultRealm != null) {
                mDefaultRealm.close();
            }
            return list;
        }
        // Reads results in index order until limit is reached or the index runs past the end. For
        // example, with limit 10 and 3 results, indices 0 to 2 are copied, get(3) throws, and the
        // loop logs the exception and stops with 3 items.
        int i = 0;
        while (i < limit) {
            try {
                CytenixSearchRealm cachedCytenixSearchRealm = result.get(i);
                list.add(cachedCytenixSearchRealm.getCytenix());
                i++;
            } catch (IndexOutOfBoundsException e2) {
                Logger2.logThrowable(e2);
                break;
            }
        }
        if (mDefaultRealm != null) {
            mDefaultRealm.close();
        }
        return list;
    }

    /**
     * Picks random rows matching queryCytenix and sorts the picks on a randomly chosen field and
     * direction. The query is built on the dao's own Realm, and the dao is closed only after the
     * rows have been copied into Cytenix objects.
     */
    public static List<Cytenix> getRandomCytenix(@NonNull QueryCytenix queryCytenix, int amount) {
        RealmDao<CytenixSearchRealm> realmdao = new RealmDao<>(CytenixSearchRealm.class);
        String realmField = getRandomField();
        List<Cytenix> list = getRandomCytenix(realmdao, RealmDao.buildQuery(realmdao.realm, CytenixSearchRealm.class, Case.INSENSITIVE, queryCytenix.getRealmFieldNameAndValues()), amount, realmField, getRandomSort());
        realmdao.close();
        return list;
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getCountry() {
        return realmGet$country();
    }

    public String getDateCreated() {
        return realmGet$dateCreated();
    }

    public String getDateModified() {
        return realmGet$dateModified();
    }

    public String getFeaturedImages() {
        return realmGet$featuredImages();
    }

    public String getGenres() {
        return realmGet$genres();
    }

    public String getId() {
        return realmGet$id();
    }

    public long getLastPosition() {
        return realmGet$lastPosition();
    }

    /**
     * Builds an unmanaged Cytenix from the current field values. order is the one stored field
     * that is not copied.
     */
    public Cytenix getCytenix() {
        Cytenix cytenix = new Cytenix();
        cytenix.setId(getId());
        cytenix.setTitle(getTitle());
        cytenix.setContent(getContent());
        cytenix.setDateCreated(getDateCreated());
        cytenix.setDateModified(getDateModified());
        cytenix.setGenres(getGenres());
        cytenix.setYear(getYear());
        cytenix.setViews(getViews());
        cytenix.setFeaturedImages(getFeaturedImages());
        cytenix.setPosterImages(getPosterImages());
        cytenix.setRating(getRating());
        cytenix.setVotes(getVotes());
        cytenix.setRuntime(getRuntime());
        cytenix.setCountry(getCountry());
        cytenix.setQuality(getQuality());
        cytenix.setFavorite(isFavorite());
        cytenix.setRecent(getRecent());
        cytenix.setLastPosition(getLastPosition());
        return cytenix;
    }

    public long getOrder() {
        return realmGet$order();
    }

    public String getPosterImages() {
        return realmGet$posterImages();
    }

    public String getQuality() {
        return realmGet$quality();
    }

    public String getRating() {
        return realmGet$rating();
    }

    public long getRecent() {
        return realmGet$recent();
    }

    public String getRuntime() {
        return realmGet$runtime();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getViews() {
        return realmGet$views();
    }

    public String getVotes() {
        return realmGet$votes();
    }

    public int getYear() {
        return realmGet$year();
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    /**
     * Proxy-interface accessors. On an unmanaged instance they read and write the plain fields,
     * while Realm's generated proxy overrides them for managed rows.
     */
    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$country() {
        return this.country;
    }

    @Override
    public String realmGet$dateCreated() {
        return this.dateCreated;
    }

    @Override
    public String realmGet$dateModified() {
        return this.dateModified;
    }

    @Override
    public boolean realmGet$favorite() {
        return this.favorite;
    }

    @Override
    public String realmGet$featuredImages() {
        return this.featuredImages;
    }

    @Override
    public String realmGet$genres() {
        return this.genres;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public long realmGet$lastPosition() {
        return this.lastPosition;
    }

    @Override
    public long realmGet$order() {
        return this.order;
    }

    @Override
    public String realmGet$posterImages() {
        return this.posterImages;
    }

    @Override
    public String realmGet$quality() {
        return this.quality;
    }

    @Override
    public String realmGet$rating() {
        return this.rating;
    }

    @Override
    public long realmGet$recent() {
        return this.recent;
    }

    @Override
    public String realmGet$runtime() {
        return this.runtime;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$views() {
        return this.views;
    }

    @Override
    public String realmGet$votes() {
        return this.votes;
    }

    @Override
    public int realmGet$year() {
        return this.year;
    }

    @Override
    public void realmSet$content(String str) {
        this.content = str;
    }

    @Override
    public void realmSet$country(String str) {
        this.country = str;
    }

    @Override
    public void realmSet$dateCreated(String str) {
        this.dateCreated = str;
    }

    @Override
    public void realmSet$dateModified(String str) {
        this.dateModified = str;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$featuredImages(String str) {
        this.featuredImages = str;
    }

    @Override
    public void realmSet$genres(String str) {
        this.genres = str;
    }

    @Override
    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override
    public void realmSet$lastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public void realmSet$order(long order) {
        this.order = order;
    }

    @Override
    public void realmSet$posterImages(String str) {
        this.posterImages = str;
    }

    @Override
    public void realmSet$quality(String str) {
        this.quality = str;
    }

    @Override
    public void realmSet$rating(String str) {
        this.rating = str;
    }

    @Override
    public void realmSet$recent(long recent) {
        this.recent = recent;
    }

    @Override
    public void realmSet$runtime(String str) {
        this.runtime = str;
    }

    @Override
    public void realmSet$title(String str) {
        this.title = str;
    }

    @Override
    public void realmSet$views(String str) {
        this.views = str;
    }

    @Override
    public void realmSet$votes(String str) {
        this.votes = str;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    public void setContent(String str) {
        realmSet$content(str);
    }

    public void setCountry(String str) {
        realmSet$country(str);
    }

    public void setDateCreated(String str) {
        realmSet$dateCreated(str);
    }

    public void setDateModified(String str) {
        realmSet$dateModified(str);
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public void setFeaturedImages(String str) {
        realmSet$featuredImages(str);
    }

    public void setGenres(String str) {
        realmSet$genres(str);
    }

    public void setId(String str) {
        realmSet$id(str);
    }

    public void setLastPosition(long lastPosition) {
        realmSet$lastPosition(lastPosition);
    }

    public void setOrder(long order) {
        realmSet$order(order);
    }

    public void setPosterImages(String str) {
        realmSet$posterImages(str);
    }

    public void setQuality(String str) {
        realmSet$quality(str);
    }

    public void setRating(String str) {
        realmSet$rating(str);
    }

    public void setRecent(long recent) {
        realmSet$recent(recent);
    }

    public void setRuntime(String str) {
        realmSet$runtime(str);
    }

    public void setTitle(String str) {
        realmSet$title(str);
    }

    public void setViews(String str) {
        realmSet$views(str);
    }

    public void setVotes(String str) {
        realmSet$votes(str);
    }

    public void setYear(int year) {
        realmSet$year(year);
    }

    /**
     * Serialises this object with the application's shared Gson, using the SerializedName keys
     * declared on the fields.
     */
    public String toJson() {
        return MyApplication.getGson().toJson(this);
    }

    /**
     * Random.nextInt(1) can only return 0, so the first entry of the array is the one returned.
     */
    public static String getRandomField() {
        String[] fields = {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
        return fields[new Random().nextInt(1)];
    }

    /**
     * Chooses ascending when the random int is even and descending when it is odd. Java's % keeps
     * the sign, so -3 % 2 is -1, which is not 0 and gives DESCENDING. If NoSuchMethodError is
     * thrown, the result is ASCENDING.
     */
    public static Sort getRandomSort() {
        try {
            return new Random().nextInt() % 2 == 0 ? Sort.ASCENDING : Sort.DESCENDING;
        } catch (NoSuchMethodError unused) {
            return Sort.ASCENDING;
        }
    }

    /**
     * Loads every match, draws up to amount random indices, and collects the ids found there. It
     * then re-queries those ids with an OR chain and sorts that result when orderField is
     * non-empty.
     */
    private static List<Cytenix> getRandomCytenix(RealmDao<CytenixSearchRealm> realmdao, RealmQuery<CytenixSearchRealm> realmQuery, int amount, String orderField, Sort order) {
        RealmResults<CytenixSearchRealm> result = realmQuery.findAll();
        ArrayList<String> randomIds = new ArrayList<>();
        int size = result.size();
        // Caps amount at the result size. For example, with 3 matches and amount 5, only 3 draws
        // are made.
        if (size <= amount) {
            amount = size;
        }
        // Indices are drawn from 0 through size inclusive. A draw equal to size throws
        // IndexOutOfBoundsException, which is caught, so that draw adds no id.
        int range = 0 + size;
        Random random = new Random();
        for (int i = 0; i < amount; i++) {
            try {
                // The same index can be drawn more than once, giving duplicate ids. The OR query
                // still returns each row once, so the list can be shorter than amount.
                CytenixSearchRealm cytenixSearchRealm = result.get(random.nextInt((range - 0) + 1) + 0);
                randomIds.add(cytenixSearchRealm.getId());
            } catch (IndexOutOfBoundsException | NullPointerException unused2) {
            }
        }
        RealmResults<CytenixSearchRealm> randomResults = null;
        // Name of the field the picked ids are compared against, matched case-sensitively.
        String idFieldName = Decryptor.decrypt("");
        // With no ids collected (no matches, amount 0, or only failed draws), the query is skipped
        // and an empty list is returned.
        if (randomIds.size() != 0) {
            RealmQuery<CytenixSearchRealm> query = realmdao.realm.where(realmdao.modelClass);
            for (int i = 0; i < randomIds.size(); i++) {
                // or() is placed between conditions only, so the first equalTo starts the chain.
                // For ids a, b and c this builds a OR b OR c.
                if (i > 0) {
                    query.or();
                }
                query.equalTo(idFieldName, randomIds.get(i), Case.SENSITIVE);
            }
            // With an empty orderField, the output follows Realm's result order instead of the
            // order the indices were drawn in.
            if (TextUtils.isEmpty(orderField)) {
                randomResults = query.findAll();
            } else {
                randomResults = query.findAll().sort(orderField, order);
            }
        }
        ArrayList<Cytenix> list = new ArrayList<>();
        if (randomResults != null) {
            // Copies the picked rows into unmanaged Cytenix objects before the caller closes the
            // dao's Realm.
            for (CytenixSearchRealm cytenixSearchRealm : randomResults) {
                list.add(cytenixSearchRealm.getCytenix());
            }
        }
        return list;
    }
}
