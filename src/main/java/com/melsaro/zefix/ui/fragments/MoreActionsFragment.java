/*
 * Shows a bottom sheet of extra actions for one movie, which is looked up by id in the Realm
 * search cache when the sheet is created. One action opens ReportFragment as a child dialog for
 * the same id. The other starts a calendar-insert intent that begins now, lasts one hour and
 * carries the movie's title with year in HTML plus its share link. The sheet closes when a
 * StatelessEvent arrives on the main thread, and ReportFragment posts that event after its request
 * finishes or fails.
 */
package com.melsaro.zefix.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.databinding.DialogMoreActionsBinding;
import com.melsaro.zefix.network.model.Cytenix;

import app.strings.StringDecryptor;
import app.events.StatelessEvent;
import app.data.realm.RealmDao;
import app.device2.Logger2;

import java.util.Calendar;

import javax.annotation.Nonnull;

import brameno.library.base.BaseBottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreActionsFragment extends BaseBottomSheetDialogFragment<DialogMoreActionsBinding> {
    /**
     * Filled in onCreate from the cached record; both click handlers read it.
     */
    private Cytenix cytenix = null;

    /**
     * The id is stored with putSerializable but read back with getString in onCreate; because a
     * String is Serializable, the same key returns it.
     */
    public static MoreActionsFragment newInstance(@Nonnull String cytenixId) {
        MoreActionsFragment fragment = new MoreActionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecryptor.decrypt(""), cytenixId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void logScreenView() {

    }

    public void loadAds() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnabledDefaultSubscribeEventBus(false);
        // Reads the cached record and takes the Cytenix out before closing the DAO, because
        // Realm-managed objects can't be read once their Realm is closed. With no record for the
        // id, it closes the DAO, dismisses the sheet and returns without registering on EventBus.
        String cytenixId = getArguments().getString(StringDecryptor.decrypt(""));
        RealmDao<CytenixSearchRealm> realmRealmDao = new RealmDao<>(CytenixSearchRealm.class);
        CytenixSearchRealm cytenixSearchRealm = realmRealmDao.findByKey(cytenixId);
        if (cytenixSearchRealm == null) {
            realmRealmDao.close();
            dismiss();
            return;
        }
        cytenix = cytenixSearchRealm.getCytenix();
        realmRealmDao.close();
        // Registration happens only after a movie was found, so only a sheet showing a movie
        // closes in response to a report.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ReportFragment posts this event after its request succeeds or fails, so closing here also
     * removes the report dialog, which is a child of this sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportCytenixSubmitEventBus(StatelessEvent event) {
        dismiss();
    }

    @Override
    public void setupUI(){
        binding.report.setIcon(R.drawable.ic_report_black_36dp);
        binding.report.setLabel(R.string.report_movie);

        binding.shareToCalendar.setIcon(R.drawable.ic_calendar_today_36dp);
        binding.shareToCalendar.setLabel(R.string.add_movie_to_calendar);

        binding.report.setOnClickListener(view1 -> {
            // Uses the child fragment manager, so the report dialog is tied to this sheet's
            // lifecycle.
            ReportFragment reportFragment = ReportFragment.newInstance(cytenix.getId());

            reportFragment.show(
                    getChildFragmentManager(),
                    ReportFragment.class.getSimpleName()
            );
        });

        binding.shareToCalendar.setOnClickListener(view1 -> {
            try {
                // The end time is begin plus 60*60*1000 = 3,600,000 ms, one hour after the click.
                // Any exception, such as no app handling the intent, is logged instead of
                // crashing.
                Calendar beginTime = Calendar.getInstance();

                Intent intent = new Intent(StringDecryptor.decrypt(""));
                intent.setType(StringDecryptor.decrypt(""));

                intent.putExtra(StringDecryptor.decrypt(""), beginTime.getTimeInMillis());
                intent.putExtra(StringDecryptor.decrypt(""), true);

                intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""), beginTime.getTimeInMillis() + (60 * 60 * 1000));
                intent.putExtra(StringDecryptor.decrypt(""), cytenix.getTitleWithYearInHtml() + "\n\n" + cytenix.getLinkShare());
                startActivity(intent);

            } catch (Throwable e) {
                Logger2.logThrowable(e);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_more_actions;
    }
}
