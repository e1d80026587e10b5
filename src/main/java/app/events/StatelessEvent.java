/*
 * A class with no fields where every instance equals every other and all share the hash 1, keeping
 * equals and hashCode consistent.
 */
package app.events;

import app.strings.StringDecryptor;

public class StatelessEvent {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatelessEvent)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }
}
