/*
 * Collects a report about one movie in a bottom sheet and sends it through ReportRequest. onCreate
 * resolves the id argument to a cached movie, and setupUI builds a cancellable loading dialog and
 * the button handlers. Send goes ahead only when the robot checkbox is ticked and a reason chip is
 * selected. submitReport shows the loader, runs the request and adds its observer to the
 * fragment's CompositeDisposable, which cancelling the loader clears. On success or failure,
 * dismissReportDialog hides the loader, closes the sheet and posts the StatelessEvent that closes
 * MoreActionsFragment.
 */
package com.melsaro.zefix.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.databinding.FragmentReportBinding;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.model.ReportCytenix;
import com.melsaro.zefix.network.request.RequestReportCytenix;
import com.melsaro.zefix.ui.views.ReportGroupView;

import app.strings.StringDecryptor;
import app.events.StatelessEvent;
import app.cytenix.request.ReportRequest;
import ui.dialog.LoadingDialog;
import app.network.client.ApiCall;
import app.network.client.ResponseObserver;
import app.data.realm.RealmDao;

import io.reactivex.disposables.CompositeDisposable;

import javax.annotation.Nonnull;

import brameno.library.base.BaseBottomSheetDialogFragment;
import brameno.library.network.response.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import feedback.toast.view.Toaster;

public class ReportFragment extends BaseBottomSheetDialogFragment<FragmentReportBinding> {
    /**
     * Created in setupUI. submitReport and dismissReportDialog use it, so both must run after
     * setupUI.
     */
    private LoadingDialog dialogProgress = null;
    private Cytenix cytenix = null;

    /**
     * The report carries the movie's id and title, plus the selected chip's text as its content.
     */
    private void submitReport(String contentReport) {
        RequestReportCytenix requestReportCytenix = new RequestReportCytenix(new ReportCytenix(
                cytenix.getId(),
                cytenix.getTitle(),
                contentReport
        ));

        ApiCall<RequestReportCytenix, Response, BaseResponse> apiCall = new ReportRequest(requestReportCytenix);
        dialogProgress.show();
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        // onNext and onError both end in dismissReportDialog, so the sheet closes whether or not
        // the server accepts the report. getResultClass names BaseResponse as the parsed result
        // type.
        ResponseObserver<RequestReportCytenix, Response, BaseResponse> observer = new ResponseObserver<RequestReportCytenix, Response, BaseResponse>() {
            @Override
            public Class<?> getResultClass() {
                return BaseResponse.class;
            }

            @Override
            public void onNext(Response response) {
                dismissReportDialog();
            }

            @Override
            public void onError(Throwable ex) {
                dismissReportDialog();
            }
        };
        apiCall.execute(observer);
        // Added to the fragment's container, so clearing it through the loader's cancel listener
        // disposes this request and the observer gets no further callbacks.
        compositeDisposable.add(observer);
    }

    /**
     * Same pattern as the actions sheet: the id is stored with putSerializable and read back with
     * getString under one key.
     */
    public static ReportFragment newInstance(@Nonnull String cytenixId) {
        ReportFragment fragment = new ReportFragment();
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

    /**
     * Hides the loader, then the sheet, then posts the event. MoreActionsFragment is subscribed to
     * that event and dismisses itself when it arrives.
     */
    public void dismissReportDialog() {
        dialogProgress.dismiss();
        dismiss();
        EventBus.getDefault().post(new StatelessEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cytenixId = getArguments().getString(StringDecryptor.decrypt(""));
        RealmDao<CytenixSearchRealm> realmRealmDao = new RealmDao<>(CytenixSearchRealm.class);
        CytenixSearchRealm cytenixSearchRealm = realmRealmDao.findByKey(cytenixId);
        if (cytenixSearchRealm == null) {
            dismiss();
            return;
        }
        cytenix = cytenixSearchRealm.getCytenix();
        realmRealmDao.close();
    }

    @Override
    public void setupUI(){
        // Cancelling the loader clears every disposable in the fragment's container, which stops a
        // pending report before dismissReportDialog can run.
        dialogProgress = new LoadingDialog(getContext(), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getCompositeDisposable().clear();
            }
        });

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a ticked robot checkbox and a selected chip. With the box ticked but
                // no chip selected, the click does nothing.
                if (!binding.robot.isChecked()){
                    Toaster.makeText(
                            getContext(),
                            getContext().getString(R.string.pls_check_me),
                            Toast.LENGTH_SHORT,
                            true
                    ).show();
                } else {
                    if (binding.reportGroup.getChipSelected() != null) {
                        submitReport(binding.reportGroup.getChipSelected().getText().toString());
                    }
                }
            }
        });

        // The anonymous callback overrides nothing, so only the interface's own methods apply.
        binding.reportGroup.setCallback(new ReportGroupView.ReportCallback() {
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_report;
    }
}
