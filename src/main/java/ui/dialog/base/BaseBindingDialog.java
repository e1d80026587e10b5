/*
 * Base for data-bound MaterialDialogs. The constructor inflates the subclass layout, binds it,
 * configures a styled builder, lets the subclass adjust the builder in setupView, and then builds
 * the dialog. Because getLayoutId and setupView run inside the superclass constructor, they must
 * not rely on subclass fields, which are set only afterwards.
 */
package ui.dialog.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.afollestad.materialdialogs.MaterialDialog;

import app.log2.AppUtils;

public abstract class BaseBindingDialog<B extends ViewDataBinding> {
    public Context context;
    public MaterialDialog dialog;
    public B binding;
    public MaterialDialog.Builder builder;

    public BaseBindingDialog(@NonNull final Context context) {
        this.context = context;

        final View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        binding = DataBindingUtil.bind(view);

        builder = AppUtils.createStyledDialog(context);
        builder.cancelable(true);
        builder.canceledOnTouchOutside(true);
        // Passing false keeps the custom view from being wrapped in a scroll view.
        builder.customView(view, false);
        builder.dismissListener(new DialogDismissListener(BaseBindingDialog.this));

        if (!TextUtils.isEmpty(null)) {
            builder.title(AppUtils.fromHtmlCompat(null));
        }

        // setupView runs before build, so builder changes made there are part of the built dialog.
        setupView();

        dialog = builder.build();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setupView();
}
