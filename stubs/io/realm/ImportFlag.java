// Stand-in for io.realm.ImportFlag (Realm): options of copyToRealm; the in-memory store writes every field either way.
package io.realm;

/**
 * No constants are declared, so no flag can be passed, unlike Realm's ImportFlag, which has
 * CHECK_SAME_VALUES_BEFORE_SET.
 */
public enum ImportFlag {
}
