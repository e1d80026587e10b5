/*
 * Wraps one Realm database instance for one model class and offers lookup, insert and
 * query-building helpers. The constructor obtains the default Realm, retrying after the
 * application initialises Realm and, if that still fails, after installing a configuration built
 * without a key. The two static builders use reflection on the model's declared fields to learn
 * each named field's type, then turn filter lists into RealmQuery conditions. close() must be the
 * last call on an instance, because it clears the realm field that the find and insert methods
 * use.
 */
package app.data.realm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Field;
import java.util.List;

import app.security.Decryptor;
import app.device2.Logger2;

import brameno.library.base.MyApplication;
import brameno.library.model.RealmBlockQuery;
import brameno.library.model.RealmFieldNameAndValue;


import app.strings.StringDecryptor;

public class RealmDao<T extends RealmModel>
{
    /**
     * Owned by this DAO; released and set to null by close().
     */
    public Realm realm;
    public Class<T> modelClass;


    /**
     * Tries up to three times to get the default instance. If the second and third attempts both
     * fail, the exception from the third attempt propagates to the caller.
     */
    public RealmDao(Class<T> modelClass) {
        try {
            this.realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            // Requires the application context to be a MyApplication; any other type throws
            // ClassCastException here.
            MyApplication myApplication = (MyApplication) MyApplication.mContext.getApplicationContext();
            myApplication.initRealm();
            try {
                this.realm = Realm.getDefaultInstance();

            } catch (Exception e2) {
                Realm.setDefaultConfiguration(myApplication.initRealmBuilderNoKey().build());
                this.realm = Realm.getDefaultInstance();
            }
        }
        this.modelClass = modelClass;
    }

    /**
     * Joins every filter with OR, so an object matches if any one filter holds. For example,
     * filters [age="3", name="ab" with contain set] give equalTo(age, 3).or().contains(name, "ab",
     * caseFlag). A null list adds no conditions, so the query matches every object of modelClass.
     */
    public static <T extends RealmObject> RealmQuery<T> buildQuery(@NonNull Realm realm, @NonNull Class<T> modelClass, @NonNull Case caseFlag, @Nullable List<RealmFieldNameAndValue> filterNameAndValues) {
        // 1) Create a RealmQuery for the query
        RealmQuery<T> query = realm.where(modelClass);
        if (filterNameAndValues != null) {
            for (int i = 0; i < filterNameAndValues.size(); i++) {
                RealmFieldNameAndValue filterItem = filterNameAndValues.get(i);
                final String fieldName = filterItem.getFieldName();
                final String value = filterItem.getValue();
                boolean contain = filterItem.isContain();
                // or() goes between filters, never before the first, so the chain starts with a
                // condition rather than an operator.
                if (i > 0) {
                    query.or();
                }

                Class<?> clazz = null;
                // Only fields declared on modelClass itself are searched, not inherited ones. A
                // name that matches no field leaves clazz null, and the filter adds no condition.
                Field[] fields = modelClass.getDeclaredFields();// get attr of class
                for (Field field : fields) {
                    String name = field.getName();
                    if (name.equals(fieldName)) {
                        clazz = field.getType();
                        break;
                    }
                }

                if (clazz != null) {
                    if (clazz.equals(Integer.class) || clazz.equals(Integer.TYPE)) {
                        // An empty value skips the condition. A non-numeric value makes
                        // Integer.valueOf throw NumberFormatException, which is not caught here.
                        if (!TextUtils.isEmpty(value)) {
                            Integer intValue = Integer.valueOf(value);
                            query.equalTo(fieldName, intValue);
                        }
                    }
                    if (clazz.equals(String.class)) {
                        if (!TextUtils.isEmpty(value)) {
                            // The contain flag chooses a substring match or an exact match, both
                            // using the caller's case rule.
                            if (contain) {
                                query.contains(fieldName, value, caseFlag);
                            } else {
                                query.equalTo(fieldName, value, caseFlag);
                            }
                        }
                    }
                    if (clazz.equals(Boolean.class) || clazz.equals(Boolean.TYPE)) {
                        if (!TextUtils.isEmpty(value)) {
                            // Boolean.valueOf yields true only for "true", in any letter case;
                            // every other non-empty text becomes false.
                            Boolean boolValue = Boolean.valueOf(value);
                            // equality on a boolean column
                            query.equalTo(fieldName, boolValue);
                        }
                    }
                    // For long fields, the value may embed one of four marker strings. The first
                    // marker found, checked in order, becomes query_type; with no marker the whole
                    // value is compared for equality.
                    if (clazz.equals(Long.class) || clazz.equals(Long.TYPE)) {
                        String query_type;
                        if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else query_type = null;

                        if (!TextUtils.isEmpty(query_type)) {
                            // The bound is the value with every occurrence of the marker removed,
                            // parsed as a long.
                            long bound = Long.valueOf(value.replace(query_type, ""));
                            // A cheap hashCode test first narrows query_type to one candidate, and
                            // equals then confirms it. If the hash matches but the text does not,
                            // branch is -1 and no condition is added.
                            int hash = query_type.hashCode();
                            int branch;
                            if (hash != 60) {
                                if (hash != 62) {
                                    if (hash != 1921) {
                                        if (hash == 1983 && query_type.equals(Decryptor.decrypt(""))) {
                                            branch = 0;
                                        } else {
                                            branch = -1;
                                        }
                                    } else if (query_type.equals(Decryptor.decrypt(""))) {
                                        branch = 1;
                                    } else {
                                        branch = -1;
                                    }
                                } else if (query_type.equals(Decryptor.decrypt(""))) {
                                    branch = 2;
                                } else {
                                    branch = -1;
                                }
                            } else if (query_type.equals(Decryptor.decrypt(""))) {
                                branch = 3;
                            } else {
                                branch = -1;
                            }

                            // Each branch maps to one comparison against the bound: 0 is >=, 1 is
                            // <=, 2 is >, 3 is <.
                            if (branch == 0) {
                                query.greaterThanOrEqualTo(fieldName, bound);
                            } else if (branch == 1) {
                                query.lessThanOrEqualTo(fieldName, bound);
                            } else if (branch == 2) {
                                query.greaterThan(fieldName, bound);
                            } else if (branch == 3) {
                                query.lessThan(fieldName, bound);
                            }
                        } else {
                            // With no marker, the whole value must parse as a long, or
                            // Long.valueOf throws.
                            Long longValue = Long.valueOf(value);
                            // equality on an integer column
                            query.equalTo(fieldName, longValue);
                        }

                    }
                }
            }
        }
        return query;
    }

