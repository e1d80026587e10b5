/*
 * Renders the detail block for one Cytenix item. Constructors inflate the binding, and setupUI
 * then fills in the country, runtime, year, votes, rating and HTML description. Missing values are
 * replaced by one shared placeholder string. It also rebuilds the genre chip group from a
 * delimited genres string, and each chip gets a QueryCytenixClickListener for its genre.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.melsaro.zefix.databinding.ChipActionBinding;
import com.melsaro.zefix.databinding.LayoutDetailBinding;
import com.melsaro.zefix.network.model.Cytenix;

import app.detail.clicks.QueryCytenixClickListener;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

public class CytenixDetailView extends FrameLayout {

    public LayoutDetailBinding binding;

    public CytenixDetailView(@NonNull Context context) {
        super(context);
        this.initBinding();
    }

    public final void initBinding() {
        this.binding = LayoutDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * The year, country, runtime and rating share the UNDEFINED fallback. The votes have no
     * fallback and are shown as getVotesByFormat returns them.
     */
    public void setupUI(@NonNull Cytenix cytenix) {

        // BUILD UI
        final String UNDEFINED = StringDecryptor.decrypt("Bkot");
        // A year of -1 marks a missing year and shows UNDEFINED. For example, 2014 becomes the
        // text "2014".
        final String YEAR = cytenix.getYear() == -1 ? UNDEFINED : String.valueOf(cytenix.getYear());
        final String COUNTRY = TextUtils.isEmpty(cytenix.getCountry()) ? UNDEFINED : cytenix.getCountry();
        final String RUNTIME = TextUtils.isEmpty(cytenix.getRuntime()) ? UNDEFINED : cytenix.getRuntime();
        final String RATING = TextUtils.isEmpty(cytenix.getRating()) ? UNDEFINED : cytenix.getRating();
        final String VOTES = cytenix.getVotesByFormat();

        this.binding.country.setText(COUNTRY);
        this.binding.duration.setText(RUNTIME);
        this.binding.release.setText(YEAR);
        this.binding.votes.setText(VOTES);
        this.binding.imdb.setText(RATING);
        // The content is parsed as HTML through AppUtils.fromHtmlCompat, not set as plain text.
        this.binding.description.setText(AppUtils.fromHtmlCompat(cytenix.getContent()));

        // Clears the chips first, so that calling setupUI again does not stack chips from the
        // previous item.
        this.binding.genreGroup.removeAllViews();
        String genres = cytenix.getGenres();
        // An empty or null genres string leaves the group empty, with no placeholder chip.
        if (!TextUtils.isEmpty(genres)) {
            String[] splits = genres.split(StringDecryptor.decrypt("ZA=="));
            // String.split drops trailing empty strings, so a genres string made only of
            // separators yields an empty array and reaches the placeholder branch.
            if (splits.length > 0) {
                for (String genre : splits) {
                    // Skips the empty pieces that two adjacent separators leave in the middle of
                    // the string.
                    if (TextUtils.isEmpty(genre)) {
                        continue;
                    }

                    Chip chip = (Chip) ChipActionBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                    chip.setText(genre);
                    // Tapping a chip hands this view and the genre text to
                    // QueryCytenixClickListener.
                    chip.setOnClickListener(new QueryCytenixClickListener(this, genre));
                    this.binding.genreGroup.addView(chip);
                }
            } else {
                // Adds one chip with the same decrypted text as UNDEFINED and no click listener.
                Chip chip = (Chip) ChipActionBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                chip.setText(StringDecryptor.decrypt("Bkot"));
                this.binding.genreGroup.addView(chip);
            }
        }

        // Requests a redraw of the group after its children change.
        this.binding.genreGroup.invalidate();
    }

    public CytenixDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initBinding();
    }

    public CytenixDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initBinding();
    }
}
