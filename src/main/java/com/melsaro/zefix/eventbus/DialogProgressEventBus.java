/*
 * The static helpers post a new instance on EventBus.getDefault(), and subscribers to this type
 * read getState to choose the action. Because the post is not sticky, only subscribers registered
 * at post time receive it.
 */
package com.melsaro.zefix.eventbus;

import org.greenrobot.eventbus.EventBus;

import brameno.library.network.model.BaseGson;

/**
 * Asks the screen on top to show or dismiss its progress dialog.
 */
public class DialogProgressEventBus extends BaseGson {

    public enum State {
        Show,
        Dismiss
    }

    private final State state;

    public DialogProgressEventBus(State state) {
        this.state = state;
    }

    public static void show() {
        EventBus.getDefault().post(new DialogProgressEventBus(State.Show));
    }

    public static void dismiss() {
        EventBus.getDefault().post(new DialogProgressEventBus(State.Dismiss));
    }

    public State getState() {
        return state;
    }
}
