package com.melsaro.zefix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.fragments.DownloadFragment;

import com.melsaro.zefix.base.BasePlayerActivity;

/**
 * The downloads screen: hosts DownloadFragment.
 */
public class DownloadActivity extends BasePlayerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_single);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFragment, DownloadFragment.newInstance(), "");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }
    }

    @Override
    public void logScreenView() {
    }
}
