// Stand-in for io.realm.RealmModel (Realm): the marker of the classes the object store keeps.
package io.realm;

public interface RealmModel {
}
