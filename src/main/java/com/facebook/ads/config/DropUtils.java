/*
 * Builds an ordered two-entry map, url first and then repo; LinkedHashMap keeps that insertion
 * order and stores null values as given.
 */
package com.facebook.ads.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters the download server needs to fetch a stored file: the file's link and the repository it sits in.
 */
public class DropUtils {

    public static Map<String, String> getParam(String url, String repo) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("url", url);
        param.put("repo", repo);
        return param;
    }
}
