/*
 * A card holding two spinners: one for sort direction and an optional one for choosing a column.
 * Each turns a spinner position back into a pair of resource ids and hands them to a listener. The
 * card starts hidden and appears only once setupUI has installed adapters and listeners. Options
 * are LinkedHashMaps from a string resource to a drawable resource, and their insertion order
 * decides the spinner positions.
 */
package brameno.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hd.movies.vidman.movcy.R;

import java.util.LinkedHashMap;

import brameno.library.databinding.LayoutSortBinding;
import brameno.library.widget.MyCardView;

import app.common.ui.adapter.OptionAdapter;

public class SortView extends MyCardView {

    /**
     * Set by initView during construction; every other method dereferences it.
     */
    private LayoutSortBinding mBinding = null;
    /**
     * Replaced on each setupUI call. The item listeners read these fields when an item is picked,
     * so they index whichever adapter is current then.
     */
    public OptionAdapter alphaAdapter = null, columnAdapter = null;

    public SortView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and added at index 0 with MATCH_PARENT params, so it fills the
        // card and is drawn behind children added later.
        mBinding = LayoutSortBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), 0,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Stays hidden at runtime until setupUI makes it visible, while the layout editor still
        // shows it.
        if (!isInEditMode()) {
            setVisibility(View.GONE);
        }
    }

    /**
     * The position counts options in insertion order. A change can fire the direction listener
     * through onItemSelected.
     */
    public void setSelectionAlpha(int position) {
        mBinding.spinnerAlpha.setSelection(position);
    }

    public void setSelectionColumn(int position) {
        mBinding.spinnerColumn.setSelection(position);
    }

    /**
     * Shortcut that uses the default direction options, hides the column spinner, and gives every
     * direction pick to the listener.
     */
    public void setupUI(@Nullable SelectionListener listener) {
        setupUI(null, null, listener, null);
    }

    public void setupUI(@Nullable LinkedHashMap<Integer, Integer> alphaOptions,
                        @Nullable LinkedHashMap<Integer, Integer> columnOptions,
                        @Nullable SelectionListener alphaListener,
                        @Nullable SelectionListener columnListener) {

        // A null map hides the column spinner instead of giving it an adapter.
        if (columnOptions != null) {
            columnAdapter = new OptionAdapter(getContext(), columnOptions);
            mBinding.spinnerColumn.setAdapter(columnAdapter);
            mBinding.spinnerColumn.setVisibility(View.VISIBLE);
        } else {
            mBinding.spinnerColumn.setVisibility(View.GONE);
        }

        // Null or empty direction options fall back to two entries, ascending then descending, so
        // the direction spinner is never empty.
        if (alphaOptions == null || alphaOptions.size() == 0) {
            alphaOptions = new LinkedHashMap<>();
            alphaOptions.put(R.string.sort_ascending, R.mipmap.ic_sort_ascending);
            alphaOptions.put(R.string.sort_descending, R.mipmap.ic_sort_descending);
        }
        alphaAdapter = new OptionAdapter(getContext(), alphaOptions);
        mBinding.spinnerAlpha.setAdapter(alphaAdapter);

        mBinding.spinnerAlpha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                if (alphaListener != null) {
                    // Turns the position into a key and a value by indexing arrays of the map's
                    // keys and values. With the default options, position 1 gives sort_descending
                    // and ic_sort_descending.
                    alphaListener.onOptionSelected(
                            (int) alphaAdapter.options.keySet().toArray()[position],
                            (int) alphaAdapter.options.values().toArray()[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mBinding.spinnerColumn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                if (columnListener != null) {
                    columnListener.onOptionSelected(
                            (int) columnAdapter.options.keySet().toArray()[position],
                            (int) columnAdapter.options.values().toArray()[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Shown last, after both spinners are set up.
        setVisibility(View.VISIBLE);
    }

    /**
     * Receives the picked option as its string resource key and its drawable resource value.
     */
    public interface SelectionListener {
        void onOptionSelected(@StringRes int keyResId, @DrawableRes int valueResId);
    }
}
