// Stand-in for io.realm.RealmViewHolder (realm-recyclerview): the view holder of a RealmBasedRecyclerViewAdapter.
package io.realm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RealmViewHolder extends RecyclerView.ViewHolder {
    public RealmViewHolder(View itemView) {
        super(itemView);
    }
}
