// Stand-in for the Mintegral SDK's video signal contract: what a template page asks of the video view.
package com.mbridge.msdk.video.signal;

public interface VideoSignalHandler {
    void setVisible(int visible);

    void soundOperate(int mute, int type);

    void soundOperate(int muteState, int type, String jsBack);

    void videoOperate(int type);

    void setScaleFitXY(int viewId);

    void progressOperate(int operate, int seekTime);

    void showAlertView();

    void hideAlertView(int state);

    void setCover(boolean state);

    int getBorderViewRadius();

    int getBorderViewHeight();

    int getBorderViewWidth();

    int getBorderViewLeft();

    int getBorderViewTop();

    boolean isH5Canvas();

    void showVideoLocation(int width, int height, int top, int left, int rightMargin, int leftMargin, int marginTop,
                           int marginBottom, int radius);

    void setMiniEndCardState(boolean state);

    void showIVRewardAlertView(String endScreenReward);

    void alertWebViewShowed();

    void dismissAllAlert();

    void closeVideoOperate(int index, int closeType);

    void notifyCloseBtn(int state);

    void progressBarOperate(int showTime);

    String getCurrentProgress();
}
