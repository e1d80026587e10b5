/*
 * Event object that carries one Play plus the EnumEventBus type handed to the BaseEventBus
 * constructor. Its equality, hash and text form depend only on the Play.
 */
package com.melsaro.zefix.eventbus;

import com.facebook.ads.model.Play;

import app.strings.StringDecryptor;

import brameno.library.eventbus.BaseEventBus;
import brameno.library.eventbus.EnumEventBus;

public class CheckPlayerEventBus extends BaseEventBus {
    private Play play;

    public CheckPlayerEventBus(EnumEventBus enumEventBus, Play play) {
        super(enumEventBus);
        setPlay(play);
    }

    /**
     * Called from the other side in equals, so a subclass that overrides this to reject the other
     * object makes equality false in both directions.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof CheckPlayerEventBus;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CheckPlayerEventBus)) {
            return false;
        }
        CheckPlayerEventBus checkPlayerEventBus = (CheckPlayerEventBus) object;
        if (!checkPlayerEventBus.canEqual(this)) {
            return false;
        }
        Play play = getPlay();
        Play play2 = checkPlayerEventBus.getPlay();
        // Two events with null plays are equal, and a null play never equals a non-null one.
        return play == null ? play2 == null : play.equals(play2);
    }

    public Play getPlay() {
        return this.play;
    }

    @Override
    public int hashCode() {
        Play play = getPlay();
        // A null play gives 59 + 43 = 102; otherwise the result is 59 plus the play's hash, which
        // keeps it consistent with equals.
        return 59 + (play == null ? 43 : play.hashCode());
    }

    public void setPlay(Play play) {
        this.play = play;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getPlay() + StringDecryptor.decrypt("");
    }
}
