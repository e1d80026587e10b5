/*
 * A class with no fields whose instances are all equal to each other, with a constant hash of 1 so
 * hashing agrees with equals.
 */
package app.events;

import app.strings.StringDecryptor;

public class LocalDbImportedEvent {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof LocalDbImportedEvent)) {
            return false;
        }

        // Any two instances are interchangeable because there are no fields to compare.
        return true;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }
}
