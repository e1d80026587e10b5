/*
 * Base fragment for screens that lay a tips overlay over their content, in one of three states:
 * loading, error with a refresh button, or hidden. onActivityCreated looks the overlay views up by
 * id in the fragment's own view, so each subclass layout needs errorLayout, tipsLayout, loadLayout
 * and refreshBtn. The state methods work only after that call, because they post to the tips
 * layout.
 */
package com.melsaro.zefix.ui.me.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.hd.movies.vidman.movcy.R;

public class Zefix_BaseFragment extends Fragment {
    private LinearLayout mErrorLayout;
    private ConstraintLayout mTipsLayout;
    private ImageView mRefresh;
    private LinearLayout mLoadingLayout;

    public void ShowError() {
        // Posting queues the change on the main thread, so callbacks from any thread can call
        // these methods; posted states run in order, and the last one wins.
        mTipsLayout.post(new Runnable() {
            @Override
            public void run() {
                mErrorLayout.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
                mTipsLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void ShowLoading() {
        mTipsLayout.post(new Runnable() {
            @Override
            public void run() {
                mErrorLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                mTipsLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideTips() {
        mTipsLayout.post(new Runnable() {
            @Override
            public void run() {
                mErrorLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.GONE);
                mTipsLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mErrorLayout = getView().findViewById(R.id.errorLayout);
        mTipsLayout = getView().findViewById(R.id.tipsLayout);
        mLoadingLayout = getView().findViewById(R.id.loadLayout);
        mRefresh = getView().findViewById(R.id.refreshBtn);
        // The listener field is read at click time, so setOnRefreshClick may be called before or
        // after this method; with no listener set, a click does nothing.
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    private View.OnClickListener listener;

    public void setOnRefreshClick(View.OnClickListener listener) {
        this.listener = listener;
    }

}
