/*
 * Holds one static PriorityExecutor behind a lazily created singleton and offers submit and cancel
 * over it. Creating the instance builds the executor with fifo false, so equal-priority
 * PriorityRunnables run newest first.
 */
package com.ym.butler.module.thread;

import java.util.concurrent.Future;

public class ThreadManager {
    private static ThreadManager instance = null;
    private static PriorityExecutor executor = null;

    private ThreadManager() {
        executor = getExecutor();
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    private PriorityExecutor getExecutor() {
        if (executor == null) {
            synchronized (PriorityExecutor.class) {
                if (executor == null) {
                    executor = getExecutor(false);
                }
            }
        }
        return executor;
    }


    private PriorityExecutor getExecutor(boolean fifo) {
        if (executor == null) {
            synchronized (PriorityExecutor.class) {
                if (executor == null) {
                    executor = new PriorityExecutor(fifo);
                }
            }
        }
        return executor;
    }

    public Future<?> submit(Runnable runnable) {
        // A null task or a missing executor yields a null Future rather than an exception, so
        // callers must handle null.
        if (runnable == null) {
            return null;
        }
        if (executor == null) {
            return null;
        }
        return executor.submit(runnable);
    }

    public void cancel(Future<?> future) {
        cancel(future, true);
    }

    /**
     * Null, finished and cancelled futures are skipped silently; the one-argument cancel passes
     * true, so a running task is interrupted.
     */
    public void cancel(Future<?> future, boolean mayInterruptIfRunning) {
        if (future == null) {
            return;
        }
        if (future.isDone()) {
            return;
        }
        if (future.isCancelled()) {
            return;
        }
        future.cancel(mayInterruptIfRunning);
    }
}
