// Stand-in for ironSource's events-manager base (shared by the rewarded and interstitial event managers):
// the ids of the events sent at once, the events waiting to be sent and their database table.
package com.ironsource.mediationsdk.a;

import android.content.Context;

import com.ironsource.storage.EventDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class b {
    /** The load modes the server can set. */
    public enum a {
        e_4(1), b(2);

        public final int f;

        a(int f) {
            this.f = f;
        }
    }

    /** The event type name. */
    public String r;
    /** The report format (2 or 3). */
    public int q;
    /** The database table of this manager's events. */
    public String s;
    /** Event ids that are sent at once. */
    public final Set<Integer> t = new HashSet<>();
    /** The events waiting to be sent. */
    public final ArrayList<c> e_4 = new ArrayList<>();
    public EventDatabase d;
    /** How many events are stored. */
    public int g;

    /** Sets the manager up: its immediate-event ids. */
    public final void a() {
        b();
    }

    /** Puts events that could not be sent back in the queue. */
    public final synchronized void a(ArrayList<c> items) {
        if (items != null) e_4.addAll(items);
    }

    /** The load mode the server set for an event's ad unit (none is set on this host). */
    public static int e(int eventId) {
        return 0;
    }

    public abstract void b();

    public abstract boolean c(c event);

    public abstract String d(int category);

    public abstract boolean d(c event);

    public abstract int e(c event);

    /** The callback that is told when events were sent (SendResultTask runs its answer): the manager it belongs to. */
    public static class SendCallback {
        public final b manager;

        public SendCallback(b manager) {
            this.manager = manager;
        }
    }
}
