/*
 * A Runnable that PriorityExecutor orders by priority, then by sequence, before delegating to
 * runnable.
 */
package com.ym.butler.module.thread;

public class PriorityRunnable implements Runnable {
    public int priority;
    public Runnable runnable;
    long sequence;

    @Override
    public void run() {
        this.runnable.run();
    }
}
