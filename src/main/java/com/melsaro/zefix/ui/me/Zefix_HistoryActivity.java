/*
 * Shows the shared watch history and lets the user select and delete entries. The handlers change
 * the flags and contents of HistoryCache.historyList in place, then call notifyDataSetChanged so
 * the adapter redraws. The edit button switches edit mode, which shows the bottom bar with
 * select-all and delete. Deleting saves the history after each removal, and a banner ad is loaded
 * at the end of onCreate.
 */
package com.melsaro.zefix.ui.me;



import com.melsaro.zefix.base.MovieApplication;
import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;
import com.safedk.android.utils.Logger;

import feedback.toast.view.Toaster;

import app.strings.StringDecryptor;
import app.device.HistoryCache;
import app.download.notify.AnalyticsTracker;
import app.log2.AppUtils;
import app.ads.BannerAdManager;

import org.jetbrains.annotations.NotNull;

public class Zefix_HistoryActivity<T> extends AppCompatActivity implements View.OnClickListener {

    private String TAG = StringDecryptor.decrypt("");

    private RecyclerRelatedAdapter mAdapter;
    private LinearLayout mBtns;
    private ImageView mBtnEdit;
    private ImageView mBtnAll;
    private ImageView mBtnDel;
    private RecyclerView mRvSearch;

    /**
     * Logs an analytics event and passes catId as an extra before starting the screen.
     */
    public static void open(Context context, @Nullable String catId) {
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyZ, null);
        Intent intent = new Intent(context, Zefix_HistoryActivity.class);
        intent.putExtra(StringDecryptor.decrypt(""), catId);
        startActivitySafely(context, intent);
    }

    /**
     * Static, so it is shared by all instances; onCreate sets it back to false so each new screen
     * starts out of edit mode.
     */
    public static boolean isEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEdit = false;
        setContentView(R.layout.activity_my_history);

        mBtns = findViewById(R.id.bottomBtns);
        mBtnEdit = findViewById(R.id.btn_edit);
        mBtnEdit.setOnClickListener(this);
        mRvSearch = findViewById(R.id.rv_search);
        mBtnAll = findViewById(R.id.btn_all);
        mBtnDel = findViewById(R.id.btn_del);
        mBtnAll.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);

        // A grid with span 1 lays the entries out in a single column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mRvSearch.setLayoutManager(manager);

        mAdapter = new RecyclerRelatedAdapter(this, HistoryCache.historyList);
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRvSearch.setAdapter(mAdapter);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BannerAdManager adManager = new BannerAdManager();
        ViewGroup view = findViewById(R.id.bannerView);
        adManager.loadBanner(this, view);
    }


    @Override
    public void onClick(View v) {
        if (R.id.btn_back == v.getId()) {
            finish();
        } else if (R.id.btn_edit == v.getId()) {
            // Selections are cleared on every switch, so both entering and leaving edit mode start
            // with nothing selected. The icon and bar are chosen from the old value before it is
            // flipped.
            resetModel();
            if (!isEdit) {
                mBtnEdit.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel_white_48dp));
                mBtns.setVisibility(View.VISIBLE);
            } else {
                mBtnEdit.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_white_48dp));
                mBtns.setVisibility(View.GONE);
            }
            isEdit = !isEdit;
            mAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btn_all) {
            // Selects every entry if any is unselected, otherwise clears them all. An empty list
            // counts as all selected, and clearing it changes nothing.
            boolean is_all_selected = true;
            for (int i = 0; i < HistoryCache.historyList.size(); i++) {
                if (!HistoryCache.historyList.get(i).getSelected()) {
                    is_all_selected = false;
                    break;
                }
            }
            if (is_all_selected == false) {
                for (int i = 0; i < HistoryCache.historyList.size(); i++) {
                    HistoryCache.historyList.get(i).setSelected(true);
                }
            } else {
                for (int i = 0; i < HistoryCache.historyList.size(); i++) {
                    HistoryCache.historyList.get(i).setSelected(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btn_del) {
            int num = getSelNum();
            // With nothing selected a toast is shown instead of the confirm dialog.
            if (num == 0) {
                Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
            } else {

                AppUtils.showConfirmDialog(this, StringDecryptor.decrypt(""), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull @NotNull MaterialDialog dialog, @NonNull @NotNull DialogAction which) {
                        // Walks from the end so removing index i does not shift the lower indices
                        // still to be visited. With three entries and 0 and 2 selected, it removes
                        // 2 and then 0, leaving the old entry 1.
                        for (int i = HistoryCache.historyList.size() - 1; i > -1; i--) {
                            if (HistoryCache.historyList.get(i).getSelected()) {

                                if(i < HistoryCache.historyList.size()){
                                    HistoryCache.historyList.remove(i);
                                }

                                HistoryCache.saveHistory();
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }

    /**
     * Counts the entries whose selected flag is set.
     */
    private int getSelNum(){
        int num = 0;
        for (int i = 0; i < HistoryCache.historyList.size(); i++) {
            if (HistoryCache.historyList.get(i).getSelected()) {
                num += 1;
            }
        }
        return num;
    }

    private void resetModel() {
        for (int i = 0; i < HistoryCache.historyList.size(); i++) {
            HistoryCache.historyList.get(i).setSelected(false);
        }
    }

    /**
     * Logs a fixed message and ignores a null intent before starting the activity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
