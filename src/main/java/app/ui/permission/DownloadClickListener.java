/*
 * Handles the download tap on the image preview screen. If all download permissions are granted,
 * it downloads. If a rationale is due, it shows one with a DownloadPermissionCallback. Otherwise
 * it requests the permissions at once with code 3, the same code that callback's proceed uses.
 */
package app.ui.permission;

import permissions.dispatcher.PermissionUtils;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.melsaro.zefix.ui.activities.PreviewImageActivity;

import java.util.Objects;

public final class DownloadClickListener implements View.OnClickListener {
  public final PreviewImageActivity activity;

  public DownloadClickListener(PreviewImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Objects.requireNonNull(activity);
    String[] permissions = DownloadPermissions.downloadPermissions;
    // Co quyen thi tai, can giai thich thi hien rationale, con lai thi xin quyen
    if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
      // Downloads only when every permission in the array is already granted.
      activity.download();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
      activity.onPermissionRationale(new DownloadPermissions.DownloadPermissionCallback(activity));
    } else {
      // Code 3 matches DownloadPermissionCallback.proceed, so both request paths report under one
      // code.
      ActivityCompat.requestPermissions(activity, permissions, 3);
    }
  }
}
