package com.mbridge.msdk.video.signal.a;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.tools.q_2;

public class g_2 implements com.mbridge.msdk.video.signal.i_2 {

    @Override
    public void setVisible(int visible) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + visible);
    }

    @Override
    public void soundOperate(int mute, int type) {
        q_2.a(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + mute + StringDecryptor.decrypt("") + type);
    }

    @Override
    public void videoOperate(int type) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type);
    }

    @Override
    public void setScaleFitXY(int viewId) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + viewId);
    }

    @Override
    public void progressOperate(int Operate, int seekTime) {
        q_2.a(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + Operate + StringDecryptor.decrypt("") + seekTime);
    }

    @Override
    public void showAlertView() {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

    }

    @Override
    public void hideAlertView(int state) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void setCover(boolean state) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public int getBorderViewRadius() {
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
        return false;
    }

    @Override
    public void showVideoLocation(int width, int height, int Top, int left,
                                  int rightMargin, int leftMargin,
                                  int marginTop, int marginBottom, int radius) {
        q_2.a(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + width + StringDecryptor.decrypt("") + height
                        + StringDecryptor.decrypt("") + Top + StringDecryptor.decrypt("") + left
                        + StringDecryptor.decrypt("") + rightMargin
                        + StringDecryptor.decrypt("") + leftMargin + StringDecryptor.decrypt("") + leftMargin
                        + StringDecryptor.decrypt("") + marginTop + StringDecryptor.decrypt("") + marginBottom
                        + StringDecryptor.decrypt("") + radius);
    }

    @Override
    public void setMiniEndCardState(boolean state) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void showIVRewardAlertView(String endScreenReward) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void alertWebViewShowed() {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void dismissAllAlert() {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void closeVideoOperate(int index, int closeType) {
        q_2.a(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + index + StringDecryptor.decrypt("") + closeType);
    }

    @Override
    public void notifyCloseBtn(int state) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);
    }

    @Override
    public void progressBarOperate(int showTime) {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + showTime);
    }

    @Override
    public String getCurrentProgress() {
        q_2.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return StringDecryptor.decrypt("");
    }

    @Override
    public void soundOperate(int muteState, int temp, String jsBack) {
        q_2.a(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + muteState + StringDecryptor.decrypt("") + temp
                        + StringDecryptor.decrypt("") + jsBack);
    }
}
