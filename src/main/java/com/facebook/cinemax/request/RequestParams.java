/*
 * Turns MyApplication.yukoVer into its decimal String through String.valueOf on every call.
 */
package com.facebook.cinemax.request;

import brameno.library.base.MyApplication;

/**
 * The app version the cinemax detail request reports (the one ApiCall reports to the movie backend).
 */
public class RequestParams {

    public static String get() {
        return String.valueOf(MyApplication.yukoVer);
    }
}
