/*
 * Shows a row of genre chips. When built outside edit mode, the view hides itself, clears the
 * group and posts a GenreLoader to run three seconds later. The loader reads the genre list from
 * the Config singleton. If the list is missing or empty, the view stays hidden. Otherwise it adds
 * one chip per genre, and tapping a chip opens MoreActivity with an ascending QueryCytenix for
 * that genre. The view becomes visible only after the chips are added.
 */
package com.melsaro.zefix.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.databinding.ChipActionBinding;
import com.melsaro.zefix.databinding.LayoutGenreGroupBinding;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.ui.activities.MoreActivity;

import io.realm.Sort;

import java.util.ArrayList;

import brameno.library.model.RealmFieldNameAndValue;

import app.storage.startup.StartupChecks;
import app.strings.StringDecryptor;

public class GenreGroupView extends FrameLayout implements StartupChecks {

    public LayoutGenreGroupBinding binding;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so the loader
     * runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Despite the name, this runnable loads and shows the chips rather than hiding anything.
     */
    public Runnable hideRunnable = new GenreLoader();

    public GenreGroupView(@NonNull Context context) {
        super(context);
        this.initBinding();
    }

    public final void initBinding() {
        this.binding = LayoutGenreGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // In layout preview (edit mode) nothing is hidden, cleared or scheduled.
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
            this.binding.genreGroup.removeAllViews();

            // Drops any pending post of the same runnable, so only one load stays queued.
            this.handler.removeCallbacks(this.hideRunnable);
            // 3 * 1000 milliseconds gives a three-second delay before the genres are read.
            this.handler.postDelayed(this.hideRunnable, (3 * 1000));
        }
    }

    public GenreGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initBinding();
    }

    public GenreGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initBinding();
    }

    public class GenreLoader implements Runnable {

        @Override
        public void run() {
            Config instance = Config.getInstance();
            // A null config, a null list and an empty list all end with the view gone.
            if (instance == null
                    || instance.getGenres() == null
                    || instance.getGenres().size() <= 0) {
                setVisibility(View.GONE);
                return;
            }

            // Chips are appended without clearing the group; initBinding emptied it before the
            // post.
            for (final String genre : instance.getGenres()) {
                Chip chip = (Chip) ChipActionBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                chip.setText(genre);
                // The anonymous listener captures the final genre, so each chip queries its own
                // value.
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<RealmFieldNameAndValue> queryPairs = new ArrayList<>();
                        // Builds a one-entry filter that pairs the genre with a field name from
                        // StringDecryptor and a true flag.
                        queryPairs.add(new RealmFieldNameAndValue(StringDecryptor.decrypt(""), genre, true));

                        // Sorts ascending and passes the genre as the final argument, next to the
                        // filter list.
                        QueryCytenix qry = new QueryCytenix(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Sort.ASCENDING, queryPairs, genre);
                        MoreActivity.open(getContext(), qry);
                    }
                });
                binding.genreGroup.addView(chip);
            }

            // Reached only when the list has at least one genre, so the view shows once the chips
            // are added.
            setVisibility(View.VISIBLE);
        }
    }
}
