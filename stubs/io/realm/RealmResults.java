// Stand-in for io.realm.RealmResults (Realm): the objects a query found, in order.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a fixed list taken when the query ran: reads see deletions but not new or changed objects,
 * unlike Realm's live results.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    /** Objects deleted from the store drop out, as they do from Realm's live results. */
    private void dropDeleted() {
        objects.removeIf(RealmStore::isDeleted);
    }

    Realm getRealm() {
        return realm;
    }

    @Override
    public E get(int location) {
        dropDeleted();
        return objects.get(location);
    }

    @Override
    public int size() {
        dropDeleted();
        return objects.size();
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /**
     * The two arrays' lengths are not checked here, where Realm throws IllegalArgumentException
     * when they differ.
     */
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        List<Field> fields = new ArrayList<>();
        List<Sort> orders = new ArrayList<>();
        for (int i = 0; i < fieldNames.length; i++) {
            fields.add(RealmStore.field(clazz, fieldNames[i]));
            orders.add(sortOrders[i]);
        }
        List<E> sorted = new ArrayList<>(objects);
        RealmQuery.sortList(sorted, fields, orders);
        return new RealmResults<>(realm, clazz, sorted);
    }
}
