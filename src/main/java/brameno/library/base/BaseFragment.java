/*
 * Gives each fragment a fixed setup order: onCreateView inflates the binding, onViewCreated looks
 * up txtTitle and calls initToolbar, and onActivityCreated calls setupUI. Each hook can therefore
 * rely on what the earlier ones prepared. The lazily created CompositeDisposable is disposed in
 * onDestroy, and isAlive tracks whether the fragment is resumed.
 */
package brameno.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: inflates layoutId() through data binding into mBinding, then
 * initToolbar() once the view exists and setupUI() once the activity is created. The toolbar's
 * txtTitle view, when the layout has one, shows setTitle; work started by the fragment goes into its
 * CompositeDisposable, disposed with the fragment.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends BaseEventBusFragment {
    /**
     * True only between onResume and onPause.
     */
    public boolean isAlive = false;
    public T mBinding = null;
    public TextView txtTitle = null;
    private CompositeDisposable compositeDisposable = null;

    public abstract int layoutId();

    public abstract void initToolbar();

    public abstract void setupUI();

    public BaseFragmentActivity getBaseFragmentActivity() {
        if (getActivity() instanceof BaseFragmentActivity) {
            return (BaseFragmentActivity) getActivity();
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must return a real layout; 0 fails at once instead of inflating nothing.
        if (layoutId() == 0) {
            throw new RuntimeException(Decryptor.decrypt(""));
        }
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        return mBinding.getRoot();
    }

    public CompositeDisposable getCompositeDisposable() {
        // Created on first use; after onDestroy sets it to null, a later call creates a fresh one.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    public void setTitle(@StringRes int value) {
        setTitle(getString(value));
    }

    public void setTitle(String value) {
        // Has no effect before onViewCreated or when the layout has no txtTitle.
        if (txtTitle != null) {
            txtTitle.setText(value);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtTitle = view.findViewById(R.id.txtTitle);
        // Runs after txtTitle is found, so initToolbar can already call setTitle.
        initToolbar();
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            // Ends every subscription added through getCompositeDisposable before the fragment is
            // destroyed.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
    }
}
