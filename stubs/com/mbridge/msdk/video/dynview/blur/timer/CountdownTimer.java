// Stand-in for the Mintegral SDK's end card countdown, over android.os.CountDownTimer.
package com.mbridge.msdk.video.dynview.blur.timer;

public final class CountdownTimer {
    private long totalTime;
    private long interval = 1000;
    private CountdownCallback callback;
    private android.os.CountDownTimer timer;

    public CountdownTimer setTotalTime(long millis) {
        totalTime = millis;
        return this;
    }

    public CountdownTimer setInterval(long millis) {
        interval = millis;
        return this;
    }

    public CountdownTimer setCallback(CountdownCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        cancel();
        timer = new android.os.CountDownTimer(totalTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    callback.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
