/*
 * Gives list items their binding, context and owner, from either a fragment or an activity, and
 * remembers the last bound item.
 */
package brameno.library.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder over a binding: F is the fragment that owns the list (when built from one), B the
 * item binding, T the item bound last.
 */
public class BaseViewHolder<F extends Fragment, B extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
    public F fragment = null;
    public FragmentActivity activity = null;
    public Context mContext;
    public B mBinding;
    public T item = null;

    public BaseViewHolder(F fragment, B binding) {
        super(binding.getRoot());
        this.fragment = fragment;
        // Read at construction; both are null if the fragment is not attached at that moment.
        this.activity = fragment.getActivity();
        this.mContext = fragment.getContext();
        this.mBinding = binding;
    }

    public BaseViewHolder(FragmentActivity activity, B binding) {
        super(binding.getRoot());
        this.activity = activity;
        // fragment stays null on this path, and the activity serves as the context.
        this.mContext = activity;
        this.mBinding = binding;
    }

    public void bind(T item) {
        // Only records the item; filling mBinding from it is left to overrides.
        this.item = item;
    }
}
