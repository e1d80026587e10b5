/*
 * Base for data-bound fragments hosted in a BaseActivity that share a toolbar with share, history
 * and search buttons plus a scrolling marquee of search suggestions. initDefaultToolbar wires
 * those views, and setSearchList fills the marquee. onSearchClick opens the search screen with the
 * suggestion currently shown. Activity starts from the fragment are forwarded to the host
 * activity, so its null check and fade transition apply.
 */
package com.melsaro.zefix.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.Zefix_SearchActivity;
import com.safedk.android.utils.Logger;
import com.sunfusheng.marqueeview.MarqueeView;

import app.strings.StringDecryptor;
import app.ui.click.HistoryClickListener;
import app.ui.click.InviteClickListener;
import app.ui.click.SearchClickListener;

import java.util.List;

public abstract class BaseFragment<T extends ViewDataBinding> extends brameno.library.base.BaseFragment<T> {

    public BaseActivity getBaseActivity() {
        // The host context must be a BaseActivity for this cast to succeed.
        return (BaseActivity) getContext();
    }

    /**
     * The binding's root layout must contain btn0, btn1, icon_search and marqueeView, because each
     * lookup is cast or dereferenced without a null check.
     */
    public void initDefaultToolbar() {
        ((ImageView) mBinding.getRoot().findViewById(R.id.btn1)).setImageResource(R.drawable.ic_history_white_48dp);
        ((ImageView) mBinding.getRoot().findViewById(R.id.btn0)).setImageResource(R.drawable.ic_share_white_24dp);
        ((ImageView) mBinding.getRoot().findViewById(R.id.icon_search)).setImageResource(R.drawable.ic_search_black_16dp);

        mBinding.getRoot().findViewById(R.id.btn0).setVisibility(View.VISIBLE);
        mBinding.getRoot().findViewById(R.id.btn1).setVisibility(View.VISIBLE);
        mBinding.getRoot().findViewById(R.id.icon_search).setVisibility(View.VISIBLE);

        mBinding.getRoot().findViewById(R.id.btn0).setOnClickListener(new InviteClickListener(this));
        mBinding.getRoot().findViewById(R.id.btn1).setOnClickListener(new HistoryClickListener(this));
        mBinding.getRoot().findViewById(R.id.marqueeView).setOnClickListener(new SearchClickListener(this));
        // The search icon and the marquee lead to different handlers: the icon uses onSearchClick,
        // and the marquee uses a SearchClickListener.
        mBinding.getRoot().findViewById(R.id.icon_search).setOnClickListener(this::onSearchClick);
        ((MarqueeView) mBinding.getRoot().findViewById(R.id.marqueeView)).setOnItemClickListener(new MarqueeView.OnItemClickListener() {});
    }

    public void removeBadgeViewRight(){
     }

    /**
     * Static, so one list is shared by every BaseFragment instance, and the last setSearchList
     * call wins.
     */
    private static List<String> info;

    public void setSearchList(List<String> list) {
        info = list;
        MarqueeView view = mBinding.getRoot().findViewById(R.id.marqueeView);
        view.startWithList(list, view.inAnimResId, view.outAnimResId);
        view.startWithList(list, R.anim.anim_bottom_in, R.anim.anim_top_out);

        view.startFlipping();
    }

    public void onSearchClick(View view) {
        int position = ((MarqueeView) mBinding.getRoot().findViewById(R.id.marqueeView)).getPosition();
        // Falls back when no list was set, the list is empty, or the marquee position is past its
        // end. For example, with three suggestions, position 1 opens the second one with true,
        // while position 3 takes the fallback with false.
        if (info == null || info.size() <= 0 || info.size() <= position) {
            Zefix_SearchActivity.open(getContext(), StringDecryptor.decrypt(""), false);
        } else {
            Zefix_SearchActivity.open(getContext(), info.get(position), true);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        safeStartBaseActivity(getBaseActivity(), intent);
    }

    // Logs the call and skips a null intent before starting it from the activity.
    public static void safeStartBaseActivity(BaseActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/melsaro/zefix/base/BaseActivity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is silently dropped.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
