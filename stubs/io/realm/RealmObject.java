// Stand-in for io.realm.RealmObject (Realm): base of the model classes; says whether an object is kept by a store and removes it.
package io.realm;

/**
 * Only the static deleteFromRealm exists here; Realm's instance methods such as isValid and
 * isManaged are absent.
 */
public abstract class RealmObject implements RealmModel {
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.delete(object);
    }
}
