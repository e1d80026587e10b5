package app.data.realm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Case;
import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.exceptions.RealmException;
import io.realm.internal.InvalidRow;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.UncheckedRow;
import io.realm.internal.Util;
import io.realm.internal.core.DescriptorOrdering;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.security.Decryptor;
import app.device2.Logger2;

import brameno.library.base.MyApplication;
import brameno.library.model.RealmBlockQuery;
import brameno.library.model.RealmFieldNameAndValue;

import org.json.JSONArray;
import org.json.JSONException;

import r.b.b0.m_2;
import r.b.b0.r.c;
import r.b.l_2;
import r.b.n_2;
import r.b.t_2;
import r.b.u_2;
import r.b.y_2;

import app.strings.StringDecryptor;

public class RealmDao<T extends t_2>
{
    public n_2 realm;
    public Class<T> modelClass;


    public RealmDao(Class<T> modelClass) {
        try {
            this.realm = n_2.A();
        } catch (Exception e) {
            MyApplication myApplication = (MyApplication) MyApplication.mContext.getApplicationContext();
            myApplication.initRealm();
            try {
                this.realm = n_2.A();

            } catch (Exception e2) {
                n_2.C(myApplication.initRealmBuilderNoKey().b());
                this.realm = n_2.A();
            }
        }
        this.modelClass = modelClass;
    }

