/*
 * Holds a FrameLayout with the report group layout inflated into it. At runtime it starts GONE and
 * removes every child of genreGroup. In the layout preview, both steps are skipped.
 * getChipSelected always returns null, and setCallback ignores its argument.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.melsaro.zefix.databinding.LayoutReportGroupBinding;

public class ReportGroupView extends FrameLayout {

    public LayoutReportGroupBinding binding = null;

    public ReportGroupView(@NonNull Context context) {
        super(context);
        init();
    }

    public ReportGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReportGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        binding = LayoutReportGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (!isInEditMode()) {
            setVisibility(GONE);
            // This clears any chips the inflated layout declared inside genreGroup.
            binding.genreGroup.removeAllViews();
        }
    }

    /**
     * This always returns null, so any caller must handle null.
     */
    public Chip getChipSelected() {
        return null;
    }

    public interface ReportCallback {
    }

    public void setCallback(ReportCallback mCallback) {

    }
}
