/*
 * An empty Realm model class with only a public no-argument constructor.
 */
package app.storage.dbimport;

import io.realm.RealmModel;

public class ImportStub implements RealmModel {
    public ImportStub() {
    }
}
