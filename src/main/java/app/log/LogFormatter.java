/*
 * Static helpers that append decrypted text fragments and values to a StringBuilder the caller
 * supplies, then return the text, send it to a logger, or store values in a map, ContentValues or
 * cross-process preferences. The class holds no fields, so calls share no state. The builder
 * belongs to the caller, which sees every append because the builder is not copied. Constant
 * fragments pass through StringDecryptor.decrypt at the moment of use, or through
 * Decryptor.decrypt in two methods, so each call repeats the decryption. A few helpers do plain
 * arithmetic, substring, collection or argument checks with no text building.
 */
package app.log;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.adcolony.sdk.y_2;
import com.adcolony.sdk.z0;
import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.bytedance.sdk.openadsdk.jsbridge.handler.BridgeRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.gson.JsonObject;
import com.inmobi.media.fu;
import com.inmobi.media.gu;
import com.inmobi.media.he;
import com.ironsource.environment.k_2$1;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.sdk.utils.Logger;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.tools.Logger2;
import app.strings.StringDecryptor;
import app.security.Decryptor;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import org.fourthline.cling.model.meta.Device;

/**
 * Shared helpers that build messages from encoded string fragments and pass them on.
 */
public class LogFormatter {

    /**
     * Appends the decrypted prefix and then the long in decimal. It returns the builder's whole
     * content, so any text the caller had already put in the builder is part of the result, and
     * the builder keeps it all afterwards.
     */
    public static String buildLong(String prefix, StringBuilder builder, long value) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        return builder.toString();
    }

    /**
     * Only the player's hashCode is logged, not its state, at info level through android.util.Log
     * under the given tag. A null jzvd throws NullPointerException after the prefix is appended,
     * so nothing is logged.
     */
    public static void logVideoInfo(String prefix, StringBuilder builder, Jzvd jzvd, String suffix, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(jzvd.hashCode()).append(StringDecryptor.decrypt(suffix));
        Log.i(tag, builder.toString());
    }

    /**
     * Same as buildLong but ends with a decrypted suffix, which means two decryptions per call.
     */
    public static String buildLongSuffix(String prefix, StringBuilder builder, long value, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));

        return builder.toString();
    }

    /**
     * The strong binder is read before the parcel is recycled. The caller must not touch the
     * parcel after this returns, because it has already been handed back for reuse.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Produces prefix, first, separator, second in that order, with both longs in decimal and both
     * fragments decrypted.
     */
    public static String buildTwoLongs(String prefix, StringBuilder builder, long first, String separator, long second) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(first);
        builder.append(StringDecryptor.decrypt(separator));
        builder.append(second);
        return builder.toString();
    }

    /**
     * Returns nothing, so the caller reads the result from its own builder. The value is appended
     * unchanged, and a null value appends the text "null".
     */
    public static void appendRaw(String prefix, StringBuilder builder, String value) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
    }

    /**
     * The Uri is appended through String.valueOf, so a null uri adds "null" and does not throw.
     */
    public static String buildUri(String prefix, StringBuilder builder, Uri uri) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(uri);
        return builder.toString();
    }

    /**
     * Both arguments are decrypted and appended in order. Nothing is returned.
     */
    public static void appendEncoded(String first, StringBuilder builder, String second) {
        builder.append(StringDecryptor.decrypt(first));
        builder.append(StringDecryptor.decrypt(second));
    }

    /**
     * The fragment is appended by its toString, between the decrypted prefix and the decrypted
     * suffix.
     */
    public static String buildFragment(String prefix, StringBuilder builder, Fragment fragment, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(fragment);
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * A void variant that appends the undecoded value between the decoded prefix and suffix.
     */
    public static void appendEncodedRaw(String prefix, StringBuilder builder, String value, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    /**
     * The File's toString is its path as constructed, so this does not touch the filesystem.
     */
    public static String buildFile(String prefix, StringBuilder builder, File file) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(file);
        return builder.toString();
    }

    /**
     * Logs at warn level through android.util.Log under the tag. The message also stays in the
     * caller's builder.
     */
    public static void warnRaw(String prefix, StringBuilder builder, String value, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        Log.w(tag, builder.toString());
    }

    /**
     * Like buildFile, with a decrypted suffix after the path.
     */
    public static String buildFileSuffix(String prefix, StringBuilder builder, File file, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(file);
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * Same as warnRaw, but the message goes through com.google.android.exoplayer2.util.Log.w
     * rather than android.util.Log.
     */
    public static void warnExoplayer(String prefix, StringBuilder builder, String value, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        com.google.android.exoplayer2.util.Log.w(tag, builder.toString());
    }

    /**
     * getMessage can return null, which appends "null". A null exception throws
     * NullPointerException after the prefix has been appended.
     */
    public static String buildExceptionMessage(String prefix, StringBuilder builder, Exception exception) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * Forwards the built text through Logger2.d under the tag.
     */
    public static void logInfoRaw(String prefix, StringBuilder builder, String value, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        Logger2.d(tag, builder.toString());
    }

    /**
     * A null value appends "null", following StringBuilder.append(Object).
     */
    public static String buildObject(String prefix, StringBuilder builder, Object value) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        return builder.toString();
    }

    /**
     * The throwable is appended through its toString, which is its class name plus message, and
     * not its stack trace. The text is sent through Logger2.e.
     */
    public static void logDebugThrowable(String prefix, StringBuilder builder, Throwable throwable, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(throwable);
        Logger2.e(tag, builder.toString());
    }

    /**
     * Int arithmetic wraps on overflow. For example, "a" has hashCode 97, so offset 3 and
     * multiplier 31 give (97 + 3) * 31 = 3100.
     */
    public static int hashCombine(String value, int offset, int multiplier) {
        return ((value.hashCode() + offset) * multiplier);
    }

    /**
     * Only the message is logged, without the exception type, through Logger2.d.
     */
    public static void logThrowableMessage(String prefix, StringBuilder builder, Throwable throwable, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(throwable.getMessage());
        Logger2.d(tag, builder.toString());
    }

    /**
     * The prefix goes through Decryptor.decrypt rather than StringDecryptor.decrypt, so callers
     * must pass a fragment meant for that decryptor.
     */
    public static String buildObjectAlt(String prefix, StringBuilder builder, Object value) {
        builder.append(Decryptor.decrypt(prefix));
        builder.append(value);
        return builder.toString();
    }

    /**
     * The float is appended in Float.toString form: 1.5f gives "1.5" and 1e10f gives "1.0E10".
     */
    public static void appendFloat(StringBuilder builder, float value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    public static String buildString(String prefix, StringBuilder builder, String value) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        return builder.toString();
    }

    /**
     * The int comes first, then the decrypted suffix. Nothing is returned.
     */
    public static void appendIntPrefix(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    /**
     * The return value is the decrypted result argument, not the builder's content. The prefix and
     * value stay in the caller's builder.
     */
    public static String buildDecodedPair(String prefix, StringBuilder builder, String value, String result) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        return StringDecryptor.decrypt(result);
    }

    /**
     * The message is decrypted before the he.a call, which also receives the level and tag. The
     * returned object comes from a separate fu.a() call made afterwards.
     */
    public static fu recordByte(String message, byte level, String tag) {
        he.a(level, tag, StringDecryptor.decrypt(message));
        return fu.a();
    }

    /**
     * Produces prefix, value, suffix, and returns the whole builder.
     */
    public static String buildTwoStrings(String prefix, StringBuilder builder, String value, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * Two decrypted fragments follow the int back to back, with no separator added.
     */
    public static void appendIntTwo(StringBuilder builder, int value, String first, String second) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(first));
        builder.append(StringDecryptor.decrypt(second));
    }

    /**
     * Like buildDecodedPair, this returns the decrypted result argument. The separator is appended
     * to the builder, not to the return value.
     */
    public static String buildThreeStrings(String prefix, StringBuilder builder, String value, String separator, String result) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        builder.append(StringDecryptor.decrypt(separator));
        return StringDecryptor.decrypt(result);
    }

    /**
     * The long goes in as decimal digits, followed by the decrypted suffix.
     */
    public static void appendLongEnd(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    public static String buildMixed(String prefix, StringBuilder builder, String first, String separator, String second) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(first);
        builder.append(StringDecryptor.decrypt(separator));
        builder.append(second);
        return builder.toString();
    }

    /**
     * The object is appended via String.valueOf, so null becomes "null".
     */
    public static void appendObjectEnd(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    /**
     * Three decryptions per call: prefix, separator and suffix, around the two raw strings.
     */
    public static String buildFourStrings(String prefix, StringBuilder builder, String first, String separator, String second, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(first);
        builder.append(StringDecryptor.decrypt(separator));
        builder.append(second);
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * append(char) adds the character itself, not its numeric code.
     */
    public static void appendChar(StringBuilder builder, String value, char separator, String suffix) {
        builder.append(value);
        builder.append(separator);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    /**
     * map.put replaces any earlier value for the key. The stored value is decrypted before
     * insertion, and the returned string is a separate decryption of result.
     */
    public static String putEncoded(String value, HashMap map, String key, String result) {
        map.put(key, StringDecryptor.decrypt(value));
        return StringDecryptor.decrypt(result);
    }

    /**
     * The raw message is appended, and then the builder's entire content is passed to adapter.log.
     */
    public static void logToAdapter(StringBuilder builder, String message, ByteDanceMediationAdapter adapter) {
        builder.append(message);
        adapter.log(builder.toString());
    }

    /**
     * Behaves the same as putEncoded on a HashMap.
     */
    public static String putEncodedAlt(String value, HashMap map, String key, String result) {
        map.put(key, StringDecryptor.decrypt(value));
        return StringDecryptor.decrypt(result);
    }

    public static void appendPair(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    /**
     * Putting an existing key into a LinkedHashMap keeps that key's original insertion position
     * and only swaps its value.
     */
    public static String putLinked(String value, LinkedHashMap map, String key, String result) {
        map.put(key, StringDecryptor.decrypt(value));
        return StringDecryptor.decrypt(result);
    }

    /**
     * The text is sent through the IronLog instance's verbose method.
     */
    public static void logVerbose(StringBuilder builder, String value, String suffix, IronLog log) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        log.verbose(builder.toString());
    }

    /**
     * The prefix append and the returned sum are independent. The sum wraps, so Integer.MAX_VALUE
     * + 1 yields Integer.MIN_VALUE.
     */
    public static int addIntSum(String prefix, StringBuilder builder, int first, int second) {
        builder.append(StringDecryptor.decrypt(prefix));
        return first + second;
    }

    /**
     * The tag and level are passed unchanged to manager.log, along with the whole builder content.
     */
    public static void logIronSource(StringBuilder builder, String value, String suffix, IronSourceLoggerManager manager, IronSourceLogger.IronSourceTag tag, int level) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        manager.log(tag, builder.toString(), level);

    }

    /**
     * A TreeMap orders keys naturally, so a null key throws NullPointerException.
     */
    public static String putSorted(String value, TreeMap map, String key, String result) {
        map.put(key, StringDecryptor.decrypt(value));
        return StringDecryptor.decrypt(result);
    }

    /**
     * The text is sent through Logger.i under the tag.
     */
    public static void logInfoIronSource(StringBuilder builder, String value, String suffix, String tag) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        Logger.i(tag, builder.toString());
    }

    /**
     * The int is followed by a single character, and the full builder content is returned.
     */
    public static String appendIntChar(StringBuilder builder, int value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    /**
     * The boolean is appended as "true" or "false".
     */
    public static void appendBoolean(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    public static String appendIntDecoded(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    public static String appendLongDecoded(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * Each char is appended by its own call so both stay characters. Adding them together first
     * would append their numeric sum.
     */
    public static String appendTwoChars(StringBuilder builder, String value, char first, char second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);

        return builder.toString();
    }

    /**
     * Linear remapping: value 5, start 2, scale 10 and offset 1 give (5 - 2) * 10 + 1 = 31.
     */
    public static float interpolate(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }

    public static String concatRaw(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * y_2.b runs with the decrypted message before the coordinate is read, so it is invoked
     * whatever pointerIndex holds.
     */
    public static float getTouchY(String message, z0 target, int level, MotionEvent event, int pointerIndex) {
        y_2.b(target, StringDecryptor.decrypt(message), level);

        return event.getY(pointerIndex);
    }

    public static String concatDecoded(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));

        return builder.toString();
    }

    /**
     * The user id from the DeviceInfoManager singleton is the key passed to loadSetting, and the
     * result is returned as is.
     */
    public static SdkConfig getAdInstance(SettingCacheManager manager) {
        return manager.loadSetting(DeviceInfoManager.getInstance().getUserId());
    }

    /**
     * The separator is decrypted, and the two raw strings on either side are not.
     */
    public static String concatThree(StringBuilder builder, String first, String separator, String second) {
        builder.append(first);
        builder.append(StringDecryptor.decrypt(separator));
        builder.append(second);
        return builder.toString();
    }

    /**
     * The exception is wrapped in a new gu and handed to reporter.a.
     */
    public static void reportJsonError(JSONException exception, fu reporter) {
        reporter.a(new gu(exception));
    }

    /**
     * getLocalizedMessage falls back to getMessage by default, and a null message appends "null".
     */
    public static String appendLocalizedMessage(Throwable throwable, StringBuilder builder) {
        builder.append(throwable.getLocalizedMessage());
        return builder.toString();
    }

    /**
     * zzh.zzh receives the command name, count and list before the lookup, so if it throws, no
     * element is read. A bad index makes args.get throw IndexOutOfBoundsException.
     */
    public static Object getListItem(zzbl command, int count, List args, int index) {
        zzh.zzh(command.name(), count, args);
        return args.get(index);
    }

    /**
     * new StringBuilder().append(char) yields a one-character builder. Passing the char to the
     * constructor would pick the int-capacity constructor and leave the builder empty.
     */
    public static StringBuilder newBuilderWithChar(char value) {
        return new StringBuilder().append(value);
    }

    /**
     * ContentValues.put replaces any earlier value for the key. The returned string is the
     * decrypted result.
     */
    public static String putIntValue(int value, ContentValues values, String key, String result) {
        values.put(key, value);
        return StringDecryptor.decrypt(result);
    }

    /**
     * Wall-clock milliseconds since the epoch. This can move backwards if the device clock is
     * changed, so it is not suited to measuring intervals.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * CrossProcessPrefs.putInt is called with the file, key and value before result is decrypted
     * and returned.
     */
    public static String reportProcessEvent(int value, String file, String key, String result) {
        com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs.putInt(file, key, value);
        return StringDecryptor.decrypt(result);
    }

    /**
     * Appending the int gives its digits. new StringBuilder(int) would instead set the capacity.
     */
    public static StringBuilder newBuilderWithInt(int value) {
        return new StringBuilder().append(value);
    }

    public static String putIntMap(int value, HashMap map, String key, String result) {
        map.put(key, value);
        return StringDecryptor.decrypt(result);
    }

    /**
     * The capacity only sizes the initial buffer, which grows if value is longer. A negative
     * capacity throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderCapacity(int capacity, String value) {
        return new StringBuilder(capacity).append(value);
    }

    /**
     * Same as putIntMap, but result goes through Decryptor.decrypt.
     */
    public static String putIntMapAlt(int value, HashMap map, String key, String result) {
        map.put(key, value);
        return Decryptor.decrypt(result);
    }

    /**
     * The append form turns a null value into "null", whereas new StringBuilder(String) throws
     * NullPointerException on null.
     */
    public static StringBuilder newBuilderFromString(String value) {
        return new StringBuilder().append(value);
    }

    public static String putIntMapEncoded(int value, HashMap map, String key, String result) {
        map.put(key, value);
        return StringDecryptor.decrypt(result);
    }

    /**
     * Nulls on either side become "null" in the builder.
     */
    public static StringBuilder newBuilderConcat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * ContentValues stores the long under key, replacing any earlier entry.
     */
    public static String putLongValue(long value, ContentValues values, String key, String result) {
        values.put(key, value);
        return StringDecryptor.decrypt(result);
    }

    /**
     * The builder's text is copied into the buffer and a new empty builder is returned for the
     * next piece. The passed builder still holds its text.
     */
    public static StringBuilder appendToBuffer(StringBuilder builder, int value, String suffix, StringBuffer buffer) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        buffer.append(builder.toString());
        return new StringBuilder();
    }

    /**
     * A null adapter or layout manager appears as "null". The separator labels are literal text,
     * not decrypted fragments.
     */
    public static String buildExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(" ").append(recyclerView.toString()).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return builder.toString();
    }

    /**
     * Like appendToBuffer without a suffix: the text is copied into target, and a new empty
     * builder is returned.
     */
    public static StringBuilder appendToOther(StringBuilder builder, int value, StringBuilder target) {
        builder.append(value);
        target.append(builder.toString());
        return new StringBuilder();
    }

    /**
     * The method is registered before any decryption. The decrypted first value is discarded, and
     * only result's decryption is returned.
     */
    public static String bindCallback(e.g.a.a.webbridge.BridgeRegistry registry, String name, BridgeRequest request, String first, String result) {
        registry.registerMethod(name, request);
        StringDecryptor.decrypt(first);
        return StringDecryptor.decrypt(result);
    }

    public static StringBuilder appendToBufferString(StringBuilder builder, String value, String suffix, StringBuffer buffer) {
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        buffer.append(builder.toString());
        return new StringBuilder();
    }

    /**
     * Integer division truncates toward zero: value 7, numerator 3, denominator 2 and offset 1
     * give 21 / 2 = 10, plus 1 = 11. A denominator of 0 throws ArithmeticException.
     */
    public static int computeRatio(int value, int numerator, int denominator, int offset) {
        return (value * numerator) / denominator + offset;
    }

    /**
     * Copies the text into target and returns a new empty builder. The passed builder keeps its
     * contents.
     */
    public static StringBuilder appendToOtherString(StringBuilder builder, String value, StringBuilder target) {
        builder.append(value);
        target.append(builder.toString());
        return new StringBuilder();
    }

    /**
     * getSimpleName is empty for anonymous classes and ends in "[]" for arrays, for example
     * "String[]".
     */
    public static String buildClassName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * The device is appended through its toString and logged at WARNING through java.util.logging.
     * A new builder is returned.
     */
    public static StringBuilder logWarningJava(StringBuilder builder, Device value, java.util.logging.Logger logger) {
        builder.append(value);
        logger.warning(builder.toString());
        return new StringBuilder();
    }

    /**
     * endOffset is added to the length, so it is usually zero or negative. "abcdef" with endOffset
     * -2 and start 1 gives substring(1, 4) = "bcd". start greater than end throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringEnd(String value, int endOffset, int start) {
        return value.substring(start, value.length() + endOffset);
    }

    /**
     * Each single call on the returned list is synchronized, but iterating over it requires the
     * caller to hold the list's own lock.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * trimEnd is subtracted from the length: "abcdef" with trimEnd 2 and start 1 gives
     * substring(1, 4) = "bcd".
     */
    public static String substringTrim(String value, int trimEnd, int start) {
        return value.substring(start, value.length() - trimEnd);
    }

    /**
     * TimeUnit.toMillis converts the duration, so SECONDS with 5 gives 5000, and values that
     * overflow saturate at Long.MAX_VALUE.
     */
    public static com.applovin.impl.sdk.c.b createTimedValue(TimeUnit unit, long duration, String key) {
        return com.applovin.impl.sdk.c.b.a(key, unit.toMillis(duration));
    }

    /**
     * JsonObject.get returns null for a missing member, so an absent key makes getAsString throw
     * NullPointerException.
     */
    public static String getJsonString(String key, JsonObject object) {
        return object.get(StringDecryptor.decrypt(key)).getAsString();
    }

    /**
     * owner.new a creates an inner-class instance bound to owner, and map.put replaces any
     * existing entry for key.
     */
    public static void putAdUnitEntry(com.ironsource.mediationsdk.adunit.a.d owner, int first, int second, Map map,
            com.ironsource.mediationsdk.adunit.a.b key) {
        map.put(key, owner.new a(first, second));
    }

    /**
     * The decrypted value is stored under the raw key through the map's put, and then the
     * decrypted result is returned.
     */
    public static String putIronSourceEntry(String value, k_2$1 map, String key, String result) {
        map.put(key, StringDecryptor.decrypt(value));
        return StringDecryptor.decrypt(result);
    }

    /**
     * PrintWriter does not throw IOException. Write failures show up only through checkError.
     */
    public static void printEncoded(PrintWriter writer, String value, String suffix) {
        writer.print(value);
        writer.print(StringDecryptor.decrypt(suffix));
    }

    /**
     * Uses Java string concatenation, so a null operand becomes "null": null and "a" give "nulla".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Same wrapping as reportJsonError, but it accepts any Exception.
     */
    public static void reportException(Exception exception, fu reporter) {
        reporter.a(new gu(exception));
    }

    /**
     * Only the decrypted suffix is appended, and the builder's full content is returned.
     */
    public static String buildDecodedSuffix(String suffix, StringBuilder builder) {
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * The first argument is checked before the second, so when both are null the error names only
     * the first. Both names are decrypted even when the arguments are non-null.
     */
    public static void checkNotNullArgs(String firstName, com.liulishuo.okdownload.DownloadTask first, String secondName, Map second) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, StringDecryptor.decrypt(firstName));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(second, StringDecryptor.decrypt(secondName));
    }

    /**
     * The int follows the decrypted prefix in decimal.
     */
    public static String buildIntSuffix(String prefix, StringBuilder builder, int value) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        return builder.toString();
    }

    /**
     * Preconditions.checkMainThread throws IllegalStateException off the main thread, so
     * zzazk.zzdy runs only on the main thread.
     */
    public static void assertMainThreadCall(String message, String logMessage) {
        Preconditions.checkMainThread(StringDecryptor.decrypt(message));
        zzazk.zzdy(StringDecryptor.decrypt(logMessage));
    }

    /**
     * Integer.toHexString treats the int as unsigned: 255 gives "ff" and -1 gives "ffffffff".
     */
    public static String buildHexInt(String prefix, StringBuilder builder, int value) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    /**
     * A void form of buildIntText, where the caller reads the builder.
     */
    public static void appendIntWithText(String prefix, StringBuilder builder, int value, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
    }

    /**
     * Produces prefix, value, suffix, and returns the builder's full content.
     */
    public static String buildIntText(String prefix, StringBuilder builder, int value, String suffix) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        builder.append(StringDecryptor.decrypt(suffix));
        return builder.toString();
    }

    /**
     * The int message is logged at warn level through android.util.Log under the tag.
     */
    public static void warnIntText(String prefix, StringBuilder builder, int value, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        Log.w(tag, builder.toString());
    }

    /**
     * String.valueOf turns a null value into "null", so null gives 4 plus extra. "abc" with extra
     * 2 gives 5.
     */
    public static int lengthPlus(String value, int extra) {
        return String.valueOf(value).length() + extra;
    }

    /**
     * The int variant of warnExoplayer, logged through com.google.android.exoplayer2.util.Log.w.
     */
    public static void warnExoplayerInt(String prefix, StringBuilder builder, int value, String tag) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(value);
        com.google.android.exoplayer2.util.Log.w(tag, builder.toString());
    }

    /**
     * The same layout as buildTwoLongs, but for int values.
     */
    public static String buildMixedInts(String prefix, StringBuilder builder, int first, String separator, int second) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(first);
        builder.append(StringDecryptor.decrypt(separator));
        builder.append(second);
        return builder.toString();
    }

    /**
     * Builds the same text as buildTwoLongs but returns nothing.
     */
    public static void appendLongsNoReturn(String prefix, StringBuilder builder, long first, String separator, long second) {
        builder.append(StringDecryptor.decrypt(prefix));
        builder.append(first);
        builder.append(StringDecryptor.decrypt(separator));
        builder.append(second);
    }


}
