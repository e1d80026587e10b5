package com.melsaro.zefix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.fragments.NotificationFragment;

import brameno.library.base.BaseEventBusActivity;

/**
 * The pushed movies screen: hosts NotificationFragment, the movies the notifications brought.
 */
public class NotificationActivity extends BaseEventBusActivity {

    public static void open(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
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
            transaction.replace(R.id.contentFragment, NotificationFragment.newInstance(), "");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }
    }

    @Override
    public void logScreenView() {
    }
}
