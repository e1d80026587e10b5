/*
 * Hosts a SearchFragment in a single-container layout, seeded with the optional query passed to
 * open. open stores the query under an intent extra. On first creation, onCreate reads it back,
 * wraps it in a QueryCytenix with descending sort and an empty key list, and places the fragment
 * in contentFragment with replace. When savedInstanceState is present this step is skipped, so the
 * fragment manager restores the existing fragment instead of adding a second one.
 */
package com.melsaro.zefix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.databinding.ActivitySingleBinding;
import com.melsaro.zefix.ui.fragments.SearchFragment;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

import io.realm.Sort;
import brameno.library.model.RealmFieldNameAndValue;

import java.util.ArrayList;
import java.util.List;

import brameno.library.base.BaseEventBusActivity;

public class SearchActivity extends BaseEventBusActivity{

    private ActivitySingleBinding mBinding = null;

    /**
     * A null query is stored as is and read back as null in onCreate.
     */
    public static void open(Context context, @Nullable String query){

        Intent intent = new Intent(context, SearchActivity.class);

        intent.putExtra(StringDecryptor.decrypt(""), query);

        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_single);

        if(savedInstanceState==null){

            List<RealmFieldNameAndValue> listKey = new ArrayList<>();

            // The extra key here must match the one written in open, or the query arrives as null.
            QueryCytenix cytenix = new QueryCytenix(getIntent().getStringExtra(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""),
                    Sort.DESCENDING, listKey, "");

            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.contentFragment,
                    SearchFragment.newInstance(cytenix),
                    "");

            // The open transition only animates the change and has no effect on which fragment
            // ends up in the container.
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            transaction.commit();
        }
    }

    @Override
    public void logScreenView() {

    }

    /**
     * Logs a fixed debug line, does nothing for a null intent, and otherwise starts the activity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
