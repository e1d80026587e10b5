/*
 * Serves as the end action of the handle icon's move animation; it reaches the activity through
 * the move runnable's listener to start the star spread.
 */
package com.melsaro.zefix.ui.me.rate;

public class SpreadRunnable implements Runnable {
    public final MoveAnimationRunnable moveRunnable;

    public SpreadRunnable(MoveAnimationRunnable moveRunnable2) {
        this.moveRunnable = moveRunnable2;
    }

    @Override
    public void run() {
        this.moveRunnable.listener.activity.startAnimationSpread();
    }
}
