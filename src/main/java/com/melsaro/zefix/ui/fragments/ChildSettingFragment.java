/*
 * Builds the settings dashboard. After the base class fills the list, it appends two categories
 * holding one tile each: a notification movies tile first, then a system permission tile. Both
 * tiles get this fragment as click listener, and onTileClick ignores their clicks.
 */
package com.melsaro.zefix.ui.fragments;

import androidx.annotation.NonNull;

import com.melsaro.zefix.ui.tiles.NotificationMoviesTile;
import com.melsaro.zefix.ui.tiles.SystemPermissionTile;

import java.util.List;

import brameno.library.tiles.view.Category;
import brameno.library.tiles.view.DashboardFragment;
import brameno.library.tiles.view.QuickTile;

import support.base.tiles.listener.TileClickListener;

public class ChildSettingFragment extends DashboardFragment implements TileClickListener {

    @Override
    public void onTileClick(@NonNull QuickTile quickTile) {
    }

    @Override
    public void onCreateDashCategories(List<Category> list) {
        super.onCreateDashCategories(list);

        Category quickTileCategory = new Category();
        QuickTile quickTile = new NotificationMoviesTile(getContext(), this);
        quickTileCategory.tiles.add(quickTile);
        list.add(quickTileCategory);

        // A new Category is created for the second tile, so each tile sits in its own category.
        quickTileCategory = new Category();
        quickTile = new SystemPermissionTile(getContext(), this);
        quickTileCategory.tiles.add(quickTile);
        list.add(quickTileCategory);

    }
}