    /**
     * Builds a search that ORs searchValue across queryFields. It then ANDs a group of exclusion
     * filters, each of which removes objects matching a given value.
     */
    public static <T extends RealmObject> RealmQuery<T> buildBlockQuery(@NonNull Realm realm, @NonNull Class<T> modelClass, @Nullable String searchValue, @NonNull String[] queryFields, boolean isContain, @Nullable String searchValueFallback, @NonNull Case caseFlag, @Nullable List<RealmBlockQuery> filterNameAndValues) {
        RealmQuery<T> query = realm.where(modelClass);
        // The search conditions go into a separate query. That query replaces the plain one only
        // if some entry in queryFields names a declared field.
        final RealmQuery<T> innerQuery = realm.where(modelClass);

        // T must extends RealmObject to use this function
        // Realm query for T type
        Field[] fields = modelClass.getDeclaredFields(); // get attr of class
        boolean hasQueryField = false;

        // Grouping is needed only for several fields. It keeps the OR-joined search terms together
        // so the later exclusion filters apply to the whole search.
        if (queryFields.length > 1) {
            // begin group
            innerQuery.beginGroup();
        }
        for (int i = 0; i < queryFields.length; i++) {
            String field = queryFields[i];

            // hasQueryField becomes true only once a field name has matched, so or() is placed
            // before each matched field after the first.
            if (hasQueryField) {
                innerQuery.or();
            }

            for (int fieldIndex = 0; fieldIndex < fields.length; fieldIndex++) {
                Field declaredField = fields[fieldIndex];
                Class<?> clazz = declaredField.getType();
                String fieldName = declaredField.getName();
                /** Ex: innerQuery.contains(fieldName, fieldValue)                 */
                if (field.equals(fieldName)) {
                    if (clazz.equals(String.class)) {
                        // An empty searchValue with a non-null fallback searches for the fallback
                        // instead. For example, searchValue "" with fallback "x" and isContain set
                        // gives contains(field, "x"). If both are empty, no condition is added.
                        if (TextUtils.isEmpty(searchValue) && searchValueFallback != null) {
                            if (isContain) {
                                innerQuery.contains(fieldName, searchValueFallback, caseFlag);
                            } else {
                                innerQuery.equalTo(fieldName, searchValueFallback, caseFlag);
                            }
                        } else {
                            if (!TextUtils.isEmpty(searchValue)) {
                                if (isContain) {
                                    innerQuery.contains(fieldName, searchValue, caseFlag);
                                } else {
                                    innerQuery.equalTo(fieldName, searchValue, caseFlag);
                                }
                            }
                        }
                    } else if (clazz.equals(Integer.class) || clazz.equals(Integer.TYPE)) {
                        // A non-numeric search text is logged and skipped, so that integer field
                        // adds no condition instead of failing the whole query.
                        try {
                            String fallbackValue = searchValueFallback;
                            if (TextUtils.isEmpty(searchValue) && fallbackValue != null) {
                                int intSearchValue2 = Integer.parseInt(fallbackValue);
                                innerQuery.equalTo(fieldName, intSearchValue2);
                            } else {
                                if (!TextUtils.isEmpty(searchValue)) {
                                    int intSearchValue = Integer.parseInt(searchValue);
                                    innerQuery.equalTo(fieldName, intSearchValue);
                                }
                            }

                        } catch (NumberFormatException e) {
                            Logger2.logError(e.getMessage());
                        }
                    }

                    // This is set for any matching field name, even if no condition was added for
                    // it.
                    hasQueryField = true;
                }
            }
        }

        if (queryFields.length > 1) {
            // end group
            innerQuery.endGroup();
        }

        // If no query field matched, the plain query with no search conditions is used.
        if (hasQueryField) {
            query = innerQuery;
        }

        // The first pass resolves each filter's field type by name and stores it on the filter
        // item. Items whose name matches no declared field are not updated here.
        if (filterNameAndValues != null && filterNameAndValues.size() > 0) {
            // begin group
            query.beginGroup();
            for (RealmBlockQuery f : filterNameAndValues) {
                for (Field field : fields) {
                    Class<?> type = field.getType();
                    String fieldName = field.getName();
                    if (f.getFieldName().equals(fieldName)) {
                        f.setFieldType(type);
                        break;
                    }
                }
            }
        }

        if (filterNameAndValues != null) {
            for (RealmBlockQuery filterItem : filterNameAndValues) {
                Class<?> clazz = filterItem.getFieldType();

                if (clazz != null) {
                    // Integer filters exclude equal values through notEqualTo rather than
                    // selecting them.
                    if (clazz.equals(Integer.class) || clazz.equals(Integer.TYPE)) {
                        if (!TextUtils.isEmpty(filterItem.getValue())) {
                            String fieldName = filterItem.getFieldName();
                            Integer intValue = Integer.valueOf(filterItem.getValue());
                            // inequality on an integer column
                            query.notEqualTo(fieldName, intValue);
                        }
                    }
                    if (clazz.equals(String.class)) {
                        if (!TextUtils.isEmpty(filterItem.getValue())) {
                            // String exclusions always ignore letter case, whatever caseFlag says.
                            // A contain filter negates a substring match; otherwise notEqualTo
                            // excludes exact matches.
                            if (filterItem.isContain()) {
                                // negate the following condition
                                query.not();
                                query.contains(filterItem.getFieldName(), filterItem.getValue(), Case.INSENSITIVE);
                            } else {
                                String fieldName = filterItem.getFieldName();
                                String value = filterItem.getValue();
                                Case notEqualCase = Case.INSENSITIVE;
                                query.notEqualTo(fieldName, value, notEqualCase);
                            }
                        }
                    }

                }
            }
        }

        // This uses the same test as the beginGroup above, so every opened group is closed.
        if (filterNameAndValues != null && filterNameAndValues.size() > 0) {
            // end group
            query.endGroup();
        }

        return query;
    }

