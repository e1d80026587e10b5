// Stand-in for io.realm.Case (Realm): whether a string condition minds letter case.
package io.realm;

public enum Case {
    SENSITIVE(true),
    INSENSITIVE(false);


    /**
     * The flag passed in is dropped and the enum has no getValue(), unlike Realm's Case, which
     * stores the flag and returns it from getValue().
     */
    Case(boolean value) {
    }
}
