/*
 * Room row for the APP_ARTICLE table that can also be passed between Android components as a
 * Parcelable and Java-serialized. Each column maps to a public field, mostly strings and boxed
 * types, so a value can be null. writeToParcel and the Parcel constructor move the same fields in
 * the same order, and the platform calls CREATOR to rebuild an instance from that stream. toString
 * builds a one-line dump of every persisted field through LogFormatter.
 */
package com.example.oldmovies.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.io.Serializable;

@Entity(tableName = "APP_ARTICLE")
public class AppArticle implements Serializable, Parcelable {

  /**
   * Not a column. The transient keyword keeps it out of Java serialization, and the Parcel code
   * skips it too, so it is false again after a round trip through a Parcel.
   */
  public transient boolean isAd;

  @ColumnInfo(name = "TITLE")
  public String title;

  @ColumnInfo(name = "AUTHOR")
  public String author = "";

  @ColumnInfo(name = "CHECKED")
  public Boolean checked = true;

  @ColumnInfo(name = "CONTENT")
  public String content;

  @ColumnInfo(name = "DATE")
  public String date;

  @ColumnInfo(name = "DESCRIPTION")
  public String description;

  @ColumnInfo(name = "DISABLED")
  public Boolean disabled = false;

  @ColumnInfo(name = "GUID")
  public String guid;

  /**
   * Boxed so a new object can leave it null; with autoGenerate, Room assigns the key on insert
   * when it is unset.
   */
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "ID")
  public Long id;

  @ColumnInfo(name = "IS_NEW")
  public Boolean isNew = false;

  @ColumnInfo(name = "LINK")
  public String link;

  @ColumnInfo(name = "NOT_AVAILABLE_COUNTRIES")
  public String notAvailableCountries = "";

  @ColumnInfo(name = "THUMBNAIL")
  public String thumbnail;

  @ColumnInfo(name = "PUB_DATE")
  public String pubDate;

  @ColumnInfo(name = "APP_TITLE")
  public String appTitle = "";

  @ColumnInfo(name = "PACKAGE_ID")
  public String packageId = "";

  /**
   * For objects built with the no-arg constructor, both second counters start at 0 rather than
   * null. The Parcel constructor overwrites them with whatever was written, which can be null.
   */
  @ColumnInfo(name = "PLAYED_SECONDS")
  public Integer playedSeconds = 0;

  @ColumnInfo(name = "RATING")
  public String rating = "";

  @ColumnInfo(name = "TOTAL_SECONDS")
  public Integer totalSeconds = 0;

  @ColumnInfo(name = "VERSION")
  public String version = "";

  @ColumnInfo(name = "YOUTUBE_ID")
  public String youtubeId;

  /**
   * Leaves every field at its initializer value: empty strings for several text columns, checked
   * true, disabled and isNew false, counters 0, and the rest null.
   */
  public AppArticle() {

  }

  @Override
  public String toString() {
    // Fields are appended in a fixed order that differs from declaration order: appTitle comes
    // first and title near the end. Boolean and number fields go through sb.append, so a null
    // shows as the text null, and each is followed by a StringDecryptor piece.
    StringBuilder sb = new StringBuilder();
    sb.append(StringDecryptor.decrypt(""));
    LogFormatter.appendChar(sb, appTitle, '\'', "");

    LogFormatter.appendChar(sb, author, '\'', "");

    sb.append(checked);
    sb.append(StringDecryptor.decrypt(""));

    LogFormatter.appendChar(sb, content, '\'', "");

    LogFormatter.appendChar(sb, date, '\'', "");

    LogFormatter.appendChar(sb, description, '\'', "");

    sb.append(disabled);
    sb.append(StringDecryptor.decrypt(""));

    LogFormatter.appendChar(sb, guid, '\'', "");

    sb.append(id);
    sb.append(StringDecryptor.decrypt(""));

    sb.append(isNew);
    sb.append(StringDecryptor.decrypt(""));

    LogFormatter.appendChar(sb, link, '\'', "");

    LogFormatter.appendChar(sb, notAvailableCountries, '\'', "");

    LogFormatter.appendChar(sb, packageId, '\'', "");

    sb.append(playedSeconds);
    sb.append(StringDecryptor.decrypt(""));

    LogFormatter.appendChar(sb, pubDate, '\'', "");

    LogFormatter.appendChar(sb, rating, '\'', "");

    LogFormatter.appendChar(sb, thumbnail, '\'', "");

    LogFormatter.appendChar(sb, title, '\'', "");

    sb.append(totalSeconds);
    sb.append(StringDecryptor.decrypt(""));

    LogFormatter.appendChar(sb, version, '\'', "");

    // The last field, youtubeId, is passed with a closing brace character, which ends the dump.
    return LogFormatter.appendTwoChars(sb, youtubeId, '\'', '}');
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the wire format. The Parcel constructor must read the same fields in exactly
    // this sequence, or every later field is shifted. Strings use writeString and boxed types use
    // writeValue, which keeps null distinct from false or 0.
    dest.writeString(this.appTitle);
    dest.writeString(this.author);
    dest.writeValue(this.checked);
    dest.writeString(this.content);
    dest.writeString(this.date);
    dest.writeString(this.description);
    dest.writeValue(this.disabled);
    dest.writeString(this.guid);
    dest.writeValue(this.id);
    dest.writeValue(this.isNew);
    dest.writeString(this.link);
    dest.writeString(this.notAvailableCountries);
    dest.writeString(this.packageId);
    dest.writeValue(this.playedSeconds);
    dest.writeString(this.pubDate);
    dest.writeString(this.rating);
    dest.writeString(this.thumbnail);
    dest.writeString(this.title);
    dest.writeValue(this.totalSeconds);
    dest.writeString(this.version);
    dest.writeString(this.youtubeId);
  }

  /**
   * Mirrors writeToParcel. readValue with the boxed type's class loader returns the boxed object
   * or null, which is then cast back. Values from the field initializers are replaced, including
   * by null.
   */
  public AppArticle(Parcel in) {
    this.appTitle = in.readString();
    this.author = in.readString();
    this.checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.content = in.readString();
    this.date = in.readString();
    this.description = in.readString();
    this.disabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.guid = in.readString();
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.isNew = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.link = in.readString();
    this.notAvailableCountries = in.readString();
    this.packageId = in.readString();
    this.playedSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
    this.pubDate = in.readString();
    this.rating = in.readString();
    this.thumbnail = in.readString();
    this.title = in.readString();
    this.totalSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
    this.version = in.readString();
    this.youtubeId = in.readString();
  }

  /**
   * Factory the platform uses to unparcel single objects and arrays of this type.
   */
  public static final Creator<AppArticle> CREATOR = new Creator<AppArticle>() {
    public AppArticle createFromParcel(Parcel source) {
      return new AppArticle(source);
    }

    public AppArticle[] newArray(int size) {
      return new AppArticle[size];
    }
  };
}
