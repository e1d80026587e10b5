/*
 * Hosts a SearchFragment built from a QueryCytenix passed in the launch intent. open stores the
 * query as an extra and starts the activity through a null-checking helper. onCreate reads the
 * extra back, casts it to QueryCytenix and adds the fragment only on first creation.
 */
package com.melsaro.zefix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.dao.model.QueryCytenix;
import com.melsaro.zefix.databinding.ActivitySingleBinding;
import com.melsaro.zefix.ui.fragments.SearchFragment;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

import brameno.library.base.BaseEventBusActivity;

public class MoreActivity extends BaseEventBusActivity {

        private ActivitySingleBinding mBinding = null;

        /**
         * The query travels as a Serializable extra, which onCreate casts back to QueryCytenix.
         */
        public static void open(Context ctx,
                @NonNull QueryCytenix searchWithFilter) {
                Intent intent = new Intent(ctx, MoreActivity.class);
                intent.putExtra(StringDecryptor.decrypt(""), searchWithFilter);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(ctx, intent);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // SET CONTENT VIEW FOR THIS CONTENT
                mBinding = DataBindingUtil.setContentView(this, R.layout.activity_single);
                // After recreation the fragment manager restores the existing SearchFragment.
                // Skipping this block avoids a second fragment and a second read of the extra.
                if (savedInstanceState == null) {
                        // ADD FRAGMENT
                        SearchFragment searchFragment = SearchFragment.newInstance(
                                ((QueryCytenix) getIntent().getSerializableExtra(
                                        StringDecryptor.decrypt("")))
                        );
                        // The fragment fills R.id.contentFragment and is given an empty tag.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.contentFragment,
                                        searchFragment,
                                        "")
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .commit();
                }
        }

        @Override
        public void logScreenView() {

        }

        /**
         * Logs, returns silently on a null intent and otherwise starts the activity from the given
         * context.
         */
        public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
                Logger.d("");
                if (intent == null) {
                        return;
                }
                context.startActivity(intent);
        }
}
