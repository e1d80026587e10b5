/*
 * Models one title record as received from the server through Gson and adds the local actions and
 * display helpers built on it. The favorite and recent fields are changed here, then a
 * CytenixSearchRealm copy of the whole object is written to the default Realm, so the stored row
 * matches the in-memory state at that moment. doActionFavorite and saveRecentCytenix open Realm
 * through the same fallback chain, and only doActionFavorite also tells a background service about
 * the change. Image helpers either post a PosterLoadTask to a view or hand back a Fresco data
 * source, and the remaining methods format the title, votes and genre for display.
 */
package com.melsaro.zefix.network.model;

import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.DimenRes;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.services.CytenixFavoriteIntentService;

import app.strings.StringDecryptor;
import app.storage.startup.StartupChecks;
import app.download.notify.PosterLoadTask;
import app.log2.AppUtils;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Random;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;

import lombok.Data;


import app.device2.Logger2;

@Data
public class Cytenix extends BaseGson implements StartupChecks {

    public static final int BLUR_RADIUS = 25;

    /**
     * Keys for Intent extras, resolved once through StringDecryptor when the class is loaded.
     */
    public static final String EXTRA_ID = StringDecryptor.decrypt("");
    public static final String EXTRA_POS = StringDecryptor.decrypt("");
    public static final String EXTRA_TV_SHOW_SEASON = StringDecryptor.decrypt("");
    public static final String EXTRA_TV_SHOW_EPISODE = StringDecryptor.decrypt("");
    public static final String EXTRA_TV_SHOW_POS = StringDecryptor.decrypt("");
    public static final String EXTRA_TITLE = StringDecryptor.decrypt("");
    public static final String EXTRA_SEARCH = StringDecryptor.decrypt("");
    public static final String EXTRA_Cytenix = StringDecryptor.decrypt("");
    public static final String EXTRA_seasonId = StringDecryptor.decrypt("");
    public static final String EXTRA_episodeId = StringDecryptor.decrypt("");


    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("dateCreated")
    private String dateCreated;

    @SerializedName("dateModified")
    private String dateModified;

    @SerializedName("genres")
    private String genres;

    @SerializedName("year")
    private int year;

    @SerializedName("views")
    private String views;

    @SerializedName("featuredImages")
    private String featuredImages;

    @SerializedName("posterImages")
    private String posterImages;

    @SerializedName("rating")
    private String rating;

    @SerializedName("votes")
    private String votes;

    @SerializedName("runtime")
    private String runtime;

    @SerializedName("country")
    private String country;

    @SerializedName("quality")
    private String quality;

    @Expose
    @SerializedName("favorite")
    private boolean favorite;

    @Expose
    @SerializedName("recent")
    private long recent;

    @Expose
    @SerializedName("lastPosition")
    private long lastPosition;

