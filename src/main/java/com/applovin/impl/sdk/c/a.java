/*
 * Declares a set of typed setting keys as static constants, each with a default value. The
 * defaults are strings, booleans, integers and longs, plus durations that are built from a time
 * unit and an amount. The settings store in c force-loads this class by name, so these constants
 * exist by the time it reads saved values. The runtime class of each default decides which JSON
 * getter c uses for that key when values arrive from JSON.
 */
package com.applovin.impl.sdk.c;

import java.util.concurrent.TimeUnit;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

/**
 * The constants are typed as b, not as this class. The type parameter fixes the kind of value each
 * key holds.
 */
public class a<T> extends b<T> {
    /**
     * The default here is the empty string, so a read with no stored value returns "" rather than
     * null.
     */
    public static final b<String> a_5 = a(StringDecryptor.decrypt(""), "");
    /**
     * Duration defaults are built by createTimedValue from a unit and an amount, here SECONDS and
     * 5, rather than from a raw number.
     */
    public static final b<Long> b_4 = LogFormatter.createTimedValue(TimeUnit.SECONDS, 5L, StringDecryptor.decrypt(""));
    public static final b<String> c = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final b<String> d = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final b<Long> e_4 = LogFormatter.createTimedValue(TimeUnit.SECONDS, 2L, StringDecryptor.decrypt(""));
    public static final b<Long> f = LogFormatter.createTimedValue(TimeUnit.SECONDS, 5L, StringDecryptor.decrypt(""));
    public static final b<Long> g = LogFormatter.createTimedValue(TimeUnit.SECONDS, 7L, StringDecryptor.decrypt(""));
    public static final b<Boolean> h = a(StringDecryptor.decrypt(""), Boolean.TRUE);
    public static final b<String> i = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final b<Boolean> j = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    public static final b<Long> k = LogFormatter.createTimedValue(TimeUnit.SECONDS, 30L, StringDecryptor.decrypt(""));
    public static final b<Long> l = LogFormatter.createTimedValue(TimeUnit.SECONDS, 10L, StringDecryptor.decrypt(""));
    public static final b<Long> m = LogFormatter.createTimedValue(TimeUnit.SECONDS, 30L, StringDecryptor.decrypt(""));
    public static final b<Long> n = LogFormatter.createTimedValue(TimeUnit.SECONDS, 30L, StringDecryptor.decrypt(""));
    public static final b<String> o = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    /**
     * Plain long default of zero. When JSON arrives, c reads this key with getLong because the
     * default is a Long.
     */
    public static final b<Long> p = a(StringDecryptor.decrypt(""), 0L);
    public static final b<Boolean> q = a(StringDecryptor.decrypt(""), Boolean.TRUE);
    public static final b<Boolean> r = a(StringDecryptor.decrypt(""), Boolean.TRUE);
    public static final b<Boolean> s = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    public static final b<Boolean> t = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    /**
     * u and v share the raw default 150L. No unit is attached to it here.
     */
    public static final b<Long> u = a(StringDecryptor.decrypt(""), 150L);
    public static final b<Long> v = a(StringDecryptor.decrypt(""), 150L);
    public static final b<Boolean> w = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    public static final b<Long> x = a(StringDecryptor.decrypt(""), 600L);
    public static final b<Long> y = a(StringDecryptor.decrypt(""), 500L);
    /**
     * Integer default. c reads this key with getInt, while A below, whose default is 502L, is read
     * with getLong. Changing a default's numeric type therefore changes how JSON values for that
     * key are parsed.
     */
    public static final b<Integer> z = a(StringDecryptor.decrypt(""), 5);
    public static final b<Long> A = a(StringDecryptor.decrypt(""), 502L);
    public static final b<Long> B = LogFormatter.createTimedValue(TimeUnit.SECONDS, 2L, StringDecryptor.decrypt(""));
    public static final b<Boolean> C = a(StringDecryptor.decrypt(""), Boolean.TRUE);
    public static final b<Boolean> D = a(StringDecryptor.decrypt(""), Boolean.TRUE);
    public static final b<Boolean> E = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    /**
     * The only duration given in HOURS, with an amount of 4; all the others use SECONDS.
     */
    public static final b<Long> F = LogFormatter.createTimedValue(TimeUnit.HOURS, 4L, StringDecryptor.decrypt(""));
    public static final b<Boolean> G = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    public static final b<Long> H = a(StringDecryptor.decrypt(""), -1L);
    public static final b<Long> I = a(StringDecryptor.decrypt(""), -1L);
    public static final b<Boolean> J = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    public static final b<Long> K = LogFormatter.createTimedValue(TimeUnit.SECONDS, 1L, StringDecryptor.decrypt(""));
    public static final b<Boolean> L = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    /**
     * Integer default of 2, so JSON values for this key are read with getInt.
     */
    public static final b<Integer> M = a(StringDecryptor.decrypt(""), 2);
    public static final b<Boolean> N = a(StringDecryptor.decrypt(""), Boolean.TRUE);
    public static final b<String> O = a(StringDecryptor.decrypt(""), "");
    public static final b<String> P = a(StringDecryptor.decrypt(""), "");
    public static final b<Integer> Q = a(StringDecryptor.decrypt(""), -1);
    public static final b<String> R = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final b<Boolean> S = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    public static final b<Long> T = a(StringDecryptor.decrypt(""), -1L);
    public static final b<Boolean> U = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    public static final b<Boolean> V = a(StringDecryptor.decrypt(""), Boolean.FALSE);
    /**
     * Passes a null key and a null default to b. Instances of this class therefore carry no
     * setting of their own; only the static constants do.
     */
    protected a() {
        super(null, null);
    }
}
