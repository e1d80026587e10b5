// Stand-in for io.realm.Sort (Realm): the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);


    /**
     * The flag is dropped, so there is no getValue() as in Realm's Sort.
     */
    Sort(boolean value) {
    }
}
