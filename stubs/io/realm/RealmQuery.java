// Stand-in for io.realm.RealmQuery (Realm): conditions, groups, sorting and limits over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmModel> {
    interface Condition {
        boolean test(Object object);
    }

    /** Conditions joined by AND, with or() opening another alternative: a OR (b AND c). */
    private static class Group {
        final List<List<Condition>> alternatives = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        boolean test(Object object) {
            boolean any = false;
            for (List<Condition> conditions : alternatives) {
                if (conditions.isEmpty()) {
                    continue;
                }
                any = true;
                boolean all = true;
                for (Condition condition : conditions) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return !any;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean notNext;
    private final List<Field> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group(false));
    }

    private RealmQuery<E> add(Condition condition) {
        if (notNext) {
            final Condition inner = condition;
            condition = object -> !inner.test(object);
            notNext = false;
        }
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private Field field(String fieldName) {
        return RealmStore.field(clazz, fieldName);
    }

    /**
     * Values of different kinds fall back to comparing their strings here, so a query value whose
     * type does not fit the field just fails to match, where Realm throws IllegalArgumentException
     * for the type mismatch.
     */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static boolean same(Object fieldValue, Object value, Case casing) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        if (fieldValue instanceof String && casing == Case.INSENSITIVE) {
            return ((String) fieldValue).equalsIgnoreCase(value.toString());
        }
        return compare(fieldValue, value) == 0;
    }

    // ---- conditions ----

    private RealmQuery<E> equal(String fieldName, final Object value, final Case casing) {
        final Field field = field(fieldName);
        return add(object -> same(RealmStore.get(field, object), value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        not();
        return equal(fieldName, value, casing);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        not();
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        final Field field = field(fieldName);
        return add(object -> {
            Object fieldValue = RealmStore.get(field, object);
            if (fieldValue == null || value == null) {
                return false;
            }
            // Every letter is folded with Locale.ROOT here, where Realm's case-insensitive
            // matching covers only Latin-1 letters.
            if (casing == Case.INSENSITIVE) {
                return fieldValue.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return fieldValue.toString().contains(value);
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        final Field field = field(fieldName);
        return add(object -> {
            Object fieldValue = RealmStore.get(field, object);
            return fieldValue != null && compare(fieldValue, value) > 0;
        });
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, final long value) {
        final Field field = field(fieldName);
        return add(object -> {
            Object fieldValue = RealmStore.get(field, object);
            return fieldValue != null && compare(fieldValue, value) >= 0;
        });
    }

    public RealmQuery<E> lessThan(String fieldName, final long value) {
        final Field field = field(fieldName);
        return add(object -> {
            Object fieldValue = RealmStore.get(field, object);
            return fieldValue != null && compare(fieldValue, value) < 0;
        });
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, final long value) {
        final Field field = field(fieldName);
        return add(object -> {
            Object fieldValue = RealmStore.get(field, object);
            return fieldValue != null && compare(fieldValue, value) <= 0;
        });
    }

    // ---- grouping ----

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(notNext));
        notNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup() before endGroup()");
        }
        final Group group = groups.pop();
        notNext = group.negated;
        return add(group::test);
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        notNext = !notNext;
        return this;
    }

    // ---- ordering ----

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fieldNames.length; i++) {
            this.sortFields.add(field(fieldNames[i]));
            this.sortOrders.add(sortOrders[i]);
        }
        return this;
    }

    // ---- results ----

    static <T> void sortList(List<T> list, final List<Field> fields, final List<Sort> orders) {
        if (fields.isEmpty()) {
            return;
        }
        Collections.sort(list, (Comparator<T>) (a, b) -> {
            for (int i = 0; i < fields.size(); i++) {
                Object va = RealmStore.get(fields.get(i), a);
                Object vb = RealmStore.get(fields.get(i), b);
                int result = va == null ? (vb == null ? 0 : -1) : (vb == null ? 1 : compare(va, vb));
                if (result != 0) {
                    return orders.get(i) == Sort.DESCENDING ? -result : result;
                }
            }
            return 0;
        });
    }

    /**
     * The store is walked once at this call, so objects added or changed later never enter the
     * returned results, unlike Realm, whose query results update live.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Missing endGroup() after beginGroup()");
        }
        Group root = groups.peek();
        List<E> matches = new ArrayList<>();
        for (E object : realm.store().all(clazz)) {
            if (root.test(object)) {
                matches.add(object);
            }
        }
        sortList(matches, sortFields, sortOrders);
        if (limit >= 0 && matches.size() > limit) {
            matches = new ArrayList<>(matches.subList(0, (int) limit));
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
