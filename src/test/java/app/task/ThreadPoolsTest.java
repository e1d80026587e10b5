/*
 * Hands one task to each of the three pools and waits on a shared latch until all three have run,
 * recording each task's thread in a set. It then checks that the secondary pool kept the priority
 * it was given and that no task ran on the test's own thread.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SDK's thread pools run the tasks handed to them off the caller's thread. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @Test
    public void poolsRunTheirTasks() throws Exception {
        final CountDownLatch done = new CountDownLatch(3);
        // Synchronized because the tasks add to it from pool threads that may run at the same
        // time.
        final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());
        PriorityTask[] tasks = new PriorityTask[3];
        for (int i = 0; i < tasks.length; i++) {
            // Anonymous subclasses only record their thread and count down. Each gets a distinct
            // name, task0 to task2.
            tasks[i] = new PriorityTask("task" + i) {
                @Override
                public void run() {
                    threads.add(Thread.currentThread());
                    done.countDown();
                }
            };
        }
        ThreadPools.executeGeneral(tasks[0]);
        ThreadPools.executeBackground(tasks[1]);
        // The secondary pool also takes a priority, 5, which is checked on the task afterwards.
        ThreadPools.executeSecondary(tasks[2], 5);

        // The wait has a timeout, so a pool that never runs its task fails the test instead of
        // hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(5, tasks[2].getPriority());
        // The set holds one to three threads, depending on reuse. Each is compared with the
        // caller.
        for (Thread thread : threads) {
            assertNotSame(Thread.currentThread(), thread);
        }
    }
}