    public static <T extends u_2> RealmQuery<T> buildQuery(@NonNull n_2 realm, @NonNull Class<T> modelClass, @NonNull Case caseFlag, @Nullable List<RealmFieldNameAndValue> filterNameAndValues) {
        // 1) Create a RealmQuery for the query
        realm.n();
        RealmQuery<T> query = new RealmQuery<>(realm, modelClass);
        if (filterNameAndValues != null) {
            for (int i = 0; i < filterNameAndValues.size(); i++) {
                RealmFieldNameAndValue filterItem = filterNameAndValues.get(i);
                final String fieldName = filterItem.getFieldName();
                final String value = filterItem.getValue();
                boolean contain = filterItem.isContain();
                if (i > 0) {
                    query.f();
                }

                Class<?> clazz = null;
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
                        if (!TextUtils.isEmpty(value)) {
                            Integer intName = Integer.valueOf(value);
                            query.c(fieldName, intName);
                        }
                    }
                    if (clazz.equals(String.class)) {
                        if (!TextUtils.isEmpty(value)) {
                            if (contain) {
                                query.b(fieldName, value, caseFlag);
                            } else {
                                query.d(fieldName, value, caseFlag);
                            }
                        }
                    }
                    if (clazz.equals(Boolean.class) || clazz.equals(Boolean.TYPE)) {
                        if (!TextUtils.isEmpty(value)) {
                            Boolean boolName = Boolean.valueOf(value);
                            // equality on a boolean column
                            query.b.n();
                            c descriptor = query.d.f(fieldName, RealmFieldType.BOOLEAN);
                            if (boolName == null) {
                                query.c.a(descriptor.d(), descriptor.e());
                            } else {
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeEqual(tableQuery.b, descriptor.d(), descriptor.e(), boolName.booleanValue());
                                tableQuery.c = false;
                            }
                        }
                    }
                    if (clazz.equals(Long.class) || clazz.equals(Long.TYPE)) {
                        String query_type;
                        if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else if (value.contains(Decryptor.decrypt(""))) query_type = Decryptor.decrypt("");
                        else query_type = null;

                        if (!TextUtils.isEmpty(query_type)) {
                            long intName = Long.valueOf(value.replace(query_type, ""));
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

                            if (branch == 0) {
                                query.b.n();
                                c descriptor = query.d.f(fieldName, RealmFieldType.INTEGER);
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeGreaterEqual(tableQuery.b, descriptor.d(), descriptor.e(), intName);
                                tableQuery.c = false;
                            } else if (branch == 1) {
                                query.b.n();
                                c descriptor = query.d.f(fieldName, RealmFieldType.INTEGER);
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeLessEqual(tableQuery.b, descriptor.d(), descriptor.e(), intName);
                                tableQuery.c = false;
                            } else if (branch == 2) {
                                query.b.n();
                                c descriptor = query.d.f(fieldName, RealmFieldType.INTEGER);
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeGreater(tableQuery.b, descriptor.d(), descriptor.e(), intName);
                                tableQuery.c = false;
                            } else if (branch == 3) {
                                query.b.n();
                                c descriptor = query.d.f(fieldName, RealmFieldType.INTEGER);
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeLess(tableQuery.b, descriptor.d(), descriptor.e(), intName);
                                tableQuery.c = false;
                            }
                        } else {
                            Long longName = Long.valueOf(value);
                            // equality on an integer column
                            query.b.n();
                            c descriptor = query.d.f(fieldName, RealmFieldType.INTEGER);
                            if (longName == null) {
                                query.c.a(descriptor.d(), descriptor.e());
                            } else {
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeEqual(tableQuery.b, descriptor.d(), descriptor.e(), longName.longValue());
                                tableQuery.c = false;
                            }
                        }

                    }
                }
            }
        }
        return query;
    }

    public static <T extends u_2> RealmQuery<T> buildBlockQuery(@NonNull n_2 realm, @NonNull Class<T> modelClass, @Nullable String searchValue, @NonNull String[] queryFields, boolean isContain, @Nullable String searchValueFallback, @NonNull Case caseFlag, @Nullable List<RealmBlockQuery> filterNameAndValues) {
        realm.n();
        RealmQuery<T> query = new RealmQuery<>(realm, modelClass);
        realm.n();
        final RealmQuery<T> innerQuery = new RealmQuery<>(realm, modelClass);

        // T must extends RealmObject to use this function
        // Realm query for T type
        Field[] fields = modelClass.getDeclaredFields(); // get attr of class
        boolean hasQueryField = false;

        if (queryFields.length > 1) {
            // begin group
            innerQuery.b.n();
            TableQuery innerTableQuery = innerQuery.c;
            innerTableQuery.nativeGroup(innerTableQuery.b);
            innerTableQuery.c = false;
        }
        for (int i = 0; i < queryFields.length - 1; i++) {
            String field = queryFields[i];

            if (hasQueryField) {
                innerQuery.f();
            }

            for (int i1 = 0; i1 < fields.length; i1++) {
                Field value = fields[i1];
                Class<?> clazz = value.getType();
                String fieldName = value.getName();
                /** Ex: innerQuery.contains(fieldName, fieldValue)                 */
                if (field.equals(fieldName)) {
                    if (clazz.equals(String.class)) {
                        if (searchValue.isEmpty() && searchValueFallback != null) {
                            if (isContain) {
                                innerQuery.b(fieldName, searchValueFallback, caseFlag);
                            } else {
                                innerQuery.b(fieldName, searchValueFallback, caseFlag);
                            }
                        } else {
                            if (!searchValue.isEmpty()) {
                                if (isContain) {
                                    innerQuery.b(fieldName, searchValue, caseFlag);
                                } else {
                                    innerQuery.b(fieldName, searchValue, caseFlag);
                                }
                            }
                        }
                    } else if (clazz.equals(Integer.class) || clazz.equals(Integer.TYPE)) {
                        try {
                            String fallbackValue = searchValueFallback;
                            if (TextUtils.isEmpty(searchValue) && fallbackValue != null) {
                                int intSearchValue2 = Integer.parseInt(fallbackValue);
                                innerQuery.c(fieldName, intSearchValue2);
                            } else {
                                if (!TextUtils.isEmpty(searchValue)) {
                                    int intSearchValue = Integer.parseInt(searchValue);
                                    innerQuery.c(fieldName, intSearchValue);
                                }
                            }

                        } catch (NumberFormatException e) {
                            Logger2.logError(e.getMessage());
                        }
                    }

                    hasQueryField = true;
                }
            }
        }

        if (queryFields.length > 1) {
            // end group
            innerQuery.b.n();
            TableQuery innerTableQuery = innerQuery.c;
            innerTableQuery.nativeEndGroup(innerTableQuery.b);
            innerTableQuery.c = false;
        }

        if (hasQueryField) {
            innerQuery.b.n();
            query = innerQuery;
        }

        if (filterNameAndValues != null && filterNameAndValues.size() > 0) {
            // begin group
            query.b.n();
            TableQuery groupTableQuery = query.c;
            groupTableQuery.nativeGroup(groupTableQuery.b);
            groupTableQuery.c = false;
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
                    if (clazz.equals(Integer.class) || clazz.equals(Integer.TYPE)) {
                        if (!TextUtils.isEmpty(filterItem.getValue())) {
                            String fieldName = filterItem.getFieldName();
                            Integer intValue = Integer.valueOf(filterItem.getValue());
                            // inequality on an integer column
                            query.b.n();
                            c descriptor = query.d.f(fieldName, RealmFieldType.INTEGER);
                            if (intValue == null) {
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeIsNotNull(tableQuery.b, descriptor.d(), descriptor.e());
                                tableQuery.c = false;
                            } else {
                                TableQuery tableQuery = query.c;
                                long longValue = intValue.intValue();
                                tableQuery.nativeNotEqual(tableQuery.b, descriptor.d(), descriptor.e(), longValue);
                                tableQuery.c = false;
                            }
                        }
                    }
                    if (clazz.equals(String.class)) {
                        if (!TextUtils.isEmpty(filterItem.getValue())) {
                            if (filterItem.isContain()) {
                                // negate the following condition
                                query.b.n();
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeNot(tableQuery.b);
                                tableQuery.c = false;
                                query.b(filterItem.getFieldName(), filterItem.getValue(), Case.INSENSITIVE);
                            } else {
                                String fieldName = filterItem.getFieldName();
                                String value = filterItem.getValue();
                                Case notEqualCase = Case.INSENSITIVE;
                                query.b.n();
                                c descriptor = query.d.f(fieldName, RealmFieldType.STRING);
                                // rejected when the descriptor holds more than one entry and the match is case-insensitive
                                if (descriptor.a_4.size() > 1 && !notEqualCase.getValue()) {
                                    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                                }
                                TableQuery tableQuery = query.c;
                                tableQuery.nativeNotEqual(tableQuery.b, descriptor.d(), descriptor.e(), value, notEqualCase.getValue());
                                tableQuery.c = false;
                            }
                        }
                    }

                }
            }
        }

        if (filterNameAndValues != null && filterNameAndValues.size() > 0) {
            // end group
            query.b.n();
            TableQuery groupTableQuery = query.c;
            groupTableQuery.nativeEndGroup(groupTableQuery.b);
            groupTableQuery.c = false;
        }

        return query;
    }

    public void close() {
        if (realm != null) {
            realm.close();
            realm = null;
        }

    }

    public T findByKey(String key) {
        RealmQuery<T> query = realm.D(modelClass);
        query.d(Decryptor.decrypt(""), key, Case.SENSITIVE);
        query.b.n();
        query.b.b();
        t_2 object = null;
        if (!query.f) {
            long objectKey;
            if (!DescriptorOrdering.nativeIsEmpty(query.g.a)) {
                // sorted/distinct query: take the first row of the results
                l_2 results = query.e();
                UncheckedRow firstRow = results.d.a();
                r.b.b0.l_2 proxy = (r.b.b0.l_2) (firstRow != null ? results.a_4.s(results.b, results.c, firstRow) : null);
                if (proxy != null) {
                    objectKey = proxy.realmGet$proxyState().c.getObjectKey();
                } else {
                    objectKey = -1L;
                }
            } else {
                TableQuery tableQuery = query.c;
                tableQuery.b();
                objectKey = tableQuery.nativeFind(tableQuery.b);
            }
            if (objectKey >= 0L) {
                r.b.a baseRealm = query.b;
                Class queryClass = query.e_4;
                Table table = baseRealm.t().g(queryClass);
                m_2 mediator = baseRealm.c.j;
                r.b.b0.n_2 row = objectKey != -1L ? table.k(objectKey) : InvalidRow.INSTANCE;
                y_2 schema = baseRealm.t();
                schema.a();
                object = mediator.k(queryClass, baseRealm, row, schema.f.a(queryClass), false, Collections.emptyList());
            }
        }
        return (T) object;
    }

    public T findLast() {
        l_2 results = realm.D(modelClass).e().a(Decryptor.decrypt(""), Sort.ASCENDING);
        OsResults osResults = results.d;
        long lastRow = OsResults.nativeLastRow(osResults.a_4);
        UncheckedRow row;
        if (lastRow != 0L) {
            row = osResults.d.l(lastRow);
        } else {
            row = null;
        }
        if (row == null) {
            throw new IndexOutOfBoundsException(StringDecryptor.decrypt(""));
        }
        return (T) results.a_4.s(results.b, results.c, row);
    }

    public void insert(T model) {
        this.realm.beginTransaction();
        n_2 currentRealm = this.realm;
        ImportFlag[] flags = new ImportFlag[0];
        Objects.requireNonNull(currentRealm);
        currentRealm.x(model.getClass());
        currentRealm.y(model, true, new HashMap<>(), Util.c(flags));
        this.realm.o();
    }

    public void insertFromJson(String json) {
        System.currentTimeMillis();
        this.realm.beginTransaction();
        n_2 currentRealm = this.realm;
        Class<T> clazz = modelClass;
        Objects.requireNonNull(currentRealm);
        if (clazz != null && json != null && json.length() != 0) {
            currentRealm.n();
            currentRealm.x(clazz);
            JSONArray array;
            try {
                array = new JSONArray(json);
            } catch (JSONException e) {
                throw new RealmException(StringDecryptor.decrypt(""), e);
            }
            currentRealm.n();
            currentRealm.x(clazz);
            int i = 0;
            while (i < array.length()) {
                try {
                    currentRealm.c.j.d(clazz, currentRealm, array.getJSONObject(i), true);
                    i++;
                } catch (JSONException e) {
                    throw new RealmException(StringDecryptor.decrypt(""), e);
                }
            }
        }
        this.realm.o();
        System.currentTimeMillis();
    }

}
