/*
 * Rating prompt built on BaseBindingDialog that binds dialog_rating_default, shows a rate button
 * and an exit button, and can replace the description text. The base constructor inflates the
 * layout and calls setupView before this constructor body runs, so binding is ready here but
 * message and listener are still unset during setupView.
 */
package ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hd.movies.vidman.movcy.R;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import brameno.library.databinding.DialogRatingDefaultBinding;
import ui.dialog.base.BaseBindingDialog;

public class RatingDialog extends BaseBindingDialog<DialogRatingDefaultBinding> {
    public String message = null;
    public RatingCallback listener;

    public RatingDialog(@Nonnull Context context, @Nullable String message, @Nullable RatingCallback listener) {
        super(context);

        this.message = message;
        this.listener = listener;

        binding.rateApp.setVisibility(View.VISIBLE);
        binding.rateApp.setIcon(R.drawable.ic_star_white_24dp);
        binding.rateApp.setLabel(R.string.rateApp);
        binding.rateApp.setOnClickListener(new RateAppClickListener(this));

        // Without a callback the exit button is hidden, matching ExitClickListener, which ignores
        // clicks when listener is null.
        if (this.listener == null) {
            binding.later.setVisibility(View.GONE);
        }
        binding.later.setIcon(R.drawable.ic_exit_to_app_white_24dp);
        binding.later.setLabel(R.string.exit);
        binding.later.setOnClickListener(new ExitClickListener(this));

        // A null or empty message keeps the layout's default description.
        if (!TextUtils.isEmpty(message)) {
            binding.description.setText(message);
        }
    }


    @Override
    public void setupView() {
        builder.canceledOnTouchOutside(true);
    }

    public interface RatingCallback {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rating_default;
    }
}
