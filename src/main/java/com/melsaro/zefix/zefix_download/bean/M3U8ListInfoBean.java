/*
 * Describes one M3U8 variant by bandwidth, resolution and URL, all defaulting to empty. toString
 * appends bandwidth, then resolution, then URL through LogFormatter, each wrapped in apostrophes,
 * ending with a closing brace.
 */
package com.melsaro.zefix.zefix_download.bean;

import androidx.annotation.Keep;

import app.strings.StringDecryptor;
import app.log.LogFormatter;

@Keep
public class M3U8ListInfoBean {
    public String bandwidth = "";
    public String url = "";
    public String resolution = "";

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(""));
        LogFormatter.appendChar(sb, bandwidth, '\'', "");
        LogFormatter.appendChar(sb, resolution, '\'', "");
        return LogFormatter.appendTwoChars(sb, url, '\'', '}');
    }
}
