/*
 * Shows the movie lists as swipeable tabs under a tab strip. After the view is inflated, an
 * adapter on the child fragment manager builds one list fragment per page, and the tab strip takes
 * its labels from that adapter. The titles array sets both the page count and the labels, so it
 * must stay in the same order as the switch in getItem.
 */
package com.melsaro.zefix.ui.me.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.FragmentMyFilmBinding;

/**
 * The Film tab of the home screen: the movie lists (trending, top, new, cam, HBO Max) in a tab pager.
 */
public class Zefix_FilmFragment extends Fragment {

    /**
     * String resources of the tab labels; their order must match the positions in getItem, and
     * their length is the page count.
     */
    private final int[] titles = {R.string.tab_trending, R.string.tab_top, R.string.tab_new, R.string.tab_cam, R.string.tab_hbomax};

    private FragmentMyFilmBinding mBinding;

    public static Zefix_FilmFragment newInstance() {
        return new Zefix_FilmFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_film, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager makes the pages belong to this fragment, and this behaviour
        // leaves only the visible page resumed.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 4 and anything higher fall to the HBO Max page.
                switch (position) {
                    case 0:
                        return Zefix_TrendingFragment.newInstance(position);
                    case 1:
                        return Zefix_TopFragment.newInstance(position);
                    case 2:
                        return Zefix_NewFragment.newInstance(position);
                    case 3:
                        return Zefix_CamRecordFragment.newInstance(position);
                    default:
                        return Zefix_HBOMAXFragment.newInstance(position);
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // A limit equal to the page count keeps all five pages alive, so switching tabs never
        // rebuilds a list.
        mBinding.viewPager.setOffscreenPageLimit(titles.length);
        // This runs after setAdapter so the tabs are filled from the adapter's count and titles
        // right away.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    }
}
