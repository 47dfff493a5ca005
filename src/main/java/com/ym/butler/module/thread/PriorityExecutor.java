/*
 * Runs tasks on a thread pool whose waiting queue orders each PriorityRunnable by priority, lowest
 * value first, and breaks ties by a submission sequence number in FIFO or LIFO order. execute and
 * submit stamp every PriorityRunnable from one static counter before queueing it. Any other
 * Runnable compares as equal to everything.
 */
package com.ym.butler.module.thread;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityExecutor extends ThreadPoolExecutor {
    private static final AtomicLong sequenceCounter = new AtomicLong(0);
    /**
     * This factory is static, so threads of every PriorityExecutor share one numbering: Thread#1,
     * Thread#2 and so on.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "Thread#" + this.threadNumber.getAndIncrement());
        }
    };
    private static final Comparator fifoComparator = (first, second) -> {
        return PriorityExecutor.compareFifo(first, second);
    };
    private static final Comparator lifoComparator = (first, second) -> {
        return PriorityExecutor.compareLifo(first, second);
    };

    // Lower priority value first; equal priorities in submission order.
    private static int compareFifo(Object first, Object second) {
        // Tasks that are not PriorityRunnable compare as equal, so their order among themselves is
        // up to the queue; submit queues a PriorityRunnable as itself, with its future inside.
        if (!(first instanceof PriorityRunnable) || !(second instanceof PriorityRunnable)) {
            return 0;
        }
        // Example: priorities 1 and 3 give 1 - 3 = -2, so the priority-1 task leaves the queue
        // first.
        int priority = ((PriorityRunnable) first).priority - ((PriorityRunnable) second).priority;
        if (priority == 0) {
            // Equal priorities fall back to sequence: sequences 4 and 7 give -3, so the earlier
            // task runs first.
            return (int) (((PriorityRunnable) first).sequence - ((PriorityRunnable) second).sequence);
        }
        return priority;
    }

    // Lower priority value first; equal priorities in reverse submission order.
    private static int compareLifo(Object first, Object second) {
        if (!(first instanceof PriorityRunnable) || !(second instanceof PriorityRunnable)) {
            return 0;
        }
        int priority = ((PriorityRunnable) first).priority - ((PriorityRunnable) second).priority;
        if (priority == 0) {
            // The operands are swapped relative to compareFifo: sequences 4 and 7 give 7 - 4 = 3,
            // so the later task runs first.
            return (int) (((PriorityRunnable) second).sequence - ((PriorityRunnable) first).sequence);
        }
        return priority;
    }

    public PriorityExecutor(boolean fifo) {
        this(5, fifo);
    }

    public PriorityExecutor(int corePoolSize, boolean fifo) {
        // The queue starts at capacity 10 and grows as needed. While fewer than corePoolSize
        // threads run, ThreadPoolExecutor gives a new task straight to a fresh thread, so priority
        // order only applies to tasks that have to wait.
        this(corePoolSize, 10, 1, TimeUnit.SECONDS, new PriorityBlockingQueue(10, fifo ? fifoComparator : lifoComparator), threadFactory);
    }

    public PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory factory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, factory);
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable instanceof PriorityRunnable) {
            ((PriorityRunnable) runnable).sequence = sequenceCounter.getAndIncrement();
        }
        super.execute(runnable);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        if (runnable instanceof PriorityRunnable) {
            ((PriorityRunnable) runnable).sequence = sequenceCounter.getAndIncrement();
            // The caller's inner task is wrapped so that the returned future tracks it and can
            // cancel it; the queue still holds the PriorityRunnable, whose run now runs the
            // FutureTask.
            FutureTask<Object> future = new FutureTask<>(((PriorityRunnable) runnable).runnable, null);
            ((PriorityRunnable) runnable).runnable = future;
            super.execute(runnable);
            return future;
        }
        // A plain Runnable takes the standard path, which queues a wrapping FutureTask that the
        // comparators treat as equal to every other task.
        return super.submit(runnable);
    }

    @Override
    public boolean remove(Runnable runnable) {
        return super.remove(runnable);
    }

    @Override
    public boolean isShutdown() {
        return super.isShutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return super.shutdownNow();
    }
}
