/*
 * An IOException that keeps an ErrorDetail in a public field; its message is a decrypted prefix
 * followed by that detail's string form.
 */
package com.bytedance.sdk.component.error;

import static app.strings.StringDecryptor.decrypt;

import java.io.IOException;

public final class DetailedIOException extends IOException {

    public final ErrorDetail errorDetail;

    public DetailedIOException(ErrorDetail errorDetail) {
        super(decrypt("") + errorDetail);
        this.errorDetail = errorDetail;
    }

}
