/*
 * Keeps an ordered list of ConfigEntry records and turns each one into a ViewPager page. Code 0
 * gives a MovieListFragment built from the entry's title, and any other code gives a
 * SearchFragment. The entry's summary is used as the tab label. Entries are only appended, so page
 * positions follow the order of the addFragment calls.
 */
package com.example.oldmovies;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.holder.ConfigEntry;

import com.example.oldmovies.ui.search.MovieListFragment;
import com.example.oldmovies.ui.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter
        extends FragmentPagerAdapter {

    private List<ConfigEntry> mList = new ArrayList<>();

    public PageAdapter(@NonNull FragmentManager fm) {
        // Behaviour 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, so off-screen fragments are told through
        // setUserVisibleHint instead of being held below RESUMED.
        super(fm, 0);
    }

    public void addFragment(int code, String title, String summary) {
        // Appends without checks, so duplicates are allowed and each one becomes its own page.
        mList.add(new ConfigEntry(code, title, summary));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when no fragment exists yet for the position; after that the
        // stored fragment is reused.
        ConfigEntry entry = mList.get(position);
        if (entry.code == 0) {
            return MovieListFragment.newInstance(entry.title);
        }
        return new SearchFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The summary is the tab text; a null summary gives an empty tab label.
        return mList.get(position).summary;
    }
}
