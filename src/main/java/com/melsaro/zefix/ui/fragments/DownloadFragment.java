/*
 * Lists downloaded videos from the download folder and plays, retries or deletes them. Below
 * Android Q, onStart scans the folder only when the storage permissions are held; otherwise it
 * shows a rationale or requests them with code 1, and onRequestPermissionsResult scans on grant.
 * Download status events reload the list or refresh rows, and show the pause button only while a
 * download prepares or runs. Playing a downloaded file asks the API for a content player when
 * online, and uses a new ContentPlayer when offline or on failure.
 */
package com.melsaro.zefix.ui.fragments;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.ads.internal.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BasePlayerFragment;
import com.melsaro.zefix.databinding.FragmentDownloadBinding;
import com.melsaro.zefix.eventbus.DialogProgressEventBus;
import com.melsaro.zefix.eventbus.DownloadingEventBus;
import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.request.RequestPlay;
import com.melsaro.zefix.network.response.ResponsePlay;
import com.melsaro.zefix.services.DownloadService;
import com.melsaro.zefix.status.DownloadCause;
import com.melsaro.zefix.ui.adapter.CytenixDownloadAdapter;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.cytenix.request.PlayRequest;
import app.download.notify.StoragePaths;
import app.ui.detail.handlers.DownloadPermissions;
import app.ui.detail.handlers.FileLastModifiedComparator;
import app.ui.detail.handlers.SearchPermissions;
import app.ui.detail.handlers.StartDownloadServiceListener;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.annotation.Nonnull;

import app.device2.AppUtil;
import app.device2.Logger2;
import app.device2.SystemUtils;
import app.network.client.ApiCall;
import app.network.client.ResponseObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Response;

@RuntimePermissions
public class DownloadFragment extends BasePlayerFragment<FragmentDownloadBinding> {

    public static final int NO_VALUE = 0;

    /**
     * Created in setupUI. deleteItem, loadDownloadsFromStorage and the download event handler use
     * it, so setupUI must have run before any of them.
     */
    private CytenixDownloadAdapter adapter = null;

    public static DownloadFragment newInstance() {
        DownloadFragment fragment = new DownloadFragment();
        return fragment;
    }

    private void showSnack(FilePlayer downloadProvider) {
        // The snack appears only when DownloadService reports that the foreground download
        // started; otherwise nothing is shown.
        if (DownloadService.startForegroundDownload(getContext(), downloadProvider)) {
            AppUtils.showInfoSnack(getActivity(), R.string.video_will_start_download_soon);
        }
    }



