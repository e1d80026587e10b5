/*
 * Connects the equalizer layout's views to the FragmentEqualizerBinding fields through the
 * androidx data binding runtime. The two static tables tell mapBindings which slot of a 19-element
 * bindings array each view fills. Slots 2 to 4 are three included view_band layouts placed under
 * slot 1, and slots 5 to 18 are views looked up by id. The private constructor casts those slots
 * into the superclass fields, registers the three band bindings as children and marks everything
 * dirty. No variables or observable fields are bound, so a rebind only clears the dirty flag and
 * passes the work on to the three band bindings.
 */
package brameno.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MySwitchCompat;
import brameno.library.widget.MyTextView;

import app.security.Decryptor;

public class FragmentEqualizerBindingImpl extends FragmentEqualizerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 19 here is the total slot count and must match the count that the public constructor
        // passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The three band includes sit under the view in slot 1 and fill slots 2, 3 and 4. The
        // three arrays are matched by position, so their lengths and order must agree.
        sIncludes.setIncludes(1, 
            new String[] {Decryptor.decrypt(""), Decryptor.decrypt(""), Decryptor.decrypt("")},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_band,
                R.layout.view_band, R.layout.view_band});
        // A view whose id is listed here lands in the given slot. The private constructor reads
        // each slot back by the same index, so any renumbering must be mirrored there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switchEnableEqualizer, 5);
        sViewsWithIds.put(R.id.audio_fx_layout, 6);
        sViewsWithIds.put(R.id.txtVirtualizerDecrease, 7);
        sViewsWithIds.put(R.id.txtVirtualizerTitle, 8);
        sViewsWithIds.put(R.id.txtVirtualizerIncrease, 9);
        sViewsWithIds.put(R.id.virtualizer_seekbar, 10);
        sViewsWithIds.put(R.id.txtBassBoostDecrease, 11);
        sViewsWithIds.put(R.id.txtBassBoostTitle, 12);
        sViewsWithIds.put(R.id.txtBassBoostIncrease, 13);
        sViewsWithIds.put(R.id.bass_boost_seekbar, 14);
        sViewsWithIds.put(R.id.txtPresetTitle, 15);
        sViewsWithIds.put(R.id.preset_spinner, 16);
        sViewsWithIds.put(R.id.txtReverbTitle, 17);
        sViewsWithIds.put(R.id.reverb_spinner, 18);
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll then narrows it to 1. Only bit
     * 0x1 is ever used: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * The three band bindings are kept so that invalidation, pending checks, the lifecycle owner
     * and rebind passes can be passed down to each of them.
     */
    @Nullable
    private final ViewBandBinding mboundView1;
    @Nullable
    private final ViewBandBinding mboundView11;
    @Nullable
    private final ViewBandBinding mboundView12;

    public FragmentEqualizerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the 19 slots that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentEqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of locally observed fields. Slots 0 and 1 have no entry in
        // sViewsWithIds; they are the root and the container that holds the includes.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (AppCompatSeekBar) bindings[14]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (AppCompatSpinner) bindings[16]
            , (AppCompatSpinner) bindings[18]
            , (MySwitchCompat) bindings[5]
            , (MyTextView) bindings[11]
            , (MyTextView) bindings[13]
            , (MyTextView) bindings[12]
            , (MyTextView) bindings[15]
            , (MyTextView) bindings[17]
            , (MyTextView) bindings[7]
            , (MyTextView) bindings[9]
            , (MyTextView) bindings[8]
            , (AppCompatSeekBar) bindings[10]
            );

        // Both tags are replaced with values from Decryptor.decrypt only after mapBindings has
        // already run on the tree.
        this.equalizerMainView.setTag(Decryptor.decrypt(""));
        this.layoutBandViews.setTag(Decryptor.decrypt(""));
        this.mboundView1 = (ViewBandBinding) bindings[2];
        // setContainedBinding makes this binding the parent of each band, so the bands' rebinds
        // are driven from here.
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (ViewBandBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (ViewBandBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        // Stores this binding on the root so that DataBindingUtil can find it again from the view.
        setRootTag(root);

        // Marks everything dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
}
