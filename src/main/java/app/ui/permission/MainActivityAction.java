/*
 * Rating dialog callback that holds the main activity and declares no methods of its own.
 */
package app.ui.permission;

import com.melsaro.zefix.ui.activities.MainActivity;

import ui.dialog.RatingDialog;

public final class MainActivityAction implements RatingDialog.RatingCallback {
  public final MainActivity activity;

  public MainActivityAction(MainActivity activity) {
    this.activity = activity;
  }
}
