package com.melsaro.zefix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.fragments.DetailFragment;

import app.strings.StringDecryptor;
import com.melsaro.zefix.base.BasePlayerActivity;

/**
 * The detail screen of one title: hosts DetailFragment for the title's id.
 */
public class DetailActivity extends BasePlayerActivity {

    public static void openActivity(Context context, Cytenix cytenix) {
        Intent intent = new Intent(context, DetailActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(StringDecryptor.decrypt(""), cytenix.getId());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_single);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFragment, DetailFragment.newInstance(getIntent().getStringExtra(StringDecryptor.decrypt(""))), "");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }
    }

    @Override
    public void logScreenView() {
    }
}
