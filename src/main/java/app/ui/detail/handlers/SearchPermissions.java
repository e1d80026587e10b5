/*
 * Holds two permission names for search, each decoded by StringDecryptor.decrypt when the class
 * initializes.
 */
package app.ui.detail.handlers;

import app.strings.StringDecryptor;

public final class SearchPermissions {
    public static final String[] permissions = new String[]{
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };
}