    /**
     * Cancels active notifications whose group key has the matching suffix.
     */
    private void showNotification() {
        // getActiveNotifications exists from API 23 (M), so older devices skip this cleanup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager manager = (NotificationManager) getContext()
                    .getSystemService(StringDecryptor.decrypt(""));

            if (manager != null) {
                StatusBarNotification notifications[] = manager.getActiveNotifications();

                if (notifications != null) {
                    for (StatusBarNotification statusBarNotification : notifications) {
                        String groupKey = statusBarNotification.getGroupKey();
                        // Notifications with an empty or null group key are skipped before
                        // endsWith is called on the key.
                        if (!TextUtils.isEmpty(groupKey) && groupKey.endsWith(StringDecryptor.decrypt(""))) {
                            // cancel(int) matches notifications posted with a null tag, so one
                            // posted with a tag under the same id is not cancelled here.
                            manager.cancel(statusBarNotification.getId());
                        }
                    }
                }
            }
        }
    }

    public void pause() {
        Context context = getContext();
        // Sends DownloadService its start intent through startForegroundService. On Android O and
        // later, this requires the service to call startForeground soon after it starts.
        ContextCompat.startForegroundService(context, DownloadService.createStartIntent(context));
    }

    public void shutdown() {

        Context context = getContext();
        // Same route as pause, but with the intent from createStopIntent.
        ContextCompat.startForegroundService(context, DownloadService.createStopIntent(context));
    }

    @Override
    public void setupUI() {
        adapter = new CytenixDownloadAdapter(this);
        mBinding.layoutRecyclerView.setupRecyclerView(false, null);
        mBinding.layoutRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is off. The list is refilled by loadDownloadsFromStorage, which runs
        // from onStart, permission results and download events.
        mBinding.layoutRecyclerView.binding.swipeRefreshLayout.setEnabled(false);
        mBinding.pause.setOnClickListener(new StartDownloadServiceListener(this));
        // Runs on every setupUI, so matching notifications are cleared each time this screen is
        // built.
        showNotification();
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void logScreenView() {

    }

    /**
     * Scroll to top
     */
    @Override
    public void scrollToTop() {
        mBinding.layoutRecyclerView.binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // From Android Q onward the folder is scanned with no runtime permission check. Below Q,
        // both storage permissions must be held first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (PermissionUtils.hasSelfPermissions(requireActivity(), DownloadPermissions.permissions)) {
                loadDownloadsFromStorage();
            } else {
                // When a rationale should be shown, the DownloadPermissionCallback carries the
                // request through the dialog. Otherwise both permissions are requested directly
                // with code 1, which onRequestPermissionsResult matches.
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, DownloadPermissions.permissions)) {
                    // Explain why the storage permission is needed before asking again
                    showStorageRationale(new DownloadPermissions.DownloadPermissionCallback(this));

                } else {
                    // Storage permission has not been granted yet. Request it directly.
                    requestPermissions(DownloadPermissions.permissions, 1);
                }
            }
        } else {
            loadDownloadsFromStorage();
        }
    }

    /**
     * Check and Play cytenix
     *
     * @param download item Download
     */

    public void checkPlaying(@Nonnull Download download) {
        Logger2.logError(download);
        FilePlayer filePlayer = new FilePlayer(download);
        Cytenix cytenix = filePlayer.getCytenix();
        // Nothing happens for a file that is not already downloaded. For a downloaded file, the
        // URL is switched to the local path before either play route, so both routes play the
        // local copy.
        if (DropPlayUtil.isAlreadyDownloaded(filePlayer)) {
            String localPath = DropPlayUtil.getDownloadedVideoPath(filePlayer);
            filePlayer.setUrl(localPath);

            // Online, the API may supply a content player to use. Offline, a new one is used
            // straight away with no request.
            if (SystemUtils.isNetworkConnected(getContext())) {
                checkApiAndPlay(cytenix, filePlayer);
            } else {
                playOnline(cytenix, filePlayer);
            }
        }
    }

    /**
     * Retry downloading the video when a network connection is available
     *
     * @param download item Download
     */

    public void checkRetryDownloadVideo(Download download) {
        // The FilePlayer is built and handed to DownloadService only when there is a network
        // connection. Without one, a network error is shown and nothing is queued.
        if (SystemUtils.isNetworkConnected(getContext())) {
            FilePlayer filePlayer = new FilePlayer(download);
            showSnack(filePlayer);
        } else {
            AppUtil.showNetworkError(getContext());
        }
    }

    /**
     * Delete item download
     *
     * @param pos in adapter
     */
    public void deleteItem(int pos) {
        // pos is an adapter position. The empty state is refreshed right after the removal, so it
        // reflects the new item count.
        adapter.deleteItem(pos);
        mBinding.layoutRecyclerView.updateEmptyState();
        AppUtils.showInfoSnack(getActivity(), R.string.delete_from_downloads);
    }


    /**
     * Check api and start playOnline
     */

    private void checkApiAndPlay(Cytenix cytenix, FilePlayer filePlayer) {

        // The request carries only the cytenix id; the cytenix and the FilePlayer reach the
        // observer through the closure.
        ApiCall<RequestPlay, Response, ResponsePlay> request = new PlayRequest(cytenix.getId());
        // This progress dialog is dismissed on both the onNext and the onError path below;
        // onComplete leaves it alone.
        dialogProgress.show();
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        ResponseObserver<RequestPlay, Response, ResponsePlay> observer = new ResponseObserver<RequestPlay, Response, ResponsePlay>() {
            @Override
            public Class<?> getResultClass() {
                return ResponsePlay.class;
            }

            @Override
            public void onNext(Response result) {
                // A successful response plays with the content player from the result. An
                // unsuccessful one falls back to the overload that creates a new ContentPlayer.
                if (result.isSuccessful())
                    playOnline(cytenix, filePlayer, this.result.getResult().getContentPlayer());
                else
                    playOnline(cytenix, filePlayer);
                dialogProgress.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                playOnline(cytenix, filePlayer);
                dialogProgress.dismiss();
            }

            @Override
            public void onComplete() {

            }

        };
        request.execute(observer);
        // The observer is added to the fragment's CompositeDisposable, so it is disposed together
        // with the fragment's other subscriptions.
        compositeDisposable.add(observer);
    }

    /**
     * Play the file with a new content player
     */
    public void playOnline(Cytenix cytenix, FilePlayer filePlayer) {
        Logger2.logError(filePlayer);
        // Delegates with a new ContentPlayer, so the file player is the one added in the
        // three-argument playOnline.
        playOnline(cytenix, filePlayer, new ContentPlayer());
    }

    /**
     * Play cytenix
     *
     * @param filePlayer video player
     */

    public void playOnline(Cytenix cytenix, FilePlayer filePlayer, ContentPlayer contentPlayer) {
        Logger2.logError(filePlayer);
        Logger2.logError(contentPlayer);
        // setPlayers(null) runs before addFilePlayer, so the file player is added only after the
        // content player's players are reset.
        contentPlayer.setPlayers(null);
        contentPlayer.addFilePlayer(filePlayer);
        // The video item is built from the content player once the file player is in it, then
        // played from this fragment.
        AppUtils.playVideoItem(this, cytenix, AppUtils.createVideoItem(contentPlayer, cytenix));
    }

    /**
     * Load the downloaded files from storage into the list
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void loadDownloadsFromStorage() {
        ArrayList<Download> downloadList = new ArrayList<>();
        // If the path is missing or is not a directory, the adapter is left untouched and the list
        // keeps what it showed before.
        File downloadFolder = new File(StoragePaths.getDownloadFolder());

        if (downloadFolder.isDirectory()) {

            // listFiles returns null on an I/O error. With null or no files, the adapter is still
            // cleared and receives the empty list.
            File[] files = downloadFolder.listFiles();
            if (files != null && files.length > 0) {
                // Sorting with FileLastModifiedComparator happens before both passes, so each pass
                // adds its matches in that order.
                Arrays.sort(files, FileLastModifiedComparator.INSTANCE);
                for (File file : files) {
                    // Only files ending in the first decrypted suffix are read in this pass. A
                    // file for which getModelDownloadLocal returns null is skipped.
                    if (file.getName().endsWith(StringDecryptor.decrypt(""))) {

                        Download download = DropPlayUtil.getModelDownloadLocal(file);
                        if (download != null) {
                            downloadList.add(download);
                        }
                    }
                }

                // A second pass over the same sorted array adds matches for the second decrypted
                // suffix after all those of the first pass.
                for (File file : files) {

                    if (file.getName().endsWith(StringDecryptor.decrypt(""))) {
                        Download download = DropPlayUtil.getModelDownloadLocal(file);
                        if (download != null)
                            downloadList.add(download);
                    }
                }
            }
            // Clearing, refilling and a full notifyDataSetChanged replace the whole list in one
            // step. The empty state is then updated for the new count.
            adapter.clear();
            adapter.addItems(downloadList);
            adapter.notifyDataSetChanged();
            mBinding.layoutRecyclerView.updateEmptyState();
        }


    }

    /**
     * DialogProgress event bus
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogProgressEventBus(DialogProgressEventBus eventBus) {
        Logger2.logError(eventBus);
        // Only Show and Dismiss are handled; any other state leaves the progress dialog as it is.
        switch (eventBus.getState()) {
            case Show:
                dialogProgress.show();
                break;
            case Dismiss:
                dialogProgress.dismiss();
                break;

        }
    }


    /**
     * ThreadMode.MAIN delivers events on the main thread, so the adapter and views are touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadingEventBus(DownloadingEventBus eventBus) {
        Logger2.logError(eventBus);
        switch (eventBus.getStatus()) {
            // CONNECTED, CANCELLED and COMPLETED rescan the whole folder. CANCELLED and COMPLETED
            // also show a snack.
            case CONNECTED:
                loadDownloadsFromStorage();
                break;
            case CANCELLED:
                loadDownloadsFromStorage();
                AppUtils.showInfoSnack(getActivity(), R.string.video_cancelled);
                break;
            case COMPLETED:
                loadDownloadsFromStorage();
                AppUtils.showInfoSnack(getActivity(), R.string.video_downloaded);
                break;
            case PAUSED:
            case PREPARE:
            case FAILED:
            case RUNNING:
                // These in-progress states refresh only the row matching the event, not the whole
                // folder.
                adapter.getPosition(eventBus);
                adapter.notifyItemChanged(eventBus);
                break;

        }

        // Visibility is set after the switch for every status. For example, a RUNNING event shows
        // the pause button and a COMPLETED event hides it.
        DownloadCause status = eventBus.getStatus();
        if (status == DownloadCause.PREPARE || status == DownloadCause.RUNNING) {
            mBinding.pause.setVisibility(View.VISIBLE);
        } else {
            mBinding.pause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the code used in onStart; results for other codes are ignored here.
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                loadDownloadsFromStorage();
            } else {
                // The rationale check here uses SearchPermissions.permissions. If no rationale is
                // to be shown, the never-ask-again dialog appears; otherwise
                // onStoragePermissionDenied runs, which does nothing.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, SearchPermissions.permissions)) {
                    onStorageNeverAskAgain();
                } else {
                    // Storage permission has been denied.
                    onStoragePermissionDenied();
                }
            }

        }
    }

    /**
     * Show Dialog permission storage
     *
     * @param request permission request to proceed or cancel
     */

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStorageRationale(PermissionRequest request) {
        // The request decides whether the permission prompt proceeds or is cancelled. When called
        // from onStart, it is a DownloadPermissionCallback for this fragment.
        AppUtils.showStoragePermissionRequest(getContext(), request);
    }

    /**
     * Show Dialog permission never ask again
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNeverAskAgain() {
        AppUtils.showStoragePermissionDialog(getContext());
    }

    /**
     * Denial is left silent, so the list stays as it was and no message is shown.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {

    }
}
