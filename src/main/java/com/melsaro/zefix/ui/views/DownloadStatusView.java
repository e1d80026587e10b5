/*
 * Inflates a bar and a label into this frame and fills them from a download's counts. When the
 * total size is not known yet, the view hides itself instead.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.zefix.databinding.LayoutDownloadStatusBinding;
import com.melsaro.zefix.network.model.Download;

/**
 * The progress of a download: a bar and its percentage, shown once the size is known.
 */
public class DownloadStatusView extends FrameLayout {
    public LayoutDownloadStatusBinding binding;

    public DownloadStatusView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    /**
     * Both constructors call this, so the binding exists once the view is built; attachToRoot is
     * true so the layout becomes this frame's child.
     */
    public final void initBinding() {
        binding = LayoutDownloadStatusBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setDownload(Download download) {
        // A total of 0 means the size is unknown, so the view is removed from layout rather than
        // showing 0%.
        if (download.getTotal() > 0) {
            // The cast drops the fraction, for example 42.7 becomes 42 for both the bar and the
            // label.
            int percent = (int) download.getProgressPercent();
            binding.progress.setProgress(percent);
            binding.percent.setText(percent + "%");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
