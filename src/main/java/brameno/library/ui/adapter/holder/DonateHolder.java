/*
 * Fills a donation row with its title, description and action label, and sends taps to a
 * DonateClickListener that gets this holder and the donation. Entries of one type also get a long
 * press that copies an address taken from the entry's URL to the clipboard and shows a toast.
 */
package brameno.library.ui.adapter.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hd.movies.vidman.movcy.R;

import brameno.library.base.BaseFragment;
import brameno.library.base.BaseViewHolder;
import brameno.library.databinding.ItemDonationBinding;
import brameno.library.model.Donation;

import app.security.Decryptor;
import app.security.ui.adapter.holder.DonateClickListener;

public class DonateHolder extends BaseViewHolder<BaseFragment, ItemDonationBinding, Donation> {

    public DonateHolder(FragmentActivity activity, ItemDonationBinding binding) {
        super(activity, binding);
    }

    @Override
    public void bind(Donation item) {
        super.bind(item);

        mBinding.title.setText(item.getTitle());
        mBinding.description.setText(item.getDescription());
        mBinding.action.setText(item.getAction());
        mBinding.action.setOnClickListener(new DonateClickListener(this, item));

        // The long-press listener is added only when the entry's type equals this decrypted value.
        if (item.getType().equals(Decryptor.decrypt(""))) {
            mBinding.action.setOnLongClickListener(v -> {

                // String.replace removes every occurrence of the decrypted substring, and what
                // remains is used as the copied text.
                String address = item.getUrl().replace(Decryptor.decrypt(""), "");

                // The system service is looked up by the decrypted name and then cast to
                // ClipboardManager.
                ClipboardManager clipboard = (ClipboardManager) mContext
                        .getSystemService(Decryptor.decrypt(""));
                // The address is used as both the clip label and the clip text.
                ClipData clip = ClipData.newPlainText(address, address);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(mContext, R.string.donations__bitcoin_toast_copy, Toast.LENGTH_SHORT).show();

                // Returning false marks the long press as not consumed, so the view may still
                // handle it itself.
                return false;
            });
        }
    }
}
