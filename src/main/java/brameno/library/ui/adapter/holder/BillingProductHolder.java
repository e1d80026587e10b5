/*
 * Fills a row with a billing product's title and description and sends clicks on its action button
 * to a BillingProductClickListener built for that product.
 */
package brameno.library.ui.adapter.holder;

import androidx.fragment.app.FragmentActivity;

import brameno.library.base.BaseFragment;
import brameno.library.base.BaseViewHolder;
import brameno.library.databinding.ItemBillingProductBinding;
import brameno.library.model.BillingProduct;

import app.security.ui.adapter.holder.BillingProductClickListener;

public class BillingProductHolder extends BaseViewHolder<BaseFragment, ItemBillingProductBinding, BillingProduct> {

    /**
     * View-type constant for this row, with the value 0.
     */
    public static final int VIEW_TYPE = 0;


    public BillingProductHolder(FragmentActivity activity,
                                ItemBillingProductBinding binding) {
        super(activity, binding);
    }

    @Override
    public void bind(BillingProduct item) {
        super.bind(item);

        mBinding.title.setText(item.getTitle());
        mBinding.description.setText(item.getDescription());
        // A new listener is set on each bind, so a recycled row never keeps the previous product's
        // listener; setOnClickListener replaces the old one.
        mBinding.action.setOnClickListener(new BillingProductClickListener(item));
    }
}
