/*
 * A frame layout holding four labeled action buttons: watch, share, more and favorite. Each
 * constructor stores the context and calls initButtons, so the binding is ready once construction
 * ends. updateFavorite later switches the favorite button between its two icon and label pairs,
 * based on the item's flag.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.LayoutDetailActionButtonsBinding;
import com.melsaro.zefix.network.model.Cytenix;

public class CytenixDetailActionButtonsView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * Holds the constructor's context; the view's own getContext() returns the same object.
     */
    public Context context;
    public LayoutDetailActionButtonsBinding binding;

    public CytenixDetailActionButtonsView(@NonNull Context context) {
        super(context);

        this.context = context;
        this.initButtons();
    }

    public final void initButtons() {
        // Attaches the inflated layout to this frame, so the buttons become its children.
        this.binding = LayoutDetailActionButtonsBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.watch.setIcon(R.drawable.ic_play_arrow_white_24dp);
        binding.watch.setLabel(R.string.watch);

        binding.share.setIcon(R.drawable.ic_share_white_24dp);
        binding.share.setLabel(R.string.share);

        binding.more.setIcon(R.drawable.ic_more_vert_white_24dp);
        binding.more.setLabel(R.string.more);

        // Every view starts with the filled icon and the plain favorite label, until
        // updateFavorite is called.
        binding.favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        binding.favorite.setLabel(R.string.favorite);
    }

    /**
     * The cytenix argument must be non-null because isFavorite is called on it. A favorite item
     * gets the filled icon and the favorited label; any other item gets the border icon and the
     * favorite label.
     */
    public final void updateFavorite(Cytenix cytenix) {
        this.binding.favorite.setIcon(cytenix.isFavorite() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        this.binding.favorite.setLabel(cytenix.isFavorite() ? R.string.favorited : R.string.favorite);
    }

    public CytenixDetailActionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.initButtons();
    }

    public CytenixDetailActionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.initButtons();
    }
}
