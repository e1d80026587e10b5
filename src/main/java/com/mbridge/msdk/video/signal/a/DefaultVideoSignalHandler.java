/*
 * Video signal handler that does no video work. Every command method only logs its arguments, the
 * border geometry getters all report 0, isH5Canvas reports false, and getCurrentProgress returns a
 * fixed string. Callers asking for layout through it therefore see a zero-sized border at the
 * origin with no rounding. Sound, progress, alert and close operations leave playback untouched.
 * No state is kept, so calls may come in any order.
 */
package com.mbridge.msdk.video.signal.a;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.tools.Logger2;

public class DefaultVideoSignalHandler implements com.mbridge.msdk.video.signal.VideoSignalHandler {

    @Override
    public void setVisible(int visible) {
        // Visibility is logged and not applied to any view.
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + visible);
    }

    @Override
    public void soundOperate(int mute, int type) {
        // Both values are logged in one line with a fixed separator between them; muting is not
        // applied.
        Logger2.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + mute + StringDecryptor.decrypt("") + type);
    }

    @Override
    public void videoOperate(int type) {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type);
    }

    @Override
    public void setScaleFitXY(int viewId) {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + viewId);
    }

    @Override
    public void progressOperate(int Operate, int seekTime) {
        // The seek time is logged only, so no seek happens.
        Logger2.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + Operate + StringDecryptor.decrypt("") + seekTime);
    }

    @Override
    public void showAlertView() {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

    }

    @Override
    public void hideAlertView(int state) {
        // The state argument is not included in the log line.
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void setCover(boolean state) {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public int getBorderViewRadius() {
        // This getter and the four below together describe a border of zero size at position 0, 0.
        return 0;
    }

    @Override
    public int getBorderViewHeight() {
        return 0;
    }

    @Override
    public int getBorderViewWidth() {
        return 0;
    }

    @Override
    public int getBorderViewLeft() {
        return 0;
    }

    @Override
    public int getBorderViewTop() {
        return 0;
    }

    @Override
    public boolean isH5Canvas() {
        // Returning false tells callers the surface is not an H5 canvas.
        return false;
    }

    @Override
    public void showVideoLocation(int width, int height, int Top, int left,
                                  int rightMargin, int leftMargin,
                                  int marginTop, int marginBottom, int radius) {
        // All layout values are joined into one log line; nothing is positioned or resized.
        Logger2.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + width + StringDecryptor.decrypt("") + height
                        + StringDecryptor.decrypt("") + Top + StringDecryptor.decrypt("") + left
                        + StringDecryptor.decrypt("") + rightMargin
                        + StringDecryptor.decrypt("") + leftMargin + StringDecryptor.decrypt("") + leftMargin
                        + StringDecryptor.decrypt("") + marginTop + StringDecryptor.decrypt("") + marginBottom
                        + StringDecryptor.decrypt("") + radius);
    }

    @Override
    public void setMiniEndCardState(boolean state) {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void showIVRewardAlertView(String endScreenReward) {
        // The reward text is not logged; only a fixed line is written.
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void alertWebViewShowed() {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void dismissAllAlert() {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void closeVideoOperate(int index, int closeType) {
        Logger2.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + index + StringDecryptor.decrypt("") + closeType);
    }

    @Override
    public void notifyCloseBtn(int state) {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void progressBarOperate(int showTime) {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + showTime);
    }

    @Override
    public String getCurrentProgress() {
        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Returns a fixed string rather than real playback progress.
        return StringDecryptor.decrypt("");
    }

    @Override
    public void soundOperate(int muteState, int temp, String jsBack) {
        // The three-argument form also logs the callback string passed as jsBack.
        Logger2.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + muteState + StringDecryptor.decrypt("") + temp
                        + StringDecryptor.decrypt("") + jsBack);
    }
}