    /**
     * Calling close a second time does nothing, because the field is already null.
     */
    public void close() {
        if (realm != null) {
            realm.close();
            realm = null;
        }

    }

    /**
     * Looks up by exact, case-sensitive equality on one fixed field. Realm's findFirst returns
     * null when nothing matches.
     */
    public T findByKey(String key) {
        return realm.where(modelClass).equalTo(Decryptor.decrypt(""), key, Case.SENSITIVE).findFirst();
    }

    /**
     * Sorts all objects ascending on one fixed field and returns the last, which is the object
     * with the largest value. An empty table throws IndexOutOfBoundsException instead of returning
     * null.
     */
    public T findLast() {
        RealmResults<T> results = realm.where(modelClass).findAll().sort(Decryptor.decrypt(""), Sort.ASCENDING);
        if (results.isEmpty()) {
            throw new IndexOutOfBoundsException(StringDecryptor.decrypt(""));
        }
        return results.last();
    }

    /**
     * copyToRealmOrUpdate replaces any stored object that has the same primary key, so inserting
     * twice updates instead of duplicating.
     */
    public void insert(T model) {
        this.realm.beginTransaction();
        this.realm.copyToRealmOrUpdate(model);
        this.realm.commitTransaction();
    }

    /**
     * Realm's createOrUpdateAllFromJson reads a JSON array of objects of modelClass, creating or
     * updating each by primary key within one transaction.
     */
    public void insertFromJson(String json) {
        this.realm.beginTransaction();
        this.realm.createOrUpdateAllFromJson(modelClass, json);
        this.realm.commitTransaction();
    }

}
