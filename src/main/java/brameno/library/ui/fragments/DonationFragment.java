/*
 * Shows a list of donation entries in a bottom sheet. newInstance turns the list into JSON with
 * the shared Gson instance and stores it under an argument key. setupUI later reads the string
 * from that same key, parses it back into a list and gives it to an adapter bound to the sheet's
 * RecyclerView. The fragment therefore has to be created through newInstance.
 */
package brameno.library.ui.fragments;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.hd.movies.vidman.movcy.R;

import java.util.List;

import app.security.Decryptor;
import brameno.library.base.BaseBottomSheetDialogFragment;
import brameno.library.base.MyApplication;
import brameno.library.databinding.FragmentDonationsBinding;
import brameno.library.model.Donation;
import brameno.library.ui.adapter.DonationAdapter;
import brameno.library.ui.helper.LayoutManagerHelper;

public class DonationFragment extends BaseBottomSheetDialogFragment<FragmentDonationsBinding> {

    /**
     * Storing the list as JSON text lets it travel in the arguments Bundle and be rebuilt when the
     * fragment is recreated.
     */
    public static DonationFragment newInstance(List<Donation> donations) {
        DonationFragment fragment = new DonationFragment();
        var bundle = new Bundle();
        bundle.putString(Decryptor.decrypt(""), MyApplication.getGson().toJson(donations));
        fragment.setArguments(bundle);
        return fragment;
    }

    private DonationAdapter adpater;

    @Override
    public void setupUI() {
        // The anonymous TypeToken keeps the generic element type, so Gson builds Donation objects
        // rather than plain maps. getArguments() is non-null here only when the fragment came from
        // newInstance.
        List<Donation> donations1 = MyApplication.getGson().fromJson(getArguments().getString(Decryptor.decrypt("")), new TypeToken<List<Donation>>() {}.getType());
        adpater = new DonationAdapter(getActivity(), donations1);
        // LayoutManagerHelper gives a linear list whose smooth scrolls stop with the target item
        // at the top.
        binding.recyclerView.setLayoutManager(new LayoutManagerHelper(getContext()));
        binding.recyclerView.setAdapter(adpater);
    }

    @Override
    public void logScreenView() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_donations;
    }

    public void loadAds() {

    }
}
