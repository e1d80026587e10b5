/*
 * Hosts a three-tab page (films, TV shows, settings) in a ViewPager, plus a VIP button. onCreate
 * fills HistoryCache from shared preferences when it is empty and registers with EventBus;
 * onDestroy unregisters. setupUI builds the child fragments in the order of tabs and wires the
 * pager, the tab layout and the VIP button. After the first layout pass it gives each tab a custom
 * icon view and swaps the icons on selection, then passes the recommendation titles from HomeCache
 * to setSearchList. VIP status events update the button icon and switch AdRevenueTracker on or
 * off.
 */
package com.melsaro.zefix.ui.me;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.constant.SearchType;
import com.melsaro.zefix.databinding.FragmentMyMainBinding;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;
import com.melsaro.zefix.ui.me.fragments.Zefix_FilmFragment;
import com.melsaro.zefix.ui.me.fragments.Zefix_SettingFragment;
import com.melsaro.zefix.ui.me.fragments.Zefix_TvFragment;
import com.melsaro.zefix.ui.me.model.RecommendModel;

import app.strings.StringDecryptor;
import app.main.core.events.VipStatusEvent;
import app.events.LocalDbImportedEvent;
import app.device.HistoryListType;
import app.device.HistoryCache;
import app.device.HomeCache;
import app.ads.AdRevenueTracker;
import app.ui.tabs.TabInfo;
import app.ui.tabs.TabViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class My_MainFragment extends BaseFragment<FragmentMyMainBinding> implements SearchType {


    /**
     * The arguments carry a single string entry whose key and value both come from
     * StringDecryptor.
     */
    public static My_MainFragment newInstance() {

        Bundle args = new Bundle();

        args.putString(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        );

        My_MainFragment fragment = new My_MainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private String TAG = StringDecryptor.decrypt("");

    /**
     * The order matters: tabs[i] pairs with the child fragment created for case i in setupUI and
     * with pager position i, and tabs.length sets both the page count and the offscreen limit.
     */
    private TabInfo[] tabs = {
        new TabInfo(
            StringDecryptor.decrypt(""),
            0,
            R.drawable.icon_movie_pressed,
            R.drawable.icon_movie_normal
        ),
        new TabInfo(
            StringDecryptor.decrypt(""),
            0,
            R.drawable.icon_tvshow_pressed,
            R.drawable.icon_tvshow_normal
        ),
        new TabInfo(
                StringDecryptor.decrypt(""),
                0,
                R.drawable.icon_setting_pressed,
                R.drawable.icon_setting_normal
        ),
    };

    /**
     * Inflates icon_view with no parent, so it gets no layout params from a container, then fills
     * its text and icon from the arguments.
     */
    private View tab_icon(String name, int res) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.icon_view, null);
        TextView txt = (TextView)v.findViewById(R.id.tabtext);
        txt.setText(name);
        ImageView tabimage = (ImageView)v.findViewById(R.id.tabicon);
        tabimage.setImageResource(res);
        return v;
    }
    /**
     * Filled by setupUI, where list position i must match tabs[i] because the adapter's getItem
     * indexes straight into it.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_my_main;
    }


    @Override
    public void logScreenView() {

    }

    @Override
    public void initToolbar() {
        initDefaultToolbar();
        // The title comes from the app_name string in the de.mateware.snacky R class.
        setTitle(de.mateware.snacky.R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // History is loaded from storage only when the in-memory list is empty, so a cache that is
        // already filled is not overwritten.
        if (HistoryCache.historyList.size() == 0){
            //read from history local
            SharedPreferences sharedPreferences = MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                String historyListString = sharedPreferences.getString(StringDecryptor.decrypt(""), "");
                // An empty string is the default when nothing is stored, and that case leaves the
                // cache as it was; otherwise Gson parses the JSON into the generic list type that
                // HistoryListType supplies.
                if (!historyListString.isEmpty()){
                    Type listOfHistoryListType = new HistoryListType().getType();
                    HistoryCache.historyList = new Gson().fromJson(historyListString, listOfHistoryListType);
                }
            }
        }
        // The default subscription is turned off and the fragment registers itself directly,
        // paired with the unregister in onDestroy so events stop once the fragment is destroyed.
        setEnabledDefaultSubscribeEventBus(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(VipStatusEvent event) {
        // Ad revenue tracking is on only while the user is not VIP.
        AdRevenueTracker.enabled = !MovieApplication.sIsVip;
        if (mBinding.vipBtn != null){
            if (MovieApplication.sIsVip){
                mBinding.vipBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip_pressed));
            }else{
                mBinding.vipBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip_normal));
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(LocalDbImportedEvent event) {

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setupUI() {
        // Clearing first keeps repeated setupUI calls from appending a second set of fragments
        // after the first.
        tabFragmentList.clear();
        for (int i = 0; i < tabs.length; i++) {
            switch (i) {
                case 0:
                    tabFragmentList.add(Zefix_FilmFragment.newInstance());
                    break;
                case 1:
                    tabFragmentList.add(Zefix_TvFragment.newInstance());
                    break;
                case 2:
                    tabFragmentList.add(Zefix_SettingFragment.newInstance());
                default:
                    break;
            }
        }

        // getItem returns the prebuilt instances from tabFragmentList, and with this behaviour
        // only the page on screen is moved to the resumed state.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragmentList.get(position);
            }
        });

        // With autoRefresh false, the tab layout does not rebuild its tabs when the adapter
        // changes, which would drop the custom views installed below.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false);
        // A limit equal to the tab count keeps all three pages alive instead of destroying those
        // off screen.
        mBinding.viewPager.setOffscreenPageLimit(tabs.length);
        mBinding.vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a user who is already VIP, the click does nothing.
                if (MovieApplication.sIsVip) return;
                Zefix_VipActivity.startFromReal(getContext(), false);
            }
        });
        // Only the VIP case is set here; otherwise the button keeps the drawable from the layout
        // until a VipStatusEvent arrives.
        if (MovieApplication.sIsVip){
            mBinding.vipBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip_pressed));
        }
        // This waits for a layout pass so the tabs created by setupWithViewPager exist. The
        // listener removes itself at the end, so the custom views are installed only once.
        mBinding.tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                for (int i = 0; i < tabs.length; i++) {
                    TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
                    tab.setCustomView(R.layout.icon_view);
                    // The holder is stored as the tab's tag so the selection listener can find it
                    // and toggle its selected look.
                    final TabViewHolder holder = new TabViewHolder(tab.getCustomView(), tabs[i]);
                    holder.tabText.setText(tabs[i].title);
                    holder.tabIcon.setImageResource(tabs[i].unselectedIconRes);

                    // Tab 0 starts selected, matching the pager's initial page at position 0.
                    if (i == 0) {
                        holder.setSelected(true);
                    } else {
                        holder.setSelected(false);
                    }
                    tab.setTag(holder);
                }
                mBinding.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TabViewHolder holder = (TabViewHolder) tab.getTag();
                // The tag is null until the layout listener has installed the holders, so
                // selection events before then are ignored.
                if (holder != null) {
                    holder.setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TabViewHolder holder = (TabViewHolder) tab.getTag();
                if (holder != null) {
                    holder.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Only the titles are passed on: two recommendations titled A and B give
        // setSearchList(["A", "B"]). A null or empty list leaves the search list untouched.
        List<RecommendModel> recommendList = HomeCache.recommendList;
        if (recommendList != null && recommendList.size() > 0) {
            ArrayList<String> recommendListTmp = new ArrayList<String>();
            for (int i = 0; i < HomeCache.recommendList.size(); i++) {
                recommendListTmp.add(HomeCache.recommendList.get(i).getTitle());
            }
            setSearchList(recommendListTmp);
        }
    }
}
