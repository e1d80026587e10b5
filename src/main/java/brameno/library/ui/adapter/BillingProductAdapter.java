/*
 * RecyclerView adapter with a single view type: each row binds one product to a
 * BillingProductHolder, which is inflated from ItemBillingProductBinding and given the activity.
 */
package brameno.library.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brameno.library.databinding.ItemBillingProductBinding;
import brameno.library.model.BillingProduct;
import brameno.library.ui.adapter.holder.BillingProductHolder;

/**
 * The products of the PlayBillingFragment sheet.
 */
public class BillingProductAdapter extends RecyclerView.Adapter<BillingProductHolder> {
    private final FragmentActivity activity;
    /**
     * Held as passed, not copied; a caller that changes the list must notify the adapter for the
     * rows to update.
     */
    private final List<BillingProduct> products;

    public BillingProductAdapter(FragmentActivity activity, List<BillingProduct> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares the holder's constant, so one pool of holders serves the whole list.
        return BillingProductHolder.VIEW_TYPE;
    }

    @NonNull
    @Override
    public BillingProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillingProductHolder(activity, ItemBillingProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BillingProductHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return products == null ? 0 : products.size();
    }
}
