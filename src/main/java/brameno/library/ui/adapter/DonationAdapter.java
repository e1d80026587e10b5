/*
 * RecyclerView adapter that binds each Donation to a DonateHolder, inflated from
 * ItemDonationBinding and given the activity; all rows use the default view type.
 */
package brameno.library.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brameno.library.databinding.ItemDonationBinding;
import brameno.library.model.Donation;
import brameno.library.ui.adapter.holder.DonateHolder;

/**
 * The donation choices of the DonationFragment sheet.
 */
public class DonationAdapter extends RecyclerView.Adapter<DonateHolder> {
    private final FragmentActivity activity;
    /**
     * Kept by reference, so outside changes show only after a notify call on the adapter.
     */
    private final List<Donation> donations;

    public DonationAdapter(FragmentActivity activity, List<Donation> donations) {
        this.activity = activity;
        this.donations = donations;
    }

    @NonNull
    @Override
    public DonateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DonateHolder(activity, ItemDonationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DonateHolder holder, int position) {
        // Only called for positions below getItemCount, so with a null list the get is never
        // reached.
        holder.bind(donations.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return donations == null ? 0 : donations.size();
    }
}
