/*
 * Describes a Realm query as five parts: a search type, a sort key and direction, a list of
 * field-name/value pairs and a base predicate string. EXTRA is a key string obtained from
 * StringDecryptor.decrypt. equals and hashCode cover all five fields, so two instances built from
 * equal parts compare equal and hash alike. canEqual lets a subclass refuse equality with this
 * type. The @NonNull marks are lint hints only: the no-argument constructor leaves every field
 * null, and equals, hashCode and toString all accept nulls.
 */
package com.melsaro.zefix.dao.model;

import androidx.annotation.NonNull;

import com.melsaro.zefix.constant.SearchType;

import app.strings.StringDecryptor;

import io.realm.Sort;

import java.util.List;

import brameno.library.model.RealmFieldNameAndValue;
import brameno.library.network.model.BaseGson;

public class QueryCytenix extends BaseGson implements SearchType {
    public static final String EXTRA = StringDecryptor.decrypt("");
    @NonNull
    private String searchType;
    @NonNull
    private String sortKey;
    @NonNull
    private Sort sort;
    @NonNull
    private List<RealmFieldNameAndValue> realmFieldNameAndValues;
    @NonNull
    private String basePredicate;

    public QueryCytenix() {
    }

    /**
     * The list is stored by reference, so later changes to it also change this object's equals and
     * hashCode results.
     */
    public QueryCytenix(String searchType, String sortKey, Sort sort, List<RealmFieldNameAndValue> realmFieldNameAndValues, String basePredicate) {
        this.searchType = searchType;
        this.sortKey = sortKey;
        this.sort = sort;
        this.realmFieldNameAndValues = realmFieldNameAndValues;
        this.basePredicate = basePredicate;
    }

    /**
     * Returns true for this type and any subclass. equals calls it on the other object, so a
     * subclass that narrows it keeps equality symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof QueryCytenix;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QueryCytenix)) {
            return false;
        }
        QueryCytenix other = (QueryCytenix) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisSearchType = getSearchType();
        String otherSearchType = other.getSearchType();
        if (thisSearchType != null ? !thisSearchType.equals(otherSearchType) : otherSearchType != null) {
            return false;
        }
        String thisSortKey = getSortKey();
        String otherSortKey = other.getSortKey();
        if (thisSortKey != null ? !thisSortKey.equals(otherSortKey) : otherSortKey != null) {
            return false;
        }
        Sort thisSort = getSort();
        Sort otherSort = other.getSort();
        if (thisSort != null ? !thisSort.equals(otherSort) : otherSort != null) {
            return false;
        }
        List<RealmFieldNameAndValue> thisValues = getRealmFieldNameAndValues();
        List<RealmFieldNameAndValue> otherValues = other.getRealmFieldNameAndValues();
        if (thisValues != null ? !thisValues.equals(otherValues) : otherValues != null) {
            return false;
        }
        String thisBasePredicate = getBasePredicate();
        String otherBasePredicate = other.getBasePredicate();
        return thisBasePredicate != null ? thisBasePredicate.equals(otherBasePredicate) : otherBasePredicate == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String searchType = getSearchType();
        result = result * 59 + (searchType == null ? 43 : searchType.hashCode());
        String sortKey = getSortKey();
        result = result * 59 + (sortKey == null ? 43 : sortKey.hashCode());
        Sort sort = getSort();
        result = result * 59 + (sort == null ? 43 : sort.hashCode());
        List<RealmFieldNameAndValue> realmFieldNameAndValues = getRealmFieldNameAndValues();
        result = result * 59 + (realmFieldNameAndValues == null ? 43 : realmFieldNameAndValues.hashCode());
        String basePredicate = getBasePredicate();
        result = result * 59 + (basePredicate == null ? 43 : basePredicate.hashCode());
        return result;
    }

    public String getBasePredicate() {
        return basePredicate;
    }

    public List<RealmFieldNameAndValue> getRealmFieldNameAndValues() {
        return realmFieldNameAndValues;
    }

    public String getSearchType() {
        return searchType;
    }

    public Sort getSort() {
        return sort;
    }

    public String getSortKey() {
        return sortKey;
    }

    /**
     * Each setter changes a field that feeds equals and hashCode. An instance mutated while held
     * in a HashMap or HashSet stays filed under its old hash.
     */
    public void setBasePredicate(String basePredicate) {
        this.basePredicate = basePredicate;
    }

    public void setRealmFieldNameAndValues(List<RealmFieldNameAndValue> realmFieldNameAndValues) {
        this.realmFieldNameAndValues = realmFieldNameAndValues;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getSearchType() + StringDecryptor.decrypt("")
                + getSortKey() + StringDecryptor.decrypt("") + getSort() + StringDecryptor.decrypt("")
                + getRealmFieldNameAndValues() + StringDecryptor.decrypt("") + getBasePredicate() + StringDecryptor.decrypt("");
    }
}
