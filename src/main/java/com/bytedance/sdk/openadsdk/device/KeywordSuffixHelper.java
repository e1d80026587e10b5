/*
 * Returns the input with the configured label appended once for each configured keyword it
 * contains. The input comes back unchanged when logging is off or the input is empty. Each check
 * runs on the builder's current text, so a label appended earlier can make a later keyword match.
 */
package com.bytedance.sdk.openadsdk.device;

import android.text.TextUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.request.ParsedConfig;

import java.util.List;

// Appends the configured label to strings containing configured keywords
public class KeywordSuffixHelper {
    public static String appendSuffixes(String componentKey) {

        if (!Logger2.enabled) {
            return componentKey;
        }

        if (TextUtils.isEmpty(componentKey)) {
            return componentKey;
        }

        // The config is parsed again on every call.
        ParsedConfig parsedConfig = new ParsedConfig(AdCoreManager.getInstance().getRawConfig());

        StringBuilder mainBuilder = new StringBuilder(componentKey);

        List<String> keywords = parsedConfig.getItems();
        for (String keyword: keywords) {
            String inputAsString = mainBuilder.toString();

            // Both branches append a separator and then the label; which separator is used depends
            // on whether the text already contains a marker string.
            if (inputAsString.contains(keyword)) {
                if (inputAsString.contains(StringDecryptor.decrypt(""))) {
                    mainBuilder.append(StringDecryptor.decrypt(""));
                    mainBuilder.append(parsedConfig.getLabel());
                } else {
                    mainBuilder.append(StringDecryptor.decrypt(""));
                    mainBuilder.append(parsedConfig.getLabel());
                }
            }
        }

        return mainBuilder.toString();
    }
}
