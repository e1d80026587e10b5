/*
 * Base class for bottom-sheet dialogs. It inflates a data-binding layout from the subclass's
 * layoutId() and calls setupUI() once the activity exists. It also ties an EventBus registration
 * and an RxJava CompositeDisposable to the start/stop cycle. Subclasses supply layoutId, setupUI
 * and logScreenView.
 */
package brameno.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import brameno.library.eventbus.FakeEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.security.Decryptor;
import app.device2.SystemUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBottomSheetDialogFragment<T extends ViewDataBinding> extends BottomSheetDialogFragment {

    /**
     * Null until onCreateView inflates the layout.
     */
    public T binding = null;
    private boolean enabledDefaultSubscribeEventBus = true;
    private CompositeDisposable compositeDisposable = null;

    public BaseFragmentActivity getBaseFragmentActivity() {
        // Returns null whenever the host context is not a BaseFragmentActivity, including when the
        // fragment is detached and getContext() is null.
        if (getContext() instanceof BaseFragmentActivity) {
            return (BaseFragmentActivity) getContext();
        }
        return null;
    }

    public T getBinding() {
        return binding;
    }

    public CompositeDisposable getCompositeDisposable() {
        // Created lazily. onStop clears it without nulling it, so the same container is reused
        // after a restart.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so setupUI can rely on binding being set.
        setupUI();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layoutId of 0 means the subclass gave no layout, and inflation is refused with an
        // exception.
        if (layoutId() == 0) {
            throw new RuntimeException(Decryptor.decrypt(""));
        }
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the view hierarchy is torn down.
        SystemUtils.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (enabledDefaultSubscribeEventBus) {
            // Registration is controlled by the flag, so setEnabledDefaultSubscribeEventBus must
            // be called before onStart to affect this cycle.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (enabledDefaultSubscribeEventBus) {
            EventBus.getDefault().unregister(this);
        }
        if (compositeDisposable != null) {
            // Disposes every subscription added during this start/stop cycle.
            compositeDisposable.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract int layoutId();

    public abstract void logScreenView();

    public abstract void setupUI();

    public void setEnabledDefaultSubscribeEventBus(boolean enabled) {
        enabledDefaultSubscribeEventBus = enabled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFakeEventBus(FakeEventBus fakeEventBus) {

    }
}
