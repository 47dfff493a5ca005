/*
 * Checks the shared ThreadManager and a PriorityExecutor by holding a worker busy on a
 * CountDownLatch so that later tasks must wait. The first test expects a task to run, cancel to
 * leave a finished future uncancelled but cancel an unfinished one, and a null task to give a null
 * future. The second expects queued PriorityRunnable tasks to run in ascending priority.
 */
package com.ym.butler.module.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The door-service screen parses its routes on ThreadManager and cancels them when it closes. */
public class ThreadManagerTest {

    @Test
    public void submittedTaskRunsAndCancelStopsAWaitingOne() throws Exception {
        ThreadManager manager = ThreadManager.getInstance();
        CountDownLatch ran = new CountDownLatch(1);
        Future<?> done = manager.submit(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Waiting on the future makes sure it has completed, so the cancel below hits a finished
        // task and isCancelled must stay false.
        done.get(5, TimeUnit.SECONDS);
        manager.cancel(done);
        assertFalse(done.isCancelled());

        CountDownLatch release = new CountDownLatch(1);
        Future<?> blocking = manager.submit(() -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        // Cancelled at once, while the task is still parked on the latch or still queued, so the
        // future cannot have completed and the test expects it cancelled.
        manager.cancel(blocking);
        assertTrue(blocking.isCancelled());
        // Frees the worker in case the cancel did not interrupt it, so it does not sit out the
        // full 5 s wait.
        release.countDown();

        // A null task is expected to give back null rather than throw.
        assertNull(manager.submit(null));
    }

    /** Tasks waiting for a busy pool run by priority, the lowest value first. */
    @Test
    public void waitingPriorityTasksRunLowestValueFirst() throws Exception {
        PriorityExecutor executor = new PriorityExecutor(1, true);
        CountDownLatch release = new CountDownLatch(1);
        // This task holds the executor busy until release, so both priority tasks below have to
        // queue behind it.
        executor.submit(() -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        List<Integer> ran = Collections.synchronizedList(new ArrayList<>());
        // Priority 5 is submitted before 1, so FIFO order would record [5, 1] and only priority
        // ordering gives the expected [1, 5].
        for (int priority : new int[]{5, 1}) {
            PriorityRunnable task = new PriorityRunnable();
            task.priority = priority;
            task.runnable = () -> ran.add(priority);
            executor.submit(task);
        }
        release.countDown();
        // Shutdown still runs the queued tasks; awaitTermination waits for them before the list,
        // which the worker fills from its own thread, is read.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(1, 5), ran);
    }
}
