/*
 * Hosts the main screen: a toolbar, a navigation drawer locked closed, and a tab strip over a
 * ViewPager whose pages come from PageAdapter. On creation it builds the pages first. It then
 * fetches the feed on an IO thread and hands the result to ReloadSubscriber on the main thread,
 * with errors going to ErrorLogger, and shows UpdateChecker's dialog. The toolbar's search item
 * jumps to the last page, which setupPager always makes the search page. The VIP item opens
 * Zefix_VipActivity.
 */
package com.example.oldmovies;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdRevenueTracker;
import app.config2.UpdateChecker;
import app.network.api.callback.FeedClient;
import app.network.api.callback.FeedFetchTask;
import app.store.ErrorLogger;
import app.store.ReloadSubscriber;
import app.strings.StringDecryptor;

import com.example.oldmovies.base.CheckActivity;
import com.example.oldmovies.ui.search.SearchFragment;
import com.google.android.material.navigation.NavigationView;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.MovieVpBinding;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;
import com.safedk.android.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MovieVpActivity
        extends CheckActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCallCreate before setupPager runs, because setupPager and the menu handlers
     * read the pager through it.
     */
    private MovieVpBinding mBinding;


    /**
     * Builds pages in a fixed order: one leading list page, then one list page per category_feeds
     * entry, then the search page last.
     */
    private void setupPager() {
        mAdapter = new PageAdapter(getSupportFragmentManager());
        String[] strings = getResources().getStringArray(R.array.category_feeds);
        mAdapter.addFragment(0,
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        for (String s : strings) {
            // Each entry must contain the separator, or splits[1] throws. Part 1 becomes the title
            // handed to MovieListFragment, and part 0 becomes the tab label.
            String[] splits = s.split(StringDecryptor.decrypt(""));
            mAdapter.addFragment(0, splits[1], splits[0]);
        }
        mAdapter.addFragment(1, null, getString(R.string.search));
        mBinding.viewPager.setAdapter(mAdapter);
        // Opens on index 1. With two category entries the pages are [leading, A, B, search], so A
        // is shown. With no entries, index 1 is the search page.
        mBinding.viewPager.setCurrentItem(1);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    }

    /**
     * Runs dealStarter on the intent before starting the activity through startActivityLogged.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MovieVpActivity.class);
        dealStarter(context, intent);
        startActivityLogged(context, intent);
    }

    @Override
    public void onCallCreate(@Nullable Bundle savedInstanceState) {
        super.onCallCreate(savedInstanceState);
        mBinding = MovieVpBinding.inflate(getLayoutInflater(), null, false);
        setContentView(mBinding.getRoot());
        mBinding.navView.inflateMenu(R.menu.drawer_view);
        mBinding.navView.setNavigationItemSelectedListener(this);
        setSupportActionBar(mBinding.toolbar);
        // Locked closed, so the drawer cannot be opened by a swipe.
        mBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBinding.toolbar.setTitle(R.string.app_name);
        // Must come after the binding is set, since it writes to the pager and tab layout.
        setupPager();
        // fill the feed database; the lists reload when it is done
        Observable.fromCallable(() -> new FeedFetchTask(new FeedClient()).call())
                .map(String::valueOf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadSubscriber(), new ErrorLogger());
        // Passes the checker's current checkBean to the dialog, then calls clearFirstRun on the
        // same instance.
        UpdateChecker.getInstance()
                .showUpdateDialog(this, UpdateChecker.getInstance().checkBean);
        UpdateChecker.getInstance().clearFirstRun();
        String string = AdRevenueTracker.revenueTag;

    }

    @Override
    public void onCallPause() {
        super.onCallPause();
        // Hides the soft keyboard whenever the screen pauses, so it does not stay open over the
        // next screen.
        SearchFragment.hideKeyboard(this);
    }

    /**
     * Created in setupPager; the search action reads its page count, so it must exist before the
     * menu is used.
     */
    private PageAdapter mAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // Opaque white in ARGB; with SRC_IN each icon's shape and alpha are kept and only its
        // colour becomes white.
        int white = 0xFFFFFFFF;
        MenuItem vipItem = menu.findItem(R.id.vip);
        Drawable searchIcon = ContextCompat.getDrawable(this, R.drawable.ic_searc);
        // getDrawable can return null, and in that case the item keeps the icon from the menu
        // resource.
        if (searchIcon != null) {
            searchIcon.setColorFilter(white, PorterDuff.Mode.SRC_IN);
            searchItem.setIcon(searchIcon);
        }
        Drawable vipIcon = ContextCompat.getDrawable(this, R.drawable.icon_vip_normal);
        if (vipIcon != null) {
            vipIcon.setColorFilter(white, PorterDuff.Mode.SRC_IN);
            vipItem.setIcon(vipIcon);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            // The search page is the last one. With four pages, getCount() - 1 is 3.
            mBinding.viewPager.setCurrentItem(mAdapter.getCount() - 1);
            return true;
        }
        if (id == R.id.vip) {
            // There is no return here, so the VIP case falls through and returns the superclass
            // result.
            Zefix_VipActivity.startFromFake(this, false);
        }
        return super.onOptionsItemSelected(item);
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the tapped item as selected; nothing else is done with it.
        return true;
    }
}
