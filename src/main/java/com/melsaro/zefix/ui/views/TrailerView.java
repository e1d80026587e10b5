/*
 * Holds a FrameLayout with the trailer layout inflated into it. At runtime it starts GONE, and in
 * the layout preview it stays visible. The binding is created in every constructor.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.zefix.databinding.LayoutTrailerBinding;
import com.melsaro.zefix.ui.adapter.TrailerAdatper;

public class TrailerView extends FrameLayout {
    /**
     * This is assigned by init() during construction.
     */
    public LayoutTrailerBinding binding;
    public TrailerAdatper adapter;

    public TrailerView(@NonNull Context context) {
        super(context);
        init();
    }

    public TrailerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrailerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        binding = LayoutTrailerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    /**
     * The nested interface declares no methods.
     */
    public interface TrailerListener {
    }
}
