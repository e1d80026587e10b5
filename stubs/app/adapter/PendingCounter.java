// Stand-in for the ad-query signal adapter's counter of pending queries; runs its callback when the last one is done.
package app.adapter;

public class PendingCounter {
    public int count;
    public Runnable callback;

    public synchronized void increment() {
        count++;
    }

    public void checkDone() {
        Runnable done = null;
        synchronized (this) {
            count--;
            if (count <= 0) done = callback;
        }
        if (done != null) done.run();
    }
}
