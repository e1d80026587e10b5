/*
 * Runs the handle icon's move animation toward the listener's last star, handing the activity a
 * SpreadRunnable that starts the star-by-star spread once the move ends.
 */
package com.melsaro.zefix.ui.me.rate;

public class MoveAnimationRunnable implements Runnable {
    public final StarLayoutListener listener;

    public MoveAnimationRunnable(StarLayoutListener starLayoutListener) {
        this.listener = starLayoutListener;
    }

    @Override
    public void run() {
        this.listener.activity.handleMoveAnimation(this.listener.handleIcon, this.listener.lastStar, new SpreadRunnable(this));
    }
}
