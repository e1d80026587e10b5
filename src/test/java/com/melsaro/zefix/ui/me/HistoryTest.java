package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.device.HistoryCache;

/** The history screen: the watched titles, newest first, and deleting a selection. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void listsWatchedTitlesAndDeletesTheSelection() {
        HistoryCache.historyList.clear();
        HistoryCache.addHistory(new My_HistoryModel().setId("m1").setName("First"));
        HistoryCache.addHistory(new My_HistoryModel().setId("m2").setName("Second"));
        HistoryCache.addHistory(new My_HistoryModel().setId("m1").setName("First"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Zefix_HistoryActivity.open(host, "");
        Zefix_HistoryActivity history = Robolectric.buildActivity(Zefix_HistoryActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_search);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("m1", HistoryCache.historyList.get(0).getId());

        history.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.bottomBtns).getVisibility());
        history.findViewById(R.id.btn_all).performClick();
        history.findViewById(R.id.btn_del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(MovieApplication.getInstance().getSharedPreferences("", 0).getString("", null).isEmpty());
    }
}
