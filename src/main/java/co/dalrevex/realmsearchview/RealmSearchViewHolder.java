package co.dalrevex.realmsearchview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.realm.RealmViewHolder;

public class RealmSearchViewHolder extends RealmViewHolder {

    public TextView footerTextView;

    public RealmSearchViewHolder(FrameLayout container, TextView footerTextView) {
        super(container);
        this.footerTextView = footerTextView;
    }

    public RealmSearchViewHolder(View itemView) {
        super(itemView);
    }
}
