/*
 * Wraps a Runnable and turns any failure it raises into a SEVERE log entry.
 */
package com.belvomex.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs the wrapped task and logs what it throws, so a scheduled executor keeps repeating the task
 * instead of silently cancelling it.
 */
public final class LogExceptionRunnable implements Runnable {
    private static final Logger log = Logger.getLogger(LogExceptionRunnable.class.getName());
    private final Runnable task;

    public LogExceptionRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            log.log(Level.SEVERE, "Exception in scheduled task", t);
        }
    }
}