    /**
     * Lombok's generated equals calls this on the other object, so only another Cytenix or a
     * subclass can compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof Cytenix;
    }

    /**
     * The flag is flipped before the snapshot is built, so Realm and the service both see the new
     * value; a second call flips it back and writes again.
     */
    public void doActionFavorite() {
        setFavorite(!isFavorite());

        Realm realm = null;
        // First try the existing default Realm. If that throws, the application re-initialises
        // Realm and the open is retried. If it throws again, the default configuration is replaced
        // with one built without a key and opened; a failure at that step propagates to the
        // caller.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            MyApplication myApplication = (MyApplication) MyApplication.mContext.getApplicationContext();
            myApplication.initRealm();
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception e2) {
                Realm.setDefaultConfiguration(myApplication.initRealmBuilderNoKey().build());
                realm = Realm.getDefaultInstance();
            }
        }
        // The write goes through a CytenixSearchRealm built from this object, and
        // copyToRealmOrUpdate inserts it or replaces the stored copy.
        CytenixSearchRealm Cytenix = new CytenixSearchRealm(this);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(Cytenix);
        realm.commitTransaction();
        if (realm != null) {
            realm.close();
        }
        // Sends the new favorite state of the stored title to the backend.
        MyApplication.mContext.startService(new Intent(MyApplication.mContext, CytenixFavoriteIntentService.class)
                .putExtra(StringDecryptor.decrypt(""), getId()));
    }

    public void executeImageViewFeaturedImages(SimpleDraweeView imageView, @DimenRes int requestSize) {
        // TextUtils.isEmpty treats null and "" alike, so a title with no featured image falls back
        // to its poster URL.
        String imageUrl = TextUtils.isEmpty(getFeaturedImages()) ? getPosterImages() : getFeaturedImages();

        // The load is queued on the view's message queue and runs on the UI thread, not inside
        // this call.
        imageView.post(new PosterLoadTask(imageView, requestSize, imageUrl));
    }

    public void executeImageViewPosterImages(SimpleDraweeView imageView, @DimenRes int requestSize) {
        String imageUrl = getPosterImages();

        imageView.post(new PosterLoadTask(imageView, requestSize, imageUrl));
    }

    /**
     * The year is appended only when it is not -1 and the title does not already contain it. For
     * example, title "Heat 1995" with year 1995 stays as is, and year -1 keeps the bare title.
     */
    public Spanned getTitleWithYearInHtml() {
        if (!getTitle().contains(String.valueOf(getYear())) && getYear() != -1) {
            return AppUtils.fromHtmlCompat(getTitle() + StringDecryptor.decrypt("") + getYear());
        }
        return AppUtils.fromHtmlCompat(getTitle());
    }

    /**
     * Splits genres on the separator and picks one piece uniformly at random. Any throwable,
     * including a null genres string, is logged and the method returns null.
     */
    public String getRandomGenre() {
        try {
            String genreSeperator = StringDecryptor.decrypt("");
            String[] splits = genres.split(genreSeperator);

            Random random = new Random();
            int rand = random.nextInt(splits.length);

            return splits[rand];
        } catch (Throwable throwable) {
            Logger2.logThrowable(throwable);
        }
        return null;
    }

    /**
     * Decodes the poster through the Fresco pipeline; the caller owns the returned data source and
     * must close it.
     */
    public DataSource<CloseableReference<CloseableImage>> getPosterImageDataSource() {
        ImageRequest imageRequest = ImageRequest.fromUri(getPosterImages());
        return Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
    }

    /**
     * Builds the share link from the share prefix in Config followed by this title's id.
     */
    public String getLinkShare() {
        return Config.getInstance().getApp().getShareCytenix() + getId();
    }

    public String getVotesByFormat() {
        // Null or empty votes return a fixed decrypted string instead of attempting a parse.
        if (TextUtils.isEmpty(getVotes())) {
            return StringDecryptor.decrypt("");
        }
        try {
            // Votes are parsed as an int and run through the DecimalFormat pattern. Text that does
            // not parse, such as "abc" or a number past int range, falls into the catch and is
            // returned unchanged.
            DecimalFormat df = new DecimalFormat(StringDecryptor.decrypt(""));
            return df.format((double) Integer.valueOf(getVotes()).intValue());
        } catch (Throwable throwable) {
            return getVotes();
        }
    }

    @Override
    public String toString() {
        // Writes every field in declaration order between decrypted labels, and replaces the
        // toString Lombok would generate.
        return StringDecryptor.decrypt("") + getId() + StringDecryptor.decrypt("") + getTitle() + StringDecryptor.decrypt("") + getContent() + StringDecryptor.decrypt("")
                + getDateCreated() + StringDecryptor.decrypt("") + getDateModified() + StringDecryptor.decrypt("") + getGenres() + StringDecryptor.decrypt("") + getYear()
                + StringDecryptor.decrypt("") + getViews() + StringDecryptor.decrypt("") + getFeaturedImages() + StringDecryptor.decrypt("") + getPosterImages() + StringDecryptor.decrypt("") + getRating()
                + StringDecryptor.decrypt("") + getVotes() + StringDecryptor.decrypt("") + getRuntime() + StringDecryptor.decrypt("")
                + getCountry() + StringDecryptor.decrypt("") + getQuality() + StringDecryptor.decrypt("") + isFavorite() + StringDecryptor.decrypt("") + getRecent() + StringDecryptor.decrypt("")
                + getLastPosition() + StringDecryptor.decrypt("");
    }

    /**
     * Stamps recent with the current epoch milliseconds, then saves through the same Realm
     * fallback chain as doActionFavorite; unlike that method, it starts no service.
     */
    public void saveRecentCytenix() {
        setRecent(System.currentTimeMillis());
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            MyApplication myApplication = (MyApplication) MyApplication.mContext.getApplicationContext();
            myApplication.initRealm();
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception e2) {
                Realm.setDefaultConfiguration(myApplication.initRealmBuilderNoKey().build());
                realm = Realm.getDefaultInstance();
            }
        }
        CytenixSearchRealm Cytenix = new CytenixSearchRealm(this);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(Cytenix);
        realm.commitTransaction();
        if (realm != null) {
            realm.close();
        }
    }

}
