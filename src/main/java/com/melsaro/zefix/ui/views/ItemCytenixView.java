/*
 * Renders one list item for a Cytenix. The constructors inflate the binding. bindCytenix then sets
 * the HTML title with the year, has the item load its poster into the image view at the given
 * dimension resource, and shows the quality badge only when a quality string exists.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.zefix.databinding.LayoutItemCytenixBinding;
import com.melsaro.zefix.network.model.Cytenix;

public class ItemCytenixView extends FrameLayout {

    public LayoutItemCytenixBinding binding;

    public ItemCytenixView(@NonNull Context context) {
        super(context);
        this.initBinding();
    }

    public final void initBinding() {
        binding = LayoutItemCytenixBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * imageSize is a dimension resource id, not a pixel value, and is passed straight to the
     * item's poster loader.
     */
    public void bindCytenix(@NonNull Cytenix item, @DimenRes int imageSize) {

        binding.title.setText(item.getTitleWithYearInHtml());
        item.executeImageViewPosterImages(binding.image,imageSize);

        // Visibility is set in both branches, so a view bound again never keeps an earlier item's
        // quality badge.
        if(!TextUtils.isEmpty(item.getQuality())){
            binding.quality.setText(item.getQuality());
            binding.quality.setVisibility(VISIBLE);
        } else {
            binding.quality.setVisibility(GONE);
        }
    }

    public ItemCytenixView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initBinding();
    }

    public ItemCytenixView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initBinding();
    }
}
