/*
 * Builds a dashboard of three categories: one titled with an app-name string and holding no tiles,
 * a settings category with one tile, and a support category with rate-app and invite-friend tiles.
 * Each tile receives this fragment as its TileClickListener. The fragment registers with the
 * default EventBus in onCreate and unregisters in onDestroy. Between those calls, each
 * RefreshFragmentEventBus event rebuilds the dashboard on the main thread.
 */
package com.melsaro.zefix.ui.fragments;


import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.zefix.eventbus.RefreshFragmentEventBus;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.ui.tiles.InviteFriendTile;
import com.melsaro.zefix.ui.tiles.RateAppTile;
import com.melsaro.zefix.ui.tiles.SettingTile;

import de.mateware.snacky.R;

import java.util.List;

import brameno.library.tiles.view.Category;
import brameno.library.tiles.view.DashboardFragment;
import brameno.library.tiles.view.QuickTile;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.base.tiles.listener.TileClickListener;

public class SupportFragment extends DashboardFragment implements TileClickListener {

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are delivered for the fragment's
        // whole lifetime, even while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateDashCategories(List<Category> categories) {
		super.onCreateDashCategories(categories);
        Config.getInstance();
        
        Category cateAccount = new Category();
        // This R is the imported snacky library's, so the title is that library's app_name string,
        // while the other two titles use the app's fully qualified R.
        cateAccount.title = R.string.app_name;

        Category cateSetting = new Category();
        cateSetting.title = com.hd.movies.vidman.movcy.R.string.settings;

        SettingTile settingTile = new SettingTile(getContext(), this);
        cateSetting.tiles.add(settingTile);

        Category cateSupport = new Category();
        cateSupport.title = com.hd.movies.vidman.movcy.R.string.support;

        RateAppTile rateAppTile = new RateAppTile(getContext(), this);
        cateSupport.tiles.add(rateAppTile);

        InviteFriendTile inviteFriendTile = new InviteFriendTile(getContext(), this);
        cateSupport.tiles.add(inviteFriendTile);

        // The categories are appended to the supplied list in this order: app name, settings,
        // support.
        categories.add(cateAccount);
        categories.add(cateSetting);
        categories.add(cateSupport);
	}

	@Override
	public void onTileClick(@NonNull QuickTile tile) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshFragmentEventBus(RefreshFragmentEventBus eventBus) {
		// ThreadMode.MAIN delivers the event on the main thread, so buildUI can rebuild views
		// directly.
		buildUI();
	}
}
