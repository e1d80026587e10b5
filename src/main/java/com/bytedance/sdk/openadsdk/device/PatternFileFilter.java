/*
 * A FilenameFilter that accepts a name only when the whole name matches one regular expression,
 * compiled once per filter instance.
 */
package com.bytedance.sdk.openadsdk.device;

import app.strings.StringDecryptor;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FilenameFilter {
    private Pattern pattern = Pattern.compile(StringDecryptor.decrypt(""));

    @Override
    public boolean accept(File dir, String name) {
        return pattern.matcher(name).matches();
    }
}
