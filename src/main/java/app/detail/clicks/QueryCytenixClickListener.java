/*
 * On click, opens MoreActivity with a query object that filters one field against the stored query
 * string, sorted ascending, with the query string also passed as the last argument.
 */
package app.detail.clicks;

import android.view.View;

import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.ui.activities.MoreActivity;
import com.melsaro.zefix.ui.views.CytenixDetailView;

import io.realm.Sort;

import java.util.ArrayList;

import brameno.library.model.RealmFieldNameAndValue;

import app.strings.StringDecryptor;

public class QueryCytenixClickListener implements View.OnClickListener {
    public final CytenixDetailView view;
    public final String query;

    public QueryCytenixClickListener(CytenixDetailView view, String query) {
        this.view = view;
        this.query = query;
    }

    @Override
    public void onClick(View view) {
        ArrayList<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
        // Only one field-value pair is added, so results are matched on that single field.
        realmFieldNameAndValues.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), query, true));
        // this.view is the detail view given to the constructor, not the clicked view parameter,
        // which shadows the field name in this method.
        MoreActivity.open(this.view.getContext(), new QueryCytenix(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Sort.ASCENDING, realmFieldNameAndValues, query));
    }
}
