/*
 * Shows billing products in a bottom sheet using the same argument round trip as the donation
 * sheet. newInstance serializes the product list to JSON under an argument key. setupUI parses
 * that string back through the nested TypeToken subclass and fills a RecyclerView through
 * BillingProductAdapter. setupUI depends on the arguments having been set this way before it runs.
 */
package brameno.library.ui.fragments;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.hd.movies.vidman.movcy.R;

import java.util.List;

import app.security.Decryptor;
import brameno.library.base.BaseBottomSheetDialogFragment;
import brameno.library.base.MyApplication;
import brameno.library.databinding.FragmentPlayBillingBinding;
import brameno.library.model.BillingProduct;
import brameno.library.ui.adapter.BillingProductAdapter;
import brameno.library.ui.helper.LayoutManagerHelper;

public class PlayBillingFragment extends BaseBottomSheetDialogFragment<FragmentPlayBillingBinding> {

    public static PlayBillingFragment newInstance(List<BillingProduct> donations) {
        PlayBillingFragment fragment = new PlayBillingFragment();
        var bundle = new Bundle();
        bundle.putString(Decryptor.decrypt(""), MyApplication.getGson().toJson(donations));
        fragment.setArguments(bundle);
        return fragment;
    }

    private BillingProductAdapter adapter;

    @Override
    public void setupUI() {
        // The cast is unchecked. The element type comes from BillingProductListType's superclass,
        // so Gson creates BillingProduct objects instead of generic maps.
        var donations1 = (List<BillingProduct>) MyApplication.getGson().fromJson(getArguments().getString(Decryptor.decrypt("")), new BillingProductListType().getType());
        adapter = new BillingProductAdapter(getActivity(), donations1);
        binding.recyclerView.setLayoutManager(new LayoutManagerHelper(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_play_billing;
    }

    /**
     * A named TypeToken subclass works like an anonymous one, because its generic argument is read
     * from the superclass at runtime. As an inner, non-static class it needs an enclosing fragment
     * instance to be created.
     */
    public class BillingProductListType extends TypeToken<List<BillingProduct>> {

    }

    public void loadAds() {

    }
}
