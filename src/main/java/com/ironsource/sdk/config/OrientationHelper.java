/*
 * Reads a stored orientation setting and, when it maps to landscape, sends a command message to
 * the active SDK controller; the returned boolean tells whether that landscape path ran without an
 * exception.
 */
package com.ironsource.sdk.config;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ironsource.sdk.controller.SdkController;
import com.ironsource.sdk.publisher.SdkAdsPublisher;
import com.ironsource.sdk.model.Events;
import com.ironsource.sdk.utils.PreferenceHolder;

import app.strings.StringDecryptor;

public final class OrientationHelper {

    public static boolean applyOrientation(Activity activity) {
        SdkController controller = null;
        PreferenceHolder preferenceHolder = PreferenceHolder.getInstance();
        SharedPreferences prefs = preferenceHolder.preferences;
        // Integer.parseInt sits outside the try, so a non-numeric stored value throws
        // NumberFormatException to the caller.
        String lockValue = prefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        int orientation = Integer.parseInt(lockValue);

        // 0 selects AUTO and 1 selects PORTRAIT; every other number, such as 2 or -1, takes the
        // LANDSCAPE branch.
        Events.Orientation orientationCommand =
                (orientation == 0) ? Events.Orientation.AUTO :
                        (orientation == 1) ? Events.Orientation.PORTRAIT : Events.Orientation.LANDSCAPE;

        switch (orientationCommand) {
            case LANDSCAPE:
                try {
                    // A failure anywhere in this chain, such as a failed cast or a null reference,
                    // is caught and returned as false.
                    controller = ((SdkController) SdkAdsPublisher.getInstance(activity).controller.sdkController);
                    if (controller != null) {
                        String cmdResult = StringDecryptor.decrypt("");

                        String cmd = SdkController.buildCommand(StringDecryptor.decrypt(""), cmdResult, null, null, null, null, null, null,
                                null, false);

                        controller.sendMessage(SdkController.buildMessage(StringDecryptor.decrypt(""), cmd));
                    }
                    // Returns true even when the controller is null and nothing was sent.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case PORTRAIT:
            case AUTO:
            default:
                return false;

        }
    }
}
