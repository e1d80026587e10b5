package com.melsaro.zefix.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.databinding.ItemCytenixSearchBinding;
import com.melsaro.zefix.ui.adapter.holder.SearchHolder;
import com.melsaro.zefix.ui.fragments.SearchFragment;

import java.util.List;

import app.data.realm.RealmDao;
import brameno.library.model.RealmBlockQuery;
import brameno.library.model.RealmFieldNameAndValue;
import co.dalrevex.realmsearchview.RealmSearchAdapter;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

/**
 * The local search over the stored titles: the typed text is looked for in the search fields (roles), less the titles
 * the config blocks; or, for a list, the titles matching the field values.
 */
public class SearchAdapter extends RealmSearchAdapter<CytenixSearchRealm, SearchHolder> {
    private final SearchFragment fragment;
    private final String[] roles;
    private final List<RealmBlockQuery> blockQueries;
    private final List<RealmFieldNameAndValue> fieldNameAndValues;

    public SearchAdapter(SearchFragment fragment, Realm realm, String sortKey, Sort sortOrder, String basePredicate,
                         List<RealmBlockQuery> blockQueries, String[] roles) {
        this(fragment, realm, sortKey, sortOrder, basePredicate, blockQueries, roles, null);
    }

    public SearchAdapter(SearchFragment fragment, Realm realm, String sortKey, Sort sortOrder,
                         List<RealmBlockQuery> blockQueries, String[] roles) {
        this(fragment, realm, sortKey, sortOrder, null, blockQueries, roles, null);
    }

    public SearchAdapter(SearchFragment fragment, Realm realm, String sortKey, Sort sortOrder,
                         List<RealmFieldNameAndValue> fieldNameAndValues) {
        this(fragment, realm, sortKey, sortOrder, null, null, null, fieldNameAndValues);
    }

    private SearchAdapter(SearchFragment fragment, Realm realm, String sortKey, Sort sortOrder, String basePredicate,
                          List<RealmBlockQuery> blockQueries, String[] roles, List<RealmFieldNameAndValue> fieldNameAndValues) {
        super(fragment.getContext(), realm, CytenixSearchRealm.class, null, Case.INSENSITIVE, sortKey, sortOrder, basePredicate);
        this.fragment = fragment;
        this.roles = roles;
        this.blockQueries = blockQueries;
        this.fieldNameAndValues = fieldNameAndValues;
    }

    @Override
    public void filter(String input) {
        RealmQuery<CytenixSearchRealm> query;
        if (roles != null) {
            query = RealmDao.buildBlockQuery(realm, CytenixSearchRealm.class, input, roles, true, basePredicate, casing, blockQueries);
        } else {
            query = RealmDao.buildQuery(realm, CytenixSearchRealm.class, casing, fieldNameAndValues);
        }
        if (sortKey != null && !sortKey.isEmpty()) {
            query = query.sort(sortKey, sortOrder);
        }
        setRealmResults(query.findAll());
    }

    @Override
    public SearchHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchHolder(fragment, ItemCytenixSearchBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindRealmViewHolder(SearchHolder holder, int position) {
        holder.bind(realmResults.get(position));
    }
}
