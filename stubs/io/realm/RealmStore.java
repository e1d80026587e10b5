// Part of the Realm stand-in (no Realm class): the in-memory object store behind each configuration, with its tables and write lock.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.exceptions.RealmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Object, RealmStore> MANAGED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Set<Object> DELETED = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();

    private RealmStore() {
    }

    /**
     * Stores live only in this process's memory and are shared by every configuration with the
     * same file name, where Realm keeps each one in a file.
     */
    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new RealmStore();
            STORES.put(configuration.getRealmFileName(), store);
        }
        return store;
    }

    static RealmStore storeOf(Object object) {
        return MANAGED.get(object);
    }

    static boolean isDeleted(Object object) {
        return DELETED.contains(object);
    }

    // ---- transactions ----

    void begin() {
        // As in Realm, a second beginTransaction on the same thread throws, and other threads
        // block on the lock until commit.
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void commit() {
        checkInTransaction();
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- reads ----

    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        List<E> list = new ArrayList<>();
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        if (table != null) {
            for (RealmModel object : table.values()) {
                list.add(clazz.cast(object));
            }
        }
        return list;
    }

    // ---- writes ----

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copy(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (MANAGED.get(object) == this) {
            return object;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field primaryKey = primaryKeyField(clazz);
        if (update && primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        Object key = primaryKey == null ? new Object() : get(primaryKey, object);
        LinkedHashMap<Object, RealmModel> table = table(clazz);
        E target = (E) table.get(key);
        if (target != null && !update) {
            throw new RealmException("Primary key value already exists: " + key);
        }
        if (target == null) {
            target = newInstance(clazz);
        }
        // Field values are copied by reference, so a linked object or list is not itself copied
        // into the store, unlike Realm's copyToRealm, which copies the whole object graph.
        for (Field field : fields(clazz)) {
            set(field, target, get(field, object));
        }
        table.put(key, target);
        // The returned object is a plain instance, so its fields can be set outside a write
        // transaction, where a Realm-managed object throws IllegalStateException.
        MANAGED.put(target, this);
        return target;
    }

    synchronized <E extends RealmModel> E createOrUpdateFromJson(Class<E> clazz, JSONObject json) throws JSONException {
        Field primaryKey = primaryKeyField(clazz);
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        Object key = null;
        String keyName = jsonName(primaryKey);
        if (json.has(keyName) && !json.isNull(keyName)) {
            key = convert(primaryKey.getType(), json.get(keyName));
        }
        LinkedHashMap<Object, RealmModel> table = table(clazz);
        E target = clazz.cast(table.get(key));
        if (target == null) {
            target = newInstance(clazz);
        }
        for (Field field : fields(clazz)) {
            String name = jsonName(field);
            if (json.has(name)) {
                Object value = json.isNull(name) ? null : convert(field.getType(), json.get(name));
                // Only primitive fields are refused null here; a @Required field still takes null,
                // which Realm refuses.
                if (value == null && field.getType().isPrimitive()) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
                }
                set(field, target, value);
            }
        }
        table.put(get(primaryKey, target), target);
        MANAGED.put(target, this);
        return target;
    }

    synchronized <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                createOrUpdateFromJson(clazz, array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new RealmException("Could not map JSON", e);
        }
    }

    synchronized void delete(Object object) {
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            Iterator<RealmModel> it = table.values().iterator();
            while (it.hasNext()) {
                if (it.next() == object) {
                    it.remove();
                }
            }
        }
        MANAGED.remove(object);
        // A deleted object keeps its field values and can still be read here, where Realm
        // invalidates it and throws IllegalStateException on access.
        DELETED.add(object);
    }

    private LinkedHashMap<Object, RealmModel> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    // ---- fields ----

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    /** The field a query names: by its Java name or by its @RealmField name. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name) || name.equals(storedName(field))) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static String storedName(Field field) {
        RealmField annotation = field.getAnnotation(RealmField.class);
        if (annotation == null) {
            return null;
        }
        return !annotation.name().isEmpty() ? annotation.name() : annotation.value();
    }

    private static String jsonName(Field field) {
        String stored = storedName(field);
        return stored == null || stored.isEmpty() ? field.getName() : stored;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field " + field.getName(), e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write field " + field.getName(), e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    private static Object convert(Class<?> type, Object value) {
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
        }
        if (type == short.class || type == Short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(value.toString());
        }
        if (type == byte.class || type == Byte.class) {
            return value instanceof Number ? ((Number) value).byteValue() : Byte.valueOf(value.toString());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString());
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        return value;
    }
}
