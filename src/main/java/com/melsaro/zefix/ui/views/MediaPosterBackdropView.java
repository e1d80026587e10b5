/*
 * A frame layout for a poster and backdrop. It inflates its binding and hides itself outside edit
 * mode. bindCytenix also sets it to gone, so the view never becomes visible from this code.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.zefix.databinding.LayoutMediaPosterBackdropBinding;
import com.melsaro.zefix.network.model.Cytenix;

import com.uwetrottmann.tmdb2.entities.Movie;

public class MediaPosterBackdropView extends FrameLayout {

    public LayoutMediaPosterBackdropBinding binding;

    public MediaPosterBackdropView(@NonNull Context context) {
        super(context);
        this.initBinding();
    }

    public final void initBinding() {
        this.binding = LayoutMediaPosterBackdropBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // In edit mode the view stays visible, so layout previews still show its contents.
        if (!isInEditMode()) {
            this.setVisibility(GONE);
        }
    }

    public void bindCytenix(@NonNull Cytenix item, @NonNull Movie movie) {
        // Keeps the view gone, whatever item and movie are passed.
        this.setVisibility(GONE);
    }

    public MediaPosterBackdropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initBinding();
    }

    public MediaPosterBackdropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initBinding();
    }
}
