// Stand-in for io.realm.RealmBasedRecyclerViewAdapter (realm-recyclerview): a RecyclerView adapter over query results; a swiped item is deleted.
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike realm-recyclerview's adapter, this one never listens for changes to its results, so the
 * list is redrawn only through setRealmResults or a swipe.
 */
public abstract class RealmBasedRecyclerViewAdapter<T extends RealmModel, VH extends RealmViewHolder> extends RecyclerView.Adapter<RealmViewHolder> {
    protected final LayoutInflater inflater;
    protected RealmResults<T> realmResults;

    /**
     * automaticUpdate and animateResults are ignored here, unlike the library, where automatic
     * updates redraw the list when the results change.
     */
    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate, boolean animateResults) {
        this.inflater = LayoutInflater.from(context);
        this.realmResults = realmResults;
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @Override
    public RealmViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateRealmViewHolder(viewGroup, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RealmViewHolder holder, int position) {
        onBindRealmViewHolder((VH) holder, position);
    }

    @Override
    public int getItemCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    public void setRealmResults(RealmResults<T> realmResults) {
        this.realmResults = realmResults;
        notifyDataSetChanged();
    }

    public void onItemSwipedDismiss(int position) {
        if (realmResults == null || position < 0 || position >= realmResults.size()) {
            return;
        }
        Realm realm = realmResults.getRealm();
        realm.beginTransaction();
        RealmObject.deleteFromRealm(realmResults.get(position));
        realm.commitTransaction();
        notifyItemRemoved(position);
    }
}
